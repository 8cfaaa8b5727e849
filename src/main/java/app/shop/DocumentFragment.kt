/*
 * Shows the user's shop items together with the documents each item requires, and lets the user
 * attach local files, preview them and upload them. onViewCreated passes ShopState.Started to
 * dispatch, and render then reacts to UploadEvent values. A Products2 event refills the shared
 * products list and binds an outer list; each row builds an inner list whose rows are bound by
 * DocumentItemBinder. Attaching a file goes through PdfDocumentActivity with request code 1, and
 * onActivityResult feeds the returned Document back into products through updateDocument. The
 * upload button runs uploadItemDocuments, which uploads the files one after another, collects the
 * returned ids and dispatches ShopState.Uploaded.
 */
package app.shop

import android.Manifest
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.graphics.drawable.AnimationDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import app.adapter2.ItemViewHolder
import app.adapter2.LayoutBindAdapter
import app.config.FlowState
import app.config.PaymentFlow
import app.config.UserPreferences
import app.map.panel.DrawerFragment
import app.resources3.TicketApplication
import fr.cityway.android_v2.citura.R

import com.google.gson.Gson
import com.tbruyelle.rxpermissions2.RxPermissions

import app.menu.DocumentStatusUtils
import wd.ShopItemStatus
import util.formatExpiry
import util.setVisible
import util.toast
import util.toggle

import fr.torrolix.grandlac.drawer.NavigationDrawerItem
import fr.torrolix.grandlac.ui.base.BaseTranslator
import fr.torrolix.grandlac.ui.document.DocumentTranslator
import fr.torrolix.grandlac.ui.document.pdf.PdfDocumentActivity
import fr.torrolix.grandlac.ui.document.pdfviewer.PdfActivity
import fr.torrolix.ticket.common.model.Document
import fr.torrolix.ticket.common.model.DocumentStatus
import fr.torrolix.ticket.common.model.products.ShopItem
import fr.torrolix.ticket.service.model.SubmissionResponse
import fr.torrolix.ticket.service.model.UploadUserDocumentResponse

import androidx.core.content.ContextCompat

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.addTo
import io.reactivex.schedulers.Schedulers

import java.io.File

import app.logging.Logger

import app.session.SessionManager

import upload.UploadProgress

/**
 * Gets its state and events through the DrawerFragment base and its DocumentTranslator; the
 * translator's output arrives in render.
 */
class DocumentFragment : DrawerFragment<ShopState, UploadEvent, DocumentTranslator>() {

    companion object {

        /**
         * The given item is stored in selectedItem, so the first bind of a row with the same
         * shopItemId expands that row's details and then clears the field.
         */
        @JvmOverloads
        fun newInstance(item: ShopItem? = null) = DocumentFragment().also {
            it.selectedItem = item
        }
    }

    /**
     * Backing list handed by reference to the outer LayoutBindAdapter. showShopItems clears and
     * refills this same instance instead of replacing it, so the existing adapter sees the new
     * contents; updateDocument also changes Documents inside it in place.
     */
    private val products = arrayListOf<ShopItem>()


    /**
     * Shows a banner only when the (documentId, status) pair differs from the one saved when the
     * user last closed the banner. Closing it saves the current status, so the same banner stays
     * hidden until the document or its status changes.
     */
    private fun showStatusAlert(itemStatus: ShopItemStatus) {
        val documentStatus = UserPreferences.documentStatus
        if (documentStatus == null
            || (documentStatus.documentId != itemStatus.documentId || documentStatus.status != itemStatus.status)
        ) {

            // Clearing the saved pair here means an older dismissal no longer counts. For example,
            // a PENDING banner was closed and the status is now VALID: the pair differs, the saved
            // value is cleared and the VALID banner appears.
            UserPreferences.clearDocumentStatus()

            // Statuses without a banner layout, such as UNDEFINED or EMPTY, map to -1, and -1
            // hides the container.
            val layout = when (itemStatus.status) {
                DocumentStatus.VALIDATING, DocumentStatus.PENDING -> R.layout.frame_waiting_document
                DocumentStatus.INVALID, DocumentStatus.EXPIRED -> R.layout.frame_update_document
                DocumentStatus.VALID -> R.layout.frame_validate_document
                else -> -1
            }

            if (layout != -1) {
                requireView().findViewById<FrameLayout>(R.id.alertContainer).setVisible(true)
                // Clearing the container first keeps repeated calls from stacking several banners.
                requireView().findViewById<FrameLayout>(R.id.alertContainer).removeAllViews()

                requireView().findViewById<FrameLayout>(R.id.alertContainer).addView(
                    (requireContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater).inflate(
                        layout, null
                    )
                )

                // The close button is looked up inside the banner that was just inflated, so every
                // banner layout must contain btnCloseAlert.
                requireView().findViewById<FrameLayout>(R.id.alertContainer)
                    .findViewById<ImageView>(R.id.btnCloseAlert).setOnClickListener {
                        UserPreferences.setDocumentStatus(itemStatus)
                        requireView().findViewById<FrameLayout>(R.id.alertContainer).setVisible(false)
                    }

            } else {
                requireView().findViewById<FrameLayout>(R.id.alertContainer).setVisible(false)
            }
        } else {
            requireView().findViewById<FrameLayout>(R.id.alertContainer).setVisible(false)
        }
    }


    /**
     * A document with no server documentId is ready only once a local file is chosen. A document
     * that has a documentId and is VALIDATING, PENDING or VALID is ready without a new file. When
     * its status is UNDEFINED, INVALID, EXPIRED or EMPTY, it needs a new local file. Any other
     * status, including null, counts as not ready. Example: an EXPIRED document with no local file
     * gives false.
     */
    private fun isDocumentReady(document: Document): Boolean {
        return if (document.userDocument?.documentId.isNullOrBlank()) {
            !document.userDocument?.localFile.isNullOrBlank()
        } else {
            when (document.userDocument?.status) {
                DocumentStatus.VALIDATING, DocumentStatus.PENDING, DocumentStatus.VALID -> {
                    true
                }
                DocumentStatus.UNDEFINED, DocumentStatus.INVALID, DocumentStatus.EXPIRED, DocumentStatus.EMPTY -> {
                    !document.userDocument?.localFile.isNullOrBlank()
                }
                else -> false
            }
        }
    }

    /**
     * An item can be uploaded only if at least one document has a new local file and every
     * document passes isDocumentReady. Example: a VALID document with no file plus an INVALID
     * document with a file gives true; two VALID documents with no files give false. A null
     * documents list gives false.
     */
    private fun canUpload(itemDocument: ShopItem): Boolean {
        val hasAtLeastOneFile =
            itemDocument.documents?.findLast { !it.userDocument?.localFile.isNullOrBlank() } != null

        if (!hasAtLeastOneFile) return false

        return itemDocument.documents
            ?.all { isDocumentReady(it) } ?: false
    }


    /**
     * Finds the document by uuid across all products, copies the new userDocument onto the stored
     * instance and refreshes the outer list. The rebind rebuilds the inner lists and re-evaluates
     * the upload buttons. A null document is ignored; when no uuid matches, the list is still
     * refreshed.
     */
    fun updateDocument(document: Document?) {
        if (document == null) return
        for (item in products) {
            for (doc in item.documents ?: continue) {
                if (doc.uuid == document.uuid) {
                    doc.userDocument = document.userDocument

                    requireView().findViewById<RecyclerView>(R.id.documentRecyclerView).adapter?.notifyDataSetChanged()
                    return
                }
            }
        }
        requireView().findViewById<RecyclerView>(R.id.documentRecyclerView).adapter?.notifyDataSetChanged()
    }


    /**
     * Binds one row of an item's required documents. bigHolder is the enclosing item row, so
     * removing a file here can disable that item's upload button.
     */
    class DocumentItemBinder(
        private val fragment: DocumentFragment,
        private val bigHolder: ItemViewHolder
            ) :
        (ItemViewHolder, Document, Int) -> Unit {

        override fun invoke(holder: ItemViewHolder, document: Document, position: Int) {

            // The expiry date is shown only for a VALID document that has an expiresAt value.
            if (document.userDocument?.status == DocumentStatus.VALID && document.userDocument?.expiresAt != null) {
                holder.view.findViewById<View>(R.id.txtExpiredDate).setVisible(true)
                holder.view.findViewById<TextView>(R.id.txtExpiredDate).text =
                    String.format(fragment.getString(R.string.expire_in), document.userDocument?.expiresAt.formatExpiry())
            } else {
                holder.view.findViewById<View>(R.id.txtExpiredDate).setVisible(false)
            }

            // An attached local file turns the add button into a delete button; onAddDocumentClick
            // switches it back when the file is removed.
            if (document.userDocument?.localFile != null) {
                holder.view.findViewById<ImageView>(R.id.btnAddDocument)
                    .setImageDrawable(ContextCompat.getDrawable(fragment.requireContext(), R.drawable.doc_bt_delete))
                holder.view.findViewById<ImageView>(R.id.btnAddDocument)
                    .contentDescription = fragment.getString(R.string.voiceover_delete_document)
            }

            holder.view.findViewById<TextView>(R.id.txtDocumentName).text =
                document.documentTypeName

            val txtAttachement = holder.view.findViewById<TextView>(R.id.txtUploadFileName)
            txtAttachement.text = document.userDocument?.localFileName

            // documentName is the already submitted file. While that file is VALID, VALIDATING or
            // PENDING, the add group is hidden because nothing new can be attached.
            if (document.userDocument?.documentName != null) {
                holder.view.findViewById<View>(R.id.txtSubmittedFile).setVisible(true)
                holder.view.findViewById<TextView>(R.id.txtSubmittedFile).text =
                    document.userDocument?.documentName

                if (document.userDocument?.status == DocumentStatus.VALID ||
                    document.userDocument?.status == DocumentStatus.VALIDATING ||
                    document.userDocument?.status == DocumentStatus.PENDING
                ) {
                    holder.view.findViewById<View>(R.id.groupAdd).setVisible(false)
                }
            } else {
                holder.view.findViewById<View>(R.id.txtSubmittedFile).setVisible(false)
            }

            // The refusal reason appears only for an INVALID document that carries a non-empty
            // comment.
            if (document.userDocument?.status == DocumentStatus.INVALID && !document.userDocument?.comment.isNullOrEmpty()) {
                holder.view.findViewById<View>(R.id.layoutRefused).setVisible(true)
                holder.view.findViewById<TextView>(R.id.txtMotifRefused).text =
                    document.userDocument?.comment

            } else {
                holder.view.findViewById<View>(R.id.layoutRefused).setVisible(false)
            }

            // The info button is hidden when there is no type description; otherwise it opens the
            // description popup.
            if (document.documentTypeDescription.isNullOrEmpty()) {
                holder.view.findViewById<View>(R.id.btnInformation).setVisible(false)
            } else {
                val btnInformation =
                    holder.view.findViewById<ImageView>(R.id.btnInformation)
                btnInformation.setOnClickListener { v ->
                    showInfoPopup(fragment, document, v)
                }
            }
            txtAttachement.setOnClickListener { v ->
                onFileNameClick(document, fragment, v)
            }

            holder.view.findViewById<ImageView>(R.id.btnAddDocument)
                .setOnClickListener { v ->
                    onAddDocumentClick(document, fragment, holder, bigHolder, v)
                }

            holder.view.findViewById<TextView>(R.id.txtSubmittedFile)
                .setOnClickListener { v ->
                    onSubmittedFileClick(document, fragment, v)
                }


            // Holders are reused, so the previous status view is removed before a new one is
            // added; without this, status layouts would pile up in the container.
            holder.view.findViewById<FrameLayout>(R.id.statusDetailContainer).let {
                if (it.childCount != 0) it.removeAllViews()
            }

            (document.userDocument?.let {
                when (it.status) {
                    DocumentStatus.VALID -> R.layout.view_document_valid
                    DocumentStatus.INVALID -> R.layout.view_document_invalid
                    DocumentStatus.PENDING, DocumentStatus.VALIDATING -> R.layout.view_document_pending
                    DocumentStatus.EXPIRED -> R.layout.view_document_expired
                    DocumentStatus.EMPTY -> R.layout.view_document_empty
                    else -> R.layout.view_document_undefined
                }
            } ?: R.layout.view_document_empty).let {
                holder.view.findViewById<FrameLayout>(R.id.statusDetailContainer).addView(
                    (fragment.requireContext()
                        .getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)
                        .inflate(it, null)
                )
                // Relies on the pending layout's root being a ViewGroup whose second child is an
                // ImageView; changing that layout's child order breaks these casts. The animation
                // drawable is set and then started.
                if (document.userDocument?.status == DocumentStatus.VALIDATING || document.userDocument?.status == DocumentStatus.PENDING) {
                    (((holder.view.findViewById<FrameLayout>(R.id.statusDetailContainer)
                        .getChildAt(0) as ViewGroup).getChildAt(1) as ImageView)).let {
                        it.setImageDrawable(
                            ContextCompat.getDrawable(
                                fragment.requireContext(),
                                R.drawable.animation_doc_info
                            )
                        )
                        (it.drawable as AnimationDrawable).start()
                    }
                }
            }
        }


        companion object {
            /**
             * Acts only when the submitted file has a url. It requests WRITE_EXTERNAL_STORAGE
             * through RxPermissions and dispatches DocumentSelected only if the permission is
             * granted. The subscription is added to the fragment's disposables.
             */
            private fun onSubmittedFileClick(
                document: Document,
                fragment: DocumentFragment,
                v: View
            ) {
                val userDocument = document.userDocument
                if (userDocument != null && userDocument.url != null) {
                    fragment.activity?.let {
                        RxPermissions(it)
                            .request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                            .subscribe { success ->
                                if (success) {
                                    fragment.dispatch(
                                        ShopState.DocumentSelected(userDocument)
                                    )
                                }
                            }
                            .addTo(fragment.disposables)
                    }
                }
            }

            /**
             * Shows the document type's name and description in a dialog. OK, close and cancel all
             * dismiss it.
             */
            private fun showInfoPopup(
                fragment: DocumentFragment,
                document: Document,
                v: View
            ) {
                val infoDialogView = fragment.layoutInflater.inflate(R.layout.fragment_popup_info_document, null)
                infoDialogView.findViewById<TextView>(R.id.tv_title).text =
                    document.documentTypeName
                infoDialogView.findViewById<TextView>(R.id.tv_attachements).text =
                    document.documentTypeDescription

                val infoDialog = AlertDialog.Builder(fragment.requireContext())
                    .setView(infoDialogView)
                    .setCancelable(true)
                    .create()

                infoDialogView.findViewById<View>(R.id.btnOk).setOnClickListener { it: View? ->
                    infoDialog.dismiss()
                }
                infoDialogView.findViewById<View>(R.id.iv_close).setOnClickListener { it: View? ->
                    infoDialog.dismiss()
                }
                infoDialog.show()
            }

            /**
             * Opens the locally attached file in PdfActivity, titled with the document type name;
             * does nothing when no local file is attached.
             */
            private fun onFileNameClick(
                document: Document,
                fragment: DocumentFragment,
                v: View
            ) {

                document.userDocument?.localFile?.let {
                    fragment.openViewer(
                        it,
                        document.documentTypeName
                    )
                }
            }

            /**
             * Acts as a toggle. With no local file it opens PdfDocumentActivity to attach one, and
             * the result returns through onActivityResult. With a file attached, it detaches the
             * file: it resets the icon and description, clears localFile on the shared Document
             * and clears the shown file name.
             */
            private fun onAddDocumentClick(
                document: Document,
                fragment: DocumentFragment,
                holder: ItemViewHolder,
                bigHolder: ItemViewHolder,
                v: View
            ) {
                if (document.userDocument?.localFile == null) {
                    fragment.openDocumentPdf(document)
                } else {
                    holder.view.findViewById<ImageView>(R.id.btnAddDocument)
                        .setImageDrawable(ContextCompat.getDrawable(fragment.requireContext(), R.drawable.ic_doc_add_3))
                    holder.view.findViewById<ImageView>(R.id.btnAddDocument)
                        .contentDescription = fragment.getString(R.string.voiceover_add_document)
                    document.userDocument?.localFile = null
                    holder.view.findViewById<TextView>(R.id.txtUploadFileName).text = ""

                    // The item's upload button is disabled here; canUpload sets it again only when
                    // the enclosing item row is bound again.
                    bigHolder.itemView.findViewById<Button>(R.id.btnUpload)?.setEnabled(false)
                }
            }
        }
    }


    /**
     * Sets up the outer list as a vertical list and makes the info button open a help dialog that
     * OK, close or cancel dismiss.
     */
    private fun setupRecyclerView() {
        requireView().findViewById<RecyclerView>(R.id.documentRecyclerView)
            .layoutManager = LinearLayoutManager(
            context,
            RecyclerView.VERTICAL,
            false
        )
        requireView().findViewById<LinearLayout>(R.id.btnInfos).setOnClickListener {
            val helpView = layoutInflater.inflate(R.layout.view_document_help, null)
            val helpDialog = AlertDialog.Builder(requireContext())
                .setView(helpView)
                .setCancelable(true)
                .create()
            helpView.findViewById<View>(R.id.btnOk).setOnClickListener { helpDialog.dismiss() }
            helpView.findViewById<View>(R.id.btnClose).setOnClickListener { helpDialog.dismiss() }
            helpDialog.show()
        }
    }

    /**
     * The pull-to-refresh spinner is stopped at once and the load is started again with
     * ShopState.Started; loading progress is shown through Flagged events instead.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupRecyclerView()

        requireView().findViewById<SwipeRefreshLayout>(R.id.innerDocumentSwipeRefreshLayout).apply {
            setOnRefreshListener {
                requireView().findViewById<SwipeRefreshLayout>(R.id.innerDocumentSwipeRefreshLayout)
                    .isRefreshing = false
                dispatch(ShopState.Started(requireContext()))
            }
        }

        dispatch(ShopState.Started(requireContext()))
    }


    /**
     * Request code 1 matches openDocumentPdf. The returned Document arrives as JSON in the
     * "document" extra. If that extra is absent, Gson returns null for a null string, and
     * updateDocument ignores it.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == 1) {
            val doc = data?.getStringExtra("document")
            val document = Gson().fromJson(doc, Document::class.java)
            updateDocument(document)
        } else {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }


    /**
     * Upload entry point used by the upload button.
     */
    private fun startUpload(item: ShopItem) {
        uploadItemDocuments(item)
    }

    /**
     * The item whose details should be expanded on its next bind. newInstance and the upload click
     * set it, and the binder clears it once it is used.
     */
    private var selectedItem: ShopItem? = null

    /**
     * Sends the Document as JSON under "document" and starts the activity with request code 1,
     * which onActivityResult expects.
     */
    private fun openDocumentPdf(document: Document) {
        val intent = Intent(requireContext(), PdfDocumentActivity::class.java)
        val bundle = Bundle()
        bundle.putString("document", Gson().toJson(document))
        intent.putExtras(bundle)
        startActivityForResult(intent, 1)
    }

    /**
     * Uses the application context, so resolving the drawable does not depend on the fragment
     * being attached. Statuses not listed fall back to the empty drawable.
     */
    private fun statusDrawableOf(status: DocumentStatus): Drawable? {
        val drawableId = when (status) {
            DocumentStatus.PENDING, DocumentStatus.VALIDATING -> R.drawable.document_pending
            DocumentStatus.INVALID -> R.drawable.document_invalid
            DocumentStatus.EXPIRED -> R.drawable.document_expired
            DocumentStatus.VALID -> R.drawable.document_valid
            DocumentStatus.EMPTY -> R.drawable.document_empty
            else -> R.drawable.document_empty
        }
        return ContextCompat.getDrawable(TicketApplication.getContext(), drawableId)
    }

    /**
     * The viewer receives the file uri and a title under the keys "uri_Key" and "type_Key".
     */
    private fun openViewer(uri: String, type: String) {
        val intent = Intent(requireContext(), PdfActivity::class.java)
        val bundle = Bundle()
        bundle.putString("uri_Key", uri)
        bundle.putString("type_Key", type)
        intent.putExtras(bundle)
        startActivity(intent)
    }

    /**
     * Events are dropped while the fragment is not visible. Products2 shows the list, Selection
     * and Submitted continue the upload flow, and Failed, Error and Fault report problems.
     */
    override fun render(ui: UploadEvent) {
        if (!isVisible) return
        when (ui) {
            is UploadEvent.Products2 -> showShopItems(ui.products)
            is UploadEvent.Selection -> dispatchUpload(ui.uploadIds, ui.shopItem)
            is UploadEvent.Submitted -> onSubmissionSuccess(ui.submission)
            is UploadEvent.Failed -> onSubmissionError(ui.throwable)
            is UploadEvent.Error -> Logger.error(ui.throwable)
            is UploadEvent.Empty -> {
                // With nothing to show, the spinner is hidden, the state is reset to Idle and the
                // payment flow is restarted from this fragment.
                requireView().findViewById<View>(R.id.loadingProgress).setVisible(false)
                dispatch(ShopState.Idle.INSTANCE)
                PaymentFlow.navigator.restartFlow(parentFragmentManager, this)
            }

            is UploadEvent.Flagged -> requireView().findViewById<View>(R.id.loadingProgress)
                .setVisible(ui.flag)

            is UploadEvent.FileUpload -> openViewer(ui.uriFile, ui.fileName)
            is UploadEvent.Fault -> context?.toast(R.string.common_alert_error)
            else -> Logger.error("unknown case!!")
        }
    }

    /**
     * Called from doOnNext on the io thread, so UI updates go through runOnUiThread. A progress
     * fraction is scaled to a percentage; for example, 0.375 becomes 37 and is shown as "37%". On
     * Done, the response is cast to UploadUserDocumentResponse, and the id from its body is
     * collected for the later Uploaded dispatch. currentDocumentNumber is used only in the log
     * line.
     */
    private fun updateUploadProgress(
        currentDocumentNumber: Int,
        fragment: DocumentFragment,
        progressText:TextView,
        progressBar: ProgressBar,
        uploadIds: MutableList<String>,
        it: UploadProgress
    ) {

        Logger.debug("[$currentDocumentNumber] Upload Progress: $it")

        when (it) {
            is UploadProgress.Progress -> {
                val v = (it.progress * 100).toInt()
                fragment.activity?.runOnUiThread {
                    progressText.text = "$v%"
                    progressBar.progress = v
                }
            }
            is UploadProgress.Done -> {
                (it.response as UploadUserDocumentResponse).body?.let {
                    uploadIds.add(it.id)
                }
            }
        }
    }

    /**
     * Shows a progress dialog that cannot be cancelled, then uploads each document that has both a
     * local file and a documentTypeId. After the last upload completes, it dispatches the
     * collected ids with the item.
     */
    private fun uploadItemDocuments(item: ShopItem) {
        val builder = AlertDialog.Builder(requireContext())
        val dialogView = layoutInflater.inflate(
            R.layout.layout_document_upload_progress,
            null
        )
        val progressBar = dialogView.findViewById<ProgressBar>(R.id.progress_bar_upload)
        val tvPercentage = dialogView.findViewById<TextView>(R.id.tv_percentage)
        val tvProgress = dialogView.findViewById<TextView>(R.id.tv_progress)
        builder.setView(dialogView)
        val alertDialog = builder.create()
        alertDialog.setCancelable(false)
        alertDialog.show()

        // A null documents list leaves documents null, and the chain below then concatenates an
        // empty list.
        val documents = item.documents?.filter {
            it.userDocument?.localFile != null && it.documentTypeId != null
        }

        val uploadIds = mutableListOf<String>()

        var currentDocumentNumber = 1

        // The counter starts at 1 of N, where N is the number of filtered documents.
        tvProgress.text = "1/${documents?.size}"

        (documents?.let {
            // concat stops at the first error, so the remaining documents are not uploaded. The
            // dialog is closed here, and the error is also logged by the subscribe error handler.
            fun onUploadError(e: Throwable) {
                Logger.error("Upload ERROR: $e")
                alertDialog.dismiss()
            }

            // Documents run in order, so completion of documents.last() (matched with equals)
            // marks the end. Example with 3 documents: after the first completes the label shows
            // "2/3", and after the third the dialog closes and the ids are dispatched.
            fun onDocumentUploaded(document: Document) {
                if (document == documents.last()) {
                    alertDialog.dismiss()
                    dispatchUpload(uploadIds, item)
                } else {
                    currentDocumentNumber++
                    activity?.runOnUiThread {
                        tvProgress.text = "$currentDocumentNumber/${documents.size}"
                    }
                    Logger.debug("NEXT DOCUMENT")
                }
            }

            // Documents without an id are not uploaded
            documents.mapNotNull { document ->
                val file = File(document.userDocument!!.localFile!!)
                // mapNotNull drops any document whose documentTypeId is null.
                document.documentTypeId?.let { documentId ->
                    SessionManager.uploadUserDocumentWithProgress(file, documentId)
                        .doOnNext { updateUploadProgress(
                            currentDocumentNumber,
                            this,
                            tvPercentage,
                            progressBar,
                            uploadIds,
                            it
                        ) }
                        .doOnError ( ::onUploadError )
                        .doOnComplete { onDocumentUploaded(document) }
                }
            }
        } ?: emptyList()).let {
            // concat subscribes to each upload only after the previous one completes, which keeps
            // currentDocumentNumber and the "n/N" label in step. Work starts on the io scheduler,
            // final callbacks arrive on the main thread, and the subscription is added to
            // disposables.
            Observable.concat(it)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ }, { Logger.error(it) })
        }.addTo(disposables)
    }

    /**
     * Hands the uploaded ids and their item to dispatch as ShopState.Uploaded.
     */
    private fun dispatchUpload(list: List<String>, item: ShopItem) {
        dispatch(ShopState.Uploaded(list, item))
    }


    /**
     * Refills the shared list, computes the most relevant status for the banner and the flow
     * controller, and creates the outer adapter only once. Later calls just notify it, which
     * rebinds every row against the refilled products.
     */
    private fun showShopItems(list: List<ShopItem>) {
        products.clear()
        products.addAll(list)

        val itemStatus = DocumentStatusUtils.getMostRelevantStatus(products)

        showStatusAlert(itemStatus)

        FlowState.controller.setLoading(true)

        FlowState.controller.setDocumentStatus(itemStatus.status)

        if (requireView().findViewById<RecyclerView>(R.id.documentRecyclerView).adapter == null) {

            requireView().findViewById<RecyclerView>(R.id.documentRecyclerView)
                .setAdapter(LayoutBindAdapter(R.layout.container_shop_item,
                    products,
                    object : (ItemViewHolder, ShopItem, Int) -> Unit {
                        override fun invoke(
                            bigHolder: ItemViewHolder,
                            shopItem: ShopItem,
                            position: Int
                        ) {

                            // The status of the item as a whole decides the status icon of the
                            // item row.
                            val status = DocumentStatusUtils.getItemStatus(shopItem).status

                            bigHolder
                                .view
                                .findViewById<ImageView>(R.id.imgProductStatus)
                                .setImageDrawable(
                                    statusDrawableOf(
                                        status
                                    )
                                )

                            // The pending animation starts only if the status drawable is a
                            // LayerDrawable with an R.id.animation layer, and that layer is cast
                            // to AnimationDrawable.
                            if (status == DocumentStatus.VALIDATING ||
                                status == DocumentStatus.PENDING
                            ) {
                                val drawable = bigHolder.view.findViewById<ImageView>(R.id.imgProductStatus).drawable
                                if (drawable != null) {
                                    if (drawable is LayerDrawable) {
                                        val item = drawable.findDrawableByLayerId(R.id.animation)
                                        (item as AnimationDrawable).start()
                                    }
                                }
                            }

                            bigHolder.view.findViewById<TextView>(R.id.txtProductName).text =
                                shopItem.shopItemName

                            // The view tag under R.id.topContainer holds the bound shopItemId.
                            // When a reused holder gets a different item, its details are
                            // collapsed and the arrow is reset. A rebind of the same item, as
                            // after updateDocument, keeps it expanded.
                            if (bigHolder.view.getTag(R.id.topContainer) != shopItem.shopItemId) {
                                bigHolder.view.setTag(R.id.topContainer, shopItem.shopItemId)
                                bigHolder.view.findViewById<View>(R.id.itemDetails).setVisible(false)
                                bigHolder.view.findViewById<ImageView>(R.id.btnDrawerArrow).rotation = 0f
                            }

                            // Each tap adds 180 degrees to the arrow (0, 180, 360, and so on) and
                            // toggles the details section.
                            bigHolder.view.findViewById<ConstraintLayout>(R.id.topContainer)
                                .setOnClickListener {
                                    with(bigHolder.view.findViewById<ImageView>(R.id.btnDrawerArrow)) {
                                        rotation += 180
                                    }
                                    with(bigHolder.view.findViewById<View>(R.id.itemDetails)) {
                                        toggle()
                                    }
                                }

                            bigHolder.view.findViewById<RecyclerView>(R.id.rvRequiredDocuments)
                                .layoutManager =
                                LinearLayoutManager(
                                    requireContext(),
                                    RecyclerView.VERTICAL,
                                    false
                                )

                            // The inner adapter is rebuilt on every bind over the item's own
                            // documents list, so changes made to those Document objects appear
                            // after the outer list is notified.
                            if (shopItem.documents != null) {

                                bigHolder.view.findViewById<RecyclerView>(R.id.rvRequiredDocuments)
                                    .setAdapter(
                                        LayoutBindAdapter(
                                            R.layout.container_user_document,
                                            shopItem.documents!!,
                                            DocumentItemBinder(
                                                this@DocumentFragment,
                                                bigHolder
                                            )
                                        )
                                    )
                            }

                            // Enabled only while canUpload accepts the item's current documents.
                            bigHolder.view.findViewById<Button>(R.id.btnUpload)
                                .setEnabled(canUpload(shopItem))

                            // On tap, the item is remembered so it is expanded again after the
                            // reload, and the button is disabled before the upload starts to
                            // prevent a second start.
                            bigHolder.view.findViewById<Button>(R.id.btnUpload)
                                .setOnClickListener {
                                    selectedItem = shopItem
                                    bigHolder.view.findViewById<Button>(R.id.btnUpload)
                                        .setEnabled(false)
                                    startUpload(shopItem)
                                }


                            // Open item if was selected
                            if (selectedItem?.shopItemId == shopItem.shopItemId) {
                                selectedItem = null
                                bigHolder.view.findViewById<View>(R.id.itemDetails)
                                    .setVisible(true)
                            }
                        }
                    }))
        } else {

            requireView().findViewById<RecyclerView>(R.id.documentRecyclerView)
                .adapter
                ?.notifyDataSetChanged()
        }
    }


    /**
     * The list is notified so rows rebind and canUpload can enable the upload button again after a
     * failed submission.
     */
    private fun onSubmissionError(e: Throwable) {
        Logger.error(e)
        showError(getString(R.string.common_alert_network_error))
        requireView().findViewById<RecyclerView>(R.id.documentRecyclerView).adapter?.notifyDataSetChanged()
    }

    /**
     * After a successful submission the documents are loaded again, which refreshes statuses and
     * the banner.
     */
    private fun onSubmissionSuccess(submission: SubmissionResponse) {
        // REFRESH
        dispatch(ShopState.Started(requireContext()))
    }

    /**
     * The translator is fetched from the activity's ViewModelProvider with
     * BaseTranslator.Companion as the factory, so its scope is the activity.
     */
    override fun createTranslator(): DocumentTranslator =
        ViewModelProvider(requireActivity(),BaseTranslator.Companion).get(DocumentTranslator::class.java)


    /**
     * Layout, drawer entry, title and UI flags reported to the DrawerFragment base.
     */
    override fun getLayoutId(): Int = R.layout.fragment_document

    override fun getDrawerItem(): NavigationDrawerItem = NavigationDrawerItem.MENU_DOCUMENTS

    override fun isKeyboardAdjusted(): Boolean = true

    override fun hasDrawerSelection(): Boolean = true

    override fun isFabVisible(): Boolean = true

    override fun getTitleRes(): Int = R.string.menu_label_docs

}
