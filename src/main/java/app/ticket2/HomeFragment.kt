/*
 * Shows the home screen on top of the station map base, hosting a wallet child fragment that lists
 * tickets and sends ticket taps back here to be validated or shown. On view creation, one-shot
 * flags in PushPreferences can redirect to the profile or document screen; otherwise the views are
 * set up, a just-validated ticket is shown, and token polling starts, or the offline state is
 * reported. Requests go out through dispatch as TicketState values, and render reacts to
 * TicketUiState values by updating the wallet, the document status banner or the messages. Showing
 * a ticket opens TicketPresentationActivity, and a successful return from it dispatches a reload.
 */
package app.ticket2

import android.Manifest
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import com.tbruyelle.rxpermissions2.RxPermissions
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.schedulers.Schedulers
import androidx.lifecycle.ViewModelProvider
import app.brilano.TicketListener
import app.brilano.WalletView
import app.config.AppConfig
import app.config.BasketHelper
import app.config.DialogUtils
import app.config.InputLayouts
import app.config.FlowState as PushPreferences
import app.session.SessionManager
import app.config.SoundPlayer
import app.config.UserPreferences
import app.logging.Logger
import app.map.panel.StationMapFragment
import fr.cityway.android_v2.citura.R as CR
import app.resources3.DrawableIds
import app.resources3.LayoutIds
import app.resources3.TicketApplication
import app.resources3.RawResourceIds
import app.resources3.ResourceIds
import app.resources3.StringResources
import ticket.validation.QrValidationFragment
import app.shop.DocumentFragment
import app.shop.ShopItemsKt
import app.profile3.IncompleteProfileFragment
import shop.ShopFragment
import app.menu.DocumentStatusUtils
import util.formatTime
import util.formatTimestamp
import wd.ShopItemStatus as DocumentState
import errors.ErrorMessages
import util.setVisible
import app.wallet.WalletFragment
import fr.torrolix.grandlac.drawer.NavigationDrawerItem
import fr.torrolix.grandlac.push.PushType
import fr.torrolix.grandlac.ui.base.BaseTranslator
import fr.torrolix.grandlac.ui.home.HomeTranslator
import fr.torrolix.mticketsdk.tool.ResourceCenter
import fr.torrolix.mticketsdk.ui.TicketPresentationActivity
import fr.torrolix.ticket.common.model.DocumentStatus
import fr.torrolix.ticket.common.model.Ticket
import fr.torrolix.ticket.common.model.needsSecondValidation
import fr.torrolix.ticket.common.model.parseDate
import fr.torrolix.ticket.common.model.parseDateWithTimeZone
import fr.torrolix.ticket.walletui.ui.WalletMode
import java.util.Date
import java.util.TimeZone
import java.util.concurrent.TimeUnit

/**
 * Fragment that displays the stations map view, and in some cases a WalletView for tickets.
 */
class HomeFragment : StationMapFragment<TicketState, TicketUiState, HomeTranslator>() {

    /**
     * Set in setupViews to the WalletFragment instance; while null, loading toggles and wallet
     * updates are skipped.
     */
    private var walletView : WalletView? = null
    /**
     * Stays true until the first TicketLists render, which decides the wallet mode by a different
     * rule than later renders.
     */
    private var isFirstLoad = true
    /**
     * Assigned only when displayTicketToValidate runs with confirmation, and read only inside that
     * same call and its button listener.
     */
    private lateinit var alertDialog : AlertDialog
    /**
     * Holds the running poll so onDestroyView can stop it; null when no poll has been started or
     * after the view is destroyed.
     */
    private var tokenPollingBag : CompositeDisposable? = null

    companion object {
        /**
         * Matched in onActivityResult to recognise a return from TicketPresentationActivity.
         */
        private const val TICKET_PRESENTATION_REQUEST_CODE = 200

        @JvmStatic
        fun newInstance(): HomeFragment = create()

        /**
         * The bundle may be null, so the fragment then has no arguments; newInstance passes none.
         */
        fun create(bundle: Bundle? = null): HomeFragment {
            val fragment = HomeFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Handed to WalletFragment in setupViews, so taps and refresh requests from the wallet come
     * back through these methods.
     */
    private val ticketListener = object : TicketListener {
        // Checks run in order: start date, second validation, QR validation, then plain
        // confirmation. For example, a ticket starting tomorrow with isValidBeforeStart false gets
        // the date alert; if that flag is null, the comparison with false fails and the next
        // checks apply.
        override fun onTicketSelected(ticket: Ticket) {
            val startDate = ticket.ticketInfo?.ticketStartDate?.parseDate()
            // A missing or unparsable start date counts as already started.
            val isNotStartedYet = startDate != null && startDate.after(Date())
            if (isNotStartedYet && ticket.isValidBeforeStart == false) {
                showValidationDateError(ticket.ticketInfo?.ticketStartDate,
                    ticket.ticketInfo?.timeZone,
                    false)
            } else if (ticket.needsSecondValidation()) {
                confirmSecondValidation(ticket)
            } else if (AppConfig.isQrValidationEnabled()) {
                onValidateWithCamera(ticket)
            } else {
                displayTicketToValidate(ticket)
            }
        }

        override fun onTicketAction(ticket: Ticket) {
            onViewTicket(ticket)
        }

        override fun refreshWallet() {
            Logger.logInfo("refreshWallet walletListener")
            reloadTickets()
        }
    }

    /**
     * Scoped to the activity, so the same HomeTranslator instance is returned while the activity
     * lives, even after this fragment's view is recreated.
     */
    override fun createTranslator(): HomeTranslator =
        ViewModelProvider(requireActivity(), BaseTranslator.Companion).get(HomeTranslator::class.java)

    override fun getDrawerItem() = NavigationDrawerItem.MENU_HOME
    override fun getLayoutId() = LayoutIds.layout_frag_home_v2
    override fun getTitleRes() = StringResources.menu_label_accueil_base

    override fun usesStatusBarPadding() = false

    /**
     * The wallet shows the loading state, so nothing happens before setupViews has assigned
     * walletView.
     */
    override fun hideLoading() {
        walletView?.setLoading(false)
    }

    override fun showLoading() {
        walletView?.setLoading(true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        Logger.logDebug("onViewCreated")

        // The pending-token redirect takes precedence over a document push, and each flag is
        // cleared before navigating so it fires only once. In both redirect branches setupViews
        // and token polling are skipped, so walletView stays null.
        if (PushPreferences.isTokenPending && AppConfig.isPhoneSignInEnabled()) {
            PushPreferences.isTokenPending = false
            showFragment(IncompleteProfileFragment.newInstance(false))
        } else if (PushPreferences.pushType === PushType.DOCUMENT) {
            PushPreferences.pushType = PushType.NONE
            showFragment(DocumentFragment.newInstance())
        } else {
            setupViews()

            // A ticket validated elsewhere is consumed once: it is cleared, the list is reloaded
            // and the ticket is presented.
            val ticket = PushPreferences.validatedTicket

            ticket?.let {
                Logger.logInfo("My tickets: Home: a ticket has just been validated")
                PushPreferences.validatedTicket = null
                reloadTickets()
                showShopButton()
                onViewTicket(it)
            }

            // Online, the first reload waits until any token refresh has finished; offline, the
            // network error is shown and Loading is dispatched instead.
            if (InputLayouts.isOnline(context)) {
                Logger.logInfo("My tickets: Home: InitOnline")
                startTokenPolling()
            } else {
                Logger.logInfo("My tickets: Home: InitOffline")
                showNetworkError()
                dispatch(TicketState.Loading())
            }
        }
    }

    /**
     * Disposed before super so a late poll tick cannot dispatch after the view is gone.
     */
    override fun onDestroyView() {
        tokenPollingBag?.dispose()
        tokenPollingBag = null
        super.onDestroyView()
    }

    override fun isKeyboardAdjusted() = true
    override fun hasDrawerSelection() = true

    override fun render(ui: TicketUiState) {
        when (ui) {
            is TicketUiState.Fatal -> showErrorAndHide(ui.message)
            is TicketUiState.ProductList -> {
                if (AppConfig.isMultiDepartments()) {
                    // The status banner is computed only for multi-department configurations, from
                    // the filtered products' most relevant status.
                    showDocumentStatus(DocumentStatusUtils.getMostRelevantStatus(ShopItemsKt.filterShopItems(ui.products)))
                }
            }
            is TicketUiState.TicketDetails -> {
                showSuccessMessage()
                showShopButton()
                onViewTicket(ui.ticket)
                reloadTickets()
            }
            is TicketUiState.TicketLists -> {

                // Example: on the first load with no ticket in use the wallet opens in NEW_TICKET
                // mode. On later loads it does so only if hasPendingUpdate was set, and the flag
                // is reset here so the mode is shown once per update.
                val showSnackBar = if (isFirstLoad) {
                    isFirstLoad = false
                    // On first load, show the new-ticket mode only when no ticket is in use.
                    ui.inUse.isEmpty()
                } else {
                    // Reset PendingUpdate and show snack bar if it was set to true.
                    PushPreferences.takeIf { it.hasPendingUpdate }?.apply { hasPendingUpdate = false } != null
                }

                // In-use tickets are listed before to-use tickets in one list; expired ones go
                // separately, and a null mode leaves the wallet's mode unchanged.
                walletView?.update(ui.inUse + ui.toUse, ui.expired, if (showSnackBar) WalletMode.NEW_TICKET else null)
            }
            is TicketUiState.Failure -> showErrorMessage(ErrorMessages.getMessage(ui.error, requireContext()))
            is TicketUiState.Toggled -> walletView?.setLoading(ui.isEnabled)
            is TicketUiState.Notice2 -> showErrorMessage(ui.text)
            is TicketUiState.Confirm -> confirmSecondValidation(ui.ticket)
        }
    }

    /**
     * Shows a single OK button that does nothing more than close the alert; a null date is
     * formatted as an empty string.
     */
    private fun showValidationDateError(validationDate: String?, timeZone: String?, byPassTimeZone: Boolean) {
        showAlert(getString(StringResources.app_name),
            formatValidationDate(validationDate ?: "", timeZone, byPassTimeZone),
            getString(StringResources.common_button_ok),
            null,
            { },
            null,
            android.R.drawable.ic_dialog_alert)
    }

    /**
     * With byPassTimeZone the device zone is used and only the date is shown; otherwise the given
     * zone is used and both date and time are shown. If parsing gives null, the message is filled
     * with an empty string. A null zone makes getTimeZone throw, which the catch turns into the
     * same empty-filled message.
     */
    private fun formatValidationDate(
        validationDate: String,
        timeZone: String?,
        byPassTimeZone: Boolean
    ): String {

        return requireContext().run {
            try {
                if (byPassTimeZone) {
                    val userTimezone = TimeZone.getDefault()
                    String.format(getString(StringResources.common_error_validation_date), "${validationDate.parseDateWithTimeZone(userTimezone)?.formatTimestamp(userTimezone)}")
                } else {
                    val userTimezone = TimeZone.getTimeZone(timeZone)
                    validationDate.parseDateWithTimeZone(userTimezone)?.let {
                        String.format(getString(StringResources.common_error_validation_date), "${it.formatTimestamp(userTimezone)} ${it.formatTime(userTimezone)}")
                    } ?: String.format(getString(StringResources.common_error_validation_date), "")
                }
            } catch (e: Exception) {
                Logger.logError(e)
                String.format(getString(StringResources.common_error_validation_date), "")
            }

        }
    }

    /**
     * Only an OK result from the presentation screen triggers the Loading dispatch; other results
     * and request codes are ignored.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == TICKET_PRESENTATION_REQUEST_CODE && resultCode == TicketPresentationActivity.ResultCode.RESULT_OK.code) {
            Logger.logDebug("My tickets: Home: refresh InitOffline")
            dispatch(TicketState.Loading())
        }
    }

    private fun setupViews() {
        // The not-null assertion and the later cast require both the map panel and the shop button
        // to exist in the layout, while the wallet frame is optional.
        ViewCompat.setElevation(view?.findViewById<View>(ResourceIds.panel_map_container_with_station_details)!!,
            resources.getDimension(CR.dimen.dim_margin_default_small))

        view?.findViewById<FrameLayout>(ResourceIds.frame_wallet_layout)?.let {
            val wallet = WalletFragment.newInstance(ticketListener)
            // The transaction is committed asynchronously, but walletView points at the new
            // instance right away.
            childFragmentManager.beginTransaction().replace(ResourceIds.frame_wallet_layout, wallet).commit()
            walletView = wallet
        }

        (view?.findViewById<View>(ResourceIds.btn_to_shop) as Button).setOnClickListener { openShop() }

    }

    override fun showMapTitle() {
        super.showMapTitle()
        // The FAB icon and its accessibility description are swapped together, here and in
        // showDefaultTitle, so both stay in step with the title shown.
        getMapFab()?.setImageResource(DrawableIds.button_ticket)
        getMapFab()?.contentDescription = getString(StringResources.voiceover_tickets)
    }

    override fun showDefaultTitle() {
        super.showDefaultTitle()
        getMapFab()?.setImageResource(DrawableIds.button_map)
        getMapFab()?.contentDescription = getString(StringResources.voiceover_map)
    }

    /**
     * A non-empty validation token means resources are loaded first and the token is passed on;
     * otherwise the whole ticket is serialised to JSON for the presentation screen.
     */
    private fun onViewTicket(ticket: Ticket) {
        Logger.logDebug("onViewTicket")
        val token = ticket.validationToken
        if (!token.isNullOrEmpty()) {
            loadResourceCenter(token)
        } else {
            showTicketPresentation("json", TicketValidator.INSTANCE.toJson3(ticket))
        }
    }

    private fun onValidateWithCamera(ticket: Ticket) {
        onCameraPermissionNeeded(ticket)
    }

    /**
     * Validate goes on to onValidateConfirmed; cancel only closes the alert.
     */
    private fun confirmSecondValidation(ticket: Ticket) {
        showAlertRes(
            StringResources.checkout_informations_label_validation,
            StringResources.common_alert_secondvalidation,
            StringResources.common_button_validate,
            StringResources.common_button_cancel,
            { onValidateConfirmed(ticket) },
            { },
            null)
    }

    /**
     * Passes false so the user, having just confirmed, does not get a second confirmation dialog.
     */
    private fun onValidateConfirmed(ticket: Ticket) {
        if (AppConfig.isQrValidationEnabled())
            onValidateWithCamera(ticket)
        else
            displayTicketToValidate(ticket, false)
    }

    /**
     * The subscription joins the base disposables so it is cleared with them; a refusal does
     * nothing, and exceptions thrown while requesting are only logged.
     */
    private fun requestCameraPermission(ticket: Ticket) {
        try {
            val disposable = RxPermissions(requireActivity()).request(Manifest.permission.CAMERA)
                .subscribe { isAccepted ->
                    if (isAccepted) {
                        startTicketValidation(ticket)
                    }
                }
            disposable.addTo(disposables)
        } catch (e: Exception) {
            Logger.logError(e)
        }
    }

    private fun onCameraPermissionNeeded(ticket: Ticket) {
        // Without the permission, an explanation alert is shown first, and the system request
        // starts only if the user answers yes.
        if (ContextCompat.checkSelfPermission(requireActivity(), Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            // Permission is not granted
            showAlertRes(StringResources.app_name,
                StringResources.common_alert_camera_access_qrcode,
                StringResources.common_button_yes,
                StringResources.common_button_no,
                { requestCameraPermission(ticket) },
                null,
                null)
        } else {
            // we have already the permission
            startTicketValidation(ticket)
        }
    }

    private fun startTicketValidation(ticket: Ticket) {
        // On the back stack: the validation screen closes itself by popping it.
        replaceFragment(QrValidationFragment.companion.newInstance(ticket), true)
    }

    /**
     * The dialog buttons are fetched after the dialog is shown. A listener set on the button
     * itself replaces the dialog's own click handling, so dismiss is called explicitly.
     * Connectivity is checked again at click time.
     */
    private fun displayTicketToValidate(ticket : Ticket, withConfirmation: Boolean = true) {
        if (withConfirmation) {
            alertDialog = DialogUtils.showValidationDialog(activity,
                getString(StringResources.app_name),
                resources.getString(StringResources.common_alert_validate_ticket))
            val positiveButton = alertDialog.getButton(DialogInterface.BUTTON_POSITIVE)
            val negativeButton = alertDialog.getButton(DialogInterface.BUTTON_NEGATIVE)
            positiveButton?.setOnClickListener {
                alertDialog.dismiss()
                if (!InputLayouts.isOnline(TicketApplication.getContext())) {
                    showNetworkError()
                } else {
                    // Both buttons are hidden before the validation is dispatched.
                    positiveButton.visibility = View.GONE
                    negativeButton?.visibility = View.GONE
                    dispatch(TicketState.Valid(ticket, true, false))
                }
            }
        } else {
            dispatch(TicketState.Valid(ticket, true, false))
        }
    }

    /**
     * The banner stays hidden when the stored status, saved when the user closed the banner, has
     * the same document id and status. For example, after closing a VALID banner for one document
     * it stays hidden until that document's status changes, say to EXPIRED; then the stored status
     * is cleared and the update layout is shown.
     */
    private fun showDocumentStatus(documentStatus: DocumentState) {
        view?.let {
            it.findViewById<FrameLayout>(ResourceIds.documentStatusContainer)?.also { container ->

                val userPreferences = UserPreferences

                val lastDocumentStatus = userPreferences.documentStatus

                if (lastDocumentStatus != null && lastDocumentStatus.documentId == documentStatus.documentId &&
                    lastDocumentStatus.status == documentStatus.status) {
                    container.setVisible(false)
                    return
                }
                userPreferences.clearDocumentStatus()

                // Statuses that are not listed map to -1, which hides the container.
                val layoutId = when(documentStatus.status) {
                    DocumentStatus.PENDING,
                    DocumentStatus.VALIDATING -> LayoutIds.frame_waiting_document_home

                    DocumentStatus.INVALID,
                    DocumentStatus.EXPIRED    -> LayoutIds.frame_update_document_home

                    DocumentStatus.VALID      -> LayoutIds.frame_validate_document_home

                    else -> -1
                }

                if (layoutId != -1) {
                    container.setVisible(true)
                    if (container.childCount != 0) {
                        container.removeAllViews()
                    }
                    // Inflated without a parent, so the layout's root layout parameters are not
                    // applied; any previous banner is removed first so only one is shown.
                    container.addView((requireContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater).inflate(layoutId, null))
                    container.findViewById<ImageView>(ResourceIds.btnCloseAlert).setOnClickListener {
                        userPreferences.setDocumentStatus(documentStatus)
                        container.setVisible(false)
                    }
                } else {
                    container.setVisible(false)
                }
            }
        }
    }

    private fun showSuccessMessage() {
        showMessage(resources.getString(StringResources.succes_validate_ticket))
    }

    private fun showErrorMessage(message: String) {
        hideLoading()
        showMessage(message)
    }

    /**
     * After a fatal error the main panels are hidden as well as the message being shown.
     */
    private fun showErrorAndHide(message: String) {
        hideLoading()
        showMessage(message)
        hideAll()
    }

    private fun openShop() {
        showFragment(ShopFragment.newInstance())
    }

    /**
     * Plays the raw sound resource through a new SoundPlayer; it runs after a validation succeeds
     * and when a just-validated ticket is presented.
     */
    private fun showShopButton() {
        SoundPlayer().play(activity, RawResourceIds.ibeacon)
    }

    /**
     * Called from the wallet's refresh callback and after a validation; online it dispatches Idle,
     * offline it shows the network error and dispatches Loading.
     */
    fun reloadTickets() {
        if (InputLayouts.isOnlineNow()) {
            Logger.logDebug("My tickets: Home: refresh InitOnline")
            dispatch(TicketState.Idle())
        } else {
            Logger.logDebug("My tickets: Home: refresh InitOffline")
            showNetworkError()
            dispatch(TicketState.Loading())
        }
    }

    private fun showNetworkError() = showMessage(getString(StringResources.common_alert_network_error))

    /**
     * The presentation screen is opened with the token whether loading completes or fails.
     * Callbacks are moved onto the UI thread, and nothing happens if the activity is gone. If
     * there is no context, load is not called and the loading state stays on.
     */
    private fun loadResourceCenter(token: String) {
        showLoading()
        val callback = object : ResourceCenter.Callback {
            override fun onCompleted() {
                Logger.logInfo("ResourceCenter: onCompleted ")
                activity?.runOnUiThread {
                    hideLoading()
                    showTicketPresentation("token", token)
                }
            }

            override fun onError(t: Throwable) {
                Logger.logInfo("ResourceCenter: onError : " + t.message + " ")

                // Let's try to show anyway
                activity?.runOnUiThread {
                    hideLoading()
                    showTicketPresentation("token", token)
                }
            }
        }
        context?.let {
            ResourceCenter.load(it, token, callback)
        }
    }

    /**
     * The key, either json or token, tells TicketPresentationActivity which form the value has;
     * the result comes back with TICKET_PRESENTATION_REQUEST_CODE.
     */
    private fun showTicketPresentation(key: String, value: String) {
                val intent = Intent(context, TicketPresentationActivity::class.java)
                val bundle = Bundle()
                bundle.putString(key, value)
                intent.putExtras(bundle)
                startActivityForResult(intent,TICKET_PRESENTATION_REQUEST_CODE)
    }

    private fun startTokenPolling() {

        showLoading()
        // Poll until no token refresh is pending, then reload the tickets once.
        val disposableBag = CompositeDisposable()
        tokenPollingBag = disposableBag

        // First tick after 100 ms, then every 200 ms on an io thread. For example, if a refresh
        // ends at 450 ms, the ticks at 100 and 300 only log, and the tick at 500 dispatches Idle.
        // The bag then disposes itself, so Idle is dispatched at most once, and not at all if the
        // activity is gone by then.
        val disposable = Observable.interval(100L, 200L, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .subscribe(
                        {
                            if (SessionManager.isRefreshingToken()) {
                                Logger.logInfo("waiting for new token...")
                            } else {
                                activity?.runOnUiThread { dispatch(TicketState.Idle()) }
                                disposableBag.dispose()
                            }
                        },
                        { Logger.logError(it) }
                )
        disposable.addTo(disposableBag)
    }


    // After a fatal error neither the wallet nor the map is shown.
    private fun hideAll() {
        // Hides the main panel and the map panel.
        view?.findViewById<View>(ResourceIds.panel_home_main)?.visibility = View.GONE
        view?.findViewById<View>(ResourceIds.panel_map_container_with_station_details)?.visibility = View.GONE
    }
}
