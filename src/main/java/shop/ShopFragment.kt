/*
 * Shop screen that lists product types and adds shop items to the local basket, driven by
 * ShopState values the ShopTranslator sends to render. onViewCreated sets up the list and
 * dispatches GetProducts. A Products state fills the RecyclerView and stores the product types in
 * its tag, which openBasket later reads to build the cart screen. Item actions require a logged-in
 * session and then either add to the basket, under the tacit-item rules, or show the
 * required-documents popup. The basket FAB badge is refreshed after each state or basket change,
 * and its visibility depends on the isLoaded flag kept in the companion object.
 */
package shop

import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.basket.BasketRepositoryHolder
import app.callback.ShopItemListener
import app.config.AppConfig
import app.config.DrawableUtils
import app.config.InputLayouts
import app.config.ItemType
import app.config.PaymentSessionManager
import app.login.LoginFragment
import app.map.panel.StationMapFragment
import app.resources3.DrawableIds
import app.resources3.LayoutIds
import app.resources3.ResourceIds
import app.resources3.StringResources
import app.shop.DocumentFragment
import app.ticket.DetailsTicketFragment
import app.ticket3.ProductTypeAdapter
import app.ui.cart.CartFragment
import com.google.android.material.floatingactionbutton.FloatingActionButton
import fr.torrolix.grandlac.drawer.NavigationDrawerItem
import fr.torrolix.grandlac.ui.base.BaseTranslator
import fr.torrolix.grandlac.ui.shop.ShopTranslator
import fr.torrolix.ticket.common.model.DocumentStatus
import fr.torrolix.ticket.common.model.payment.BasketItem
import fr.torrolix.ticket.common.model.products.ProductType
import fr.torrolix.ticket.common.model.products.ShopItem
import java.sql.SQLException
import app.logging.Logger
import app.session.SessionManager
import util.ViewExtensionsKt

class ShopFragment : StationMapFragment<ShopAction, ShopState, ShopTranslator>(), ShopItemListener, DetailsTicketFragment.TicketView {

    /**
     * Flattened shop items of the last displayed product types; showMapTitle uses its emptiness to
     * choose between the list and the no-internet layout.
     */
    private val items: MutableList<ShopItem> = mutableListOf()

    override fun onItemSelected(item: ShopItem?) {
        showFragment(DocumentFragment.newInstance(item!!))
    }

    /**
     * Builds one line per document that is not VALID, each prefixed with "- " and separated by
     * newlines: with A valid and B and C not, the result is "- B\n- C"; it returns an empty string
     * when all are valid, and it throws if documents is null.
     */
    fun buildMissingDocumentsMessage(item: ShopItem): String {
        var missingDocuments = ""
        for (i in item.documents!!) {
            // A missing user document or a null status counts as not valid, so that document is
            // listed.
            if (i.userDocument?.status?.equals(DocumentStatus.VALID) == true) continue
            missingDocuments = if (missingDocuments.isEmpty()) "- " + i.documentTypeName else "$missingDocuments\n- ${i.documentTypeName}"
        }
        return missingDocuments
    }

    private fun openBasket() {
        if (InputLayouts.getBasketCount(context) > 0) {
            // The tag is set in displayProductTypes, so this needs a Products state to have been
            // rendered first.
            val productTypes = view!!.findViewById<RecyclerView>(ResourceIds.rv_product_type).tag as List<ProductType>
            replaceFragment(CartFragment.factory.create(productTypes), true)
        } else {
            showMessage(getString(StringResources.cart_empty_cart))
            Logger.log("Lorsque le panier est vide, il ne faut pas que cet évènement puisse se déclencher !")
        }
    }


    /**
     * isLoaded must be set before updateBasketButton runs, because the button is only shown while
     * isLoaded is true.
     */
    override fun render(state: ShopState) {
        when (state) {
            is ShopState.Products -> {
                isLoaded = true
                displayProductTypes(state.productTypes)
                updateBasketButton()
            }
            is ShopState.NetworkError -> {
                hideLoading()
                isLoaded = false
                showNetworkError()
                updateBasketButton()
            }
            is ShopState.TokenError -> {
                hideLoading()
                isLoaded = false
                showMessage(resources.getString(StringResources.common_error_token_invalide))
                // A token error also clears the session, so the next item action shows the login
                // popup.
                clearSession()
                updateBasketButton()
            }
            is ShopState.OnLoading -> {
                // A loading state only toggles the spinner and leaves the list and the basket
                // button as they are.
                if (state.loading) showLoading()
                else hideLoading()
            }
        }
    }

    private fun showNetworkError() {
        // The alert has only an OK button with an empty action; showNoInternet then hides the list
        // behind the no-internet layout.
        showAlertRes(
                StringResources.app_name,
                StringResources.common_alert_network_error,
                StringResources.common_button_ok,
                null,
                {},
                null,
                android.R.drawable.ic_dialog_alert
        )
        showNoInternet()
    }

    private fun showNoInternet() {
        ViewExtensionsKt.appliesGone(view!!.findViewById(ResourceIds.rv_product_type))
        ViewExtensionsKt.appliesVisible(view!!.findViewById(ResourceIds.layout_no_internet))
    }

    private fun showProductList() {
        ViewExtensionsKt.appliesVisible(view!!.findViewById(ResourceIds.rv_product_type))
        ViewExtensionsKt.appliesGone(view!!.findViewById(ResourceIds.layout_no_internet))
    }

    private fun displayProductTypes(productTypes: List<ProductType>) {
        showProductList()
        items.clear()
        // Product types whose shopItems is null add nothing to the flattened list.
        items.addAll(productTypes.flatMap { it.shopItems ?: emptyList() })
        val rv = view!!.findViewById<RecyclerView>(ResourceIds.rv_product_type)
        // The tag keeps the full product type list for openBasket.
        rv.tag = productTypes
        rv.adapter = ProductTypeAdapter(productTypes, this, this)
    }

    /**
     * Opens a dialog that cannot be cancelled. It shows linkedItem's name and its missing
     * documents. Close and the close icon only dismiss the dialog. Understood opens
     * DocumentFragment for item and then dismisses.
     */
    private fun showDocumentInfoPopup(linkedItem: ShopItem, item: ShopItem) {
        val dialog = Dialog(requireContext())
        dialog.setCancelable(false)
        dialog.setContentView(LayoutIds.fragment_popup_info)

        dialog.window?.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)

        val title = dialog.findViewById<TextView>(ResourceIds.tv_pass)
        val attachements = dialog.findViewById<TextView>(ResourceIds.tv_attachements)
        val close = dialog.findViewById<TextView>(ResourceIds.tv_close)
        val understood = dialog.findViewById<TextView>(ResourceIds.tv_understood)
        val iv_close = dialog.findViewById<ImageView>(ResourceIds.iv_close)

        val text = String.format("%s\n%s", getString(StringResources.popup_doc_info_label_msg2), linkedItem.shopItemName)

        title.text = text
        attachements.text = buildMissingDocumentsMessage(linkedItem)
        close.setOnClickListener {
            dialog.dismiss()
        }
        iv_close.setOnClickListener { dialog.dismiss() }
        understood.setOnClickListener {
            replaceFragment(DocumentFragment.newInstance(item), true)
            dialog.dismiss()
        }

        dialog.show()
    }

    /**
     * Connect replaces this screen with LoginFragment; cancel does nothing.
     */
    private fun showLoginPopup() {
        showAlertRes(
                StringResources.app_name,
                StringResources.home_shop_popup_block_login,
                StringResources.common_button_connect,
                StringResources.common_button_cancel,
                { replaceFragment(LoginFragment.newInstance(), true) },
                {},
                null
        )

    }

    override fun getLayoutId(): Int {
        return LayoutIds.fragment_product
    }

    override fun getDrawerItem(): NavigationDrawerItem = NavigationDrawerItem.MENU_SHOP

    override fun createTranslator(): ShopTranslator {
            // The translator is scoped to the activity, so it and its state outlive this
            // fragment's view.
            return ViewModelProvider(requireActivity(), BaseTranslator.Companion)[ShopTranslator::class.java]
        }

    private fun updateBasketButton() {
        val count = InputLayouts.getBasketCount(context)
        val button = view?.findViewById<FloatingActionButton>(ResourceIds.fab_button_basket)
        // The badge shows only when the basket has items, the map layout is not displayed, and
        // products have loaded; otherwise the button is hidden.
        if (count > 0 && !isMapLayoutDisplayed() && isLoaded) {
            button?.setImageDrawable(DrawableUtils.createBadge(context, DrawableIds.picto_basket, count))
            val layoutParams = button!!.layoutParams as CoordinatorLayout.LayoutParams
            // The button is anchored to the main panel each time it becomes visible.
            layoutParams.anchorId = ResourceIds.panel_home_main
            button.scaleType = ImageView.ScaleType.CENTER
            button.layoutParams = layoutParams
            button.setVisibility(View.VISIBLE)
        } else {
            button?.setVisibility(View.GONE)
        }
    }

    override fun getTitleRes(): Int = StringResources.home_shop_title_shop

    /**
     * Without a session only the login popup is shown; a null item is ignored; items that are not
     * DIRECT go to the documents popup with the item as both arguments.
     */
    override fun onItemAction(quantity: Int, itemType: ItemType, item: ShopItem?) {
        if (!SessionManager.isLogged()) {
            showLoginPopup()
        } else {
            if (item != null) {
                if (itemType === ItemType.DIRECT) {
                    val newItem = BasketItem(item.itemKey, quantity, item)

                    val basketRepository = BasketRepositoryHolder.INSTANCE.getRepository(requireContext())
                    val oldBasketItems = basketRepository.getAll()
                    // The tacit checks compare only with the first basket item, and only when the
                    // network config is tacit and the basket is not empty. A tacit item added to a
                    // non-tacit basket gives tacit_2_txt, and the reverse gives tacit_1_txt. A
                    // tacit item with a different ref from a tacit basket item also gives
                    // tacit_1_txt.
                    if (PaymentSessionManager.getNetworkConfig()?.isTacit() == true && oldBasketItems.isNotEmpty()) {
                        if (newItem.isTacit() != oldBasketItems[0].isTacit()) {
                            showMessage(getString(if (newItem.isTacit()) StringResources.tacit_2_txt else StringResources.tacit_1_txt))
                            return
                        }
                        if (newItem.getItemRef() != oldBasketItems[0].getItemRef() && newItem.isTacit()) {
                            showMessage(getString(StringResources.tacit_1_txt))
                            return
                        }
                    }
                    try {
                        // An item already in the basket has its quantity summed and is reinserted,
                        // so 2 plus 3 stores 5. An SQLException is only logged, and the list and
                        // badge are still refreshed.
                        val dbItem = basketRepository.getItem(item.itemKey)
                        if (dbItem != null) {
                            dbItem.setQuantity(dbItem.getQuantity().toInt() + quantity)
                            basketRepository.insertItem(dbItem)
                        } else {
                            basketRepository.insertItem(newItem)
                        }
                    } catch (e: SQLException) {
                        Logger.error(e)
                    }
                    // The adapter is told to redraw after the basket changes, so every row is
                    // rebuilt.
                    if (view!!.findViewById<RecyclerView>(ResourceIds.rv_product_type).adapter != null)
                        view!!.findViewById<RecyclerView>(ResourceIds.rv_product_type).adapter!!.notifyDataSetChanged()
                    updateBasketButton()
                } else showDocumentInfoPopup(item, item)
            }
        }
    }

    override fun isBackNavigable(): Boolean = AppConfig.isTripFilterEnabled()
    override fun hasDrawerSelection(): Boolean = false
    override fun isKeyboardAdjusted(): Boolean = true
    override fun usesStatusBarPadding(): Boolean = false

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        this.view?.findViewById<FloatingActionButton>(ResourceIds.fab_button_basket)?.setOnClickListener { openBasket() }

        // isLoaded lives in the companion object, so resetting it here affects every instance
        // until products render again.
        isLoaded = false

        val mLayoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        this.view!!.findViewById<RecyclerView>(ResourceIds.rv_product_type).setLayoutManager(mLayoutManager)

        // The map layout is refreshed before products are requested.
        refreshMapLayout()
        // Init
        dispatch(ShopAction.GetProducts())
    }

    /**
     * The details screen is added over base_content_frame; a null item does nothing.
     */
    override fun showItem(item: ShopItem?) {
        if (item != null) {
            InputLayouts.addFragment(
                    DetailsTicketFragment.companion.newInstance(item), null,
                    DetailsTicketFragment::class.java.canonicalName,
                    false, requireActivity(), ResourceIds.base_content_frame
            )
        }
    }

    /**
     * In map mode the FAB switches to the tickets icon, and the list or the no-internet layout is
     * restored based on whether any items were loaded.
     */
    override fun showMapTitle() {
        super.showMapTitle()
        getMapFab()?.setImageResource(DrawableIds.button_ticket)
        getMapFab()?.contentDescription = getString(StringResources.voiceover_tickets)
        if (items.isNotEmpty())
            showProductList()
        else
            showNoInternet()
        updateBasketButton()
    }

    /**
     * Returning to the default title sets the FAB back to the map icon and its label.
     */
    override fun showDefaultTitle() {
        super.showDefaultTitle()
        getMapFab()?.setImageResource(DrawableIds.button_map)
        getMapFab()?.contentDescription = getString(StringResources.voiceover_map)
        updateBasketButton()
    }

    companion object {
        /**
         * Shared by all ShopFragment instances; it is set by render and read by
         * updateBasketButton.
         */
        private var isLoaded = false

        @JvmStatic
        fun newInstance(): ShopFragment {
            return ShopFragment()
        }
    }
}
