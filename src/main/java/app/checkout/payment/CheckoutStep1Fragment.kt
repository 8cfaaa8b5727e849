/*
 * Runs the first checkout step: it loads the basket items from the repository into a list shown by
 * PaymentStep1Adapter, and stores each field value the adapter reports through showResult in
 * fieldValuesByShopItem. onViewCreated restores the activated steps, binds the profile and
 * progress views, builds the list and then sets the submit button state. The adapter calls back
 * into onProgress to remove an item and into formatText to read a stored value. On submit, the
 * stored values become OrderField entries on PaymentSessionManager.order, and control passes to
 * the PaymentFlow navigator with activatedSteps.
 */
package app.checkout.payment

import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.basket.BasketRepositoryHolder
import app.callback.InfoView
import app.callback.ProgressListener
import app.config.PaymentFlow
import app.config.PaymentProgressBinder
import app.config.PaymentSessionManager
import app.config.ProfileViewHelper
import fr.torrolix.grandlac.drawer.NavigationDrawerItem
import fr.torrolix.grandlac.ui.base.BaseTranslator
import fr.torrolix.grandlac.ui.payment.step1.PaymentStep1Translator
import fr.torrolix.ticket.common.model.payment.BasketItem
import fr.torrolix.ticket.common.model.products.OrderField
import app.logging.Logger
import app.map.panel.DrawerFragment
import app.resources3.LayoutIds
import app.resources3.ResourceIds
import app.resources3.StringResources
import app.ticket3.PaymentStep1Adapter

class CheckoutStep1Fragment: DrawerFragment<Any, AbstractBase, PaymentStep1Translator>(), ProgressListener, InfoView {

    lateinit var cartItemsAdapter: PaymentStep1Adapter
    var cartItems: MutableList<BasketItem> = ArrayList()
    var activatedSteps = ArrayList<Int>()
    /**
     * Keyed by shopItemId, then by field id, holding the entered value; it is written into the
     * saved state in onSaveInstanceState.
     */
    val fieldValuesByShopItem = HashMap<String, HashMap<String, String>>()

    override fun getLayoutId(): Int  = LayoutIds.fragment_payment_step1
    override fun getTitleRes(): Int = StringResources.checkout_informations_label_payement

    override fun getDrawerItem(): NavigationDrawerItem? = null
    override fun hasDrawerSelection() = true

    override fun isFabVisible() = true
    override fun isKeyboardAdjusted(): Boolean = false

    override fun usesStatusBarPadding() = false
    override fun render(ui: AbstractBase) = Unit

    companion object Factory {

        fun newInstance(activatedSteps: ArrayList<Int>) = CheckoutStep1Fragment()
            .apply {
                arguments = Bundle().apply {
                    putIntegerArrayList("INTENT_PAYMENT_ACTIVATED_STEPS", activatedSteps)
                }
            }
    }

    /**
     * A position outside the list is ignored. Otherwise the item is deleted from the repository
     * and the list is reloaded from it, so the repository's contents are what the adapter shows
     * next. A field map is dropped only when no remaining item shares the removed shopItemId, so
     * removing one of two "A" items keeps A's values.
     */
    override fun onProgress(position: Int) {

        if (cartItems.size > position) {
            val sessionManager = BasketRepositoryHolder.INSTANCE.getRepository(requireContext())
            val removedItem = cartItems.removeAt(position)
            sessionManager.deleteItem(removedItem)
            // If this removal empties the basket, loadCartItems navigates back.
            loadCartItems()
            removedItem.shopItem?.shopItemId?.let { removedId ->
                if (cartItems.none { it.shopItem?.shopItemId == removedId }) {
                    fieldValuesByShopItem.remove(removedId)
                }
            }
            cartItemsAdapter.updateItems(cartItems)
            updateButtonEnabled()
        }
    }

    // The submit button is enabled only when every mandatory field of every shop item has a value.
    fun updateButtonEnabled(): Boolean {
        // An empty cart disables the button straight away.
        var res = !cartItems.isEmpty()

        if (res) {
            for (item in cartItems) {
                val shopItem = item.shopItem
                try {
                    if (shopItem == null) {
                        res = false
                    } else {
                        if (shopItem.`fields` != null) {
                            for (shopItemField in shopItem.`fields`!!) {
                                // The mandatory flag is compared to "1" ignoring case; null or any
                                // other value means the field is optional.
                                if (shopItemField.mandatory != null
                                        && shopItemField.mandatory.equals("1", true)) {
                                    if (fieldValuesByShopItem.containsKey(shopItem.shopItemId)
                                            && fieldValuesByShopItem[shopItem.shopItemId]!!.containsKey(shopItemField.id)) {
                                        // A stored empty string counts as missing. The break only
                                        // leaves the field loop, but res is never set back to
                                        // true, so later items cannot re-enable the button.
                                        if (fieldValuesByShopItem[shopItem.shopItemId]!![shopItemField.id]!!.isEmpty()) {
                                            res = false
                                            break
                                        }
                                    } else {
                                        res = false
                                        break
                                    }
                                }
                            }
                        }
                    }
                } catch (e: Exception) {
                    // An exception is logged and checking continues with the next item, keeping
                    // res as it was.
                    Logger.logError(e)
                }
            }
        }

        // This needs the view to exist, so it is only valid between onViewCreated and view
        // destruction.
        this.requireView().findViewById<AppCompatButton>(ResourceIds.button).isEnabled = res
        return res
    }

    override fun showResult(shopItemId: String, fieldId: String, value: String?) {
        Logger.log("selectValueForField($shopItemId, $fieldId, $value)")
        // The inner map is created on the first value reported for a shop item.
        if (!fieldValuesByShopItem.containsKey(shopItemId)) {
            fieldValuesByShopItem[shopItemId] = HashMap()
        }
        try {
            if (value != null) {
                fieldValuesByShopItem[shopItemId]!![fieldId] = value
            } else {
                // A null value clears the field, so a mandatory field becomes unfilled again when
                // the button is re-evaluated.
                fieldValuesByShopItem[shopItemId]!!.remove(fieldId)
            }
        } catch (e: Exception) {
            Logger.logError(e)
        }
        updateButtonEnabled()
    }

    /**
     * Adds up each item's shopItemMaxBuy, so limits of 2 and 3 give 5. An item whose value fails
     * to convert is logged and adds nothing.
     */
    fun getTotalMaxBuy(): Int {

        var totalMaxBuy = 0

        for (cartItem in cartItems) {
            try {
                totalMaxBuy += cartItem.shopItemMaxBuy.toInt()
            } catch (e: Exception) {
                Logger.logError(e)
            }
        }

        return totalMaxBuy
    }

    fun submitPayment() {

        val fields: ArrayList<OrderField> = ArrayList()

        // One OrderField is built per shop item id, not per cart item, so items sharing an id
        // submit one set of values.
        for (key in fieldValuesByShopItem.keys) {
            val orderField = OrderField(key, fieldValuesByShopItem[key])
            fields.add(orderField)
        }

        PaymentSessionManager.order.fields = fields
        PaymentFlow.navigator.nextAfterStep1(activatedSteps, this)
    }

    fun setupCartRecyclerView() {

        // The recycler and cartItemsAdapter are set up only when items exist. When the basket is
        // empty, loadCartItems has already navigated back.
        if (loadCartItems()) {

            with(this.requireView()) {
                findViewById<RecyclerView>(ResourceIds.cart_items_recycle_view).setHasFixedSize(false)
                findViewById<RecyclerView>(ResourceIds.cart_items_recycle_view).layoutManager =
                    LinearLayoutManager(this@CheckoutStep1Fragment.context, LinearLayoutManager.VERTICAL, false)

                cartItemsAdapter = PaymentStep1Adapter(cartItems, this@CheckoutStep1Fragment.context, this@CheckoutStep1Fragment, this@CheckoutStep1Fragment)
                findViewById<RecyclerView>(ResourceIds.cart_items_recycle_view).adapter = cartItemsAdapter
            }
        }
    }

    /**
     * Returns the stored value, or null when the shop item or field has none.
     */
    override fun formatText(shopItemId: String, fieldId: String): String? {
        try {
            return fieldValuesByShopItem[shopItemId]?.get(fieldId)
        } catch (e: NullPointerException) {
        }
        return null
    }

    fun restoreState(savedInstanceState: Bundle?) {
        // Replaces activatedSteps with the stored list only when the key is present.
        if (null != savedInstanceState && savedInstanceState.containsKey("INTENT_PAYMENT_ACTIVATED_STEPS")) {
            activatedSteps = savedInstanceState.getIntegerArrayList("INTENT_PAYMENT_ACTIVATED_STEPS")!!
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        outState.putSerializable("INTENT_PAYMENT_FIELDS_STEP1", fieldValuesByShopItem)
        outState.putIntegerArrayList("INTENT_PAYMENT_ACTIVATED_STEPS", activatedSteps)
        super.onSaveInstanceState(outState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Arguments win over saved state. newInstance always sets them, so savedInstanceState is
        // read here only for instances made without newInstance.
        if (null != arguments) {
            restoreState(arguments)
        } else if (null != savedInstanceState) {
            restoreState(savedInstanceState)
        }

        ProfileViewHelper.bindProfile(view, this.activity)
        // Marks step 1 as current among the activated steps.
        PaymentProgressBinder.INSTANCE.bindProgress(requireActivity().applicationContext, view, 1, activatedSteps)

        setupCartRecyclerView()

        // Runs after the list is built, so the initial button state reflects the loaded items.
        updateButtonEnabled()

        with(this.requireView()) {
            findViewById<AppCompatButton>(ResourceIds.button).setOnClickListener {
                submitPayment()
            }
        }
    }

    override fun createTranslator(): PaymentStep1Translator {
        return ViewModelProvider(requireActivity(), BaseTranslator.Companion).get(PaymentStep1Translator::class.java)
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        // This runs after onViewCreated, so a saved step list replaces the one taken from the
        // arguments.
        restoreState(savedInstanceState)
        super.onViewStateRestored(savedInstanceState)
    }

    fun loadCartItems(): Boolean {

        // Clears the list in place rather than replacing it, so the adapter, which was given this
        // same list, sees the reload.
        cartItems.clear()

        try {
            val sessionManager = BasketRepositoryHolder.INSTANCE.getRepository(requireContext())
            cartItems.addAll(sessionManager.all)

            if (cartItems.isEmpty()) {
                // An empty basket pops the back stack to 1 and reports false, so callers skip
                // setting up the view.
                PaymentFlow.navigator.popBackStackTo(
                    requireActivity().supportFragmentManager, 1)
                return false
            }

            requireView().findViewById<AppCompatTextView>(ResourceIds.checkout_informations_message_info).visibility = View.VISIBLE
            // The message shows the summed max-buy total via the format string.
            requireView().findViewById<AppCompatTextView>(ResourceIds.checkout_informations_message_info)
                .text = String.format(getString(StringResources.checkout_step_informations_message_info_opt),
                    getTotalMaxBuy())
            return true
        } catch (e: Exception) {
            Logger.logError(e)
        }
        // Reached only after an exception, which is reported as no items.
        return false
    }
}
