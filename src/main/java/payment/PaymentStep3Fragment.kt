/*
 * Shows the third payment step: it lists the basket, lets the user pick a payment mode and an
 * installment option, checks BIC and IBAN when needed, and writes the choice into the shared order
 * before moving on. onViewCreated builds the installment buttons and restores the activated step
 * list, then setupViews loads the basket and wires the radio-group listeners. Those listeners set
 * paymentType and transferSelected and call validateBankFields, which enables or disables the
 * validate button. Text watchers on the BIC and IBAN inputs rerun that check on every edit, and
 * submitPayment depends on paymentType having been set first. Cart removals arrive through
 * onProgress, which keeps the local list, the repository, the order's fields and the adapter in
 * step.
 */
package payment

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatButton
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import bank.BankFieldValidator
import app.basket.BasketRepositoryHolder
import app.callback.ProgressListener
import app.config.AppConfig
import app.config.BasketHelper
import app.config.PaymentFlow
import app.config.PaymentProgressBinder
import app.config.PaymentSessionManager
import app.config.ProfileViewHelper
import app.logging.Logger
import app.map.panel.DrawerFragment
import app.resources3.LayoutIds
import app.resources3.ResourceIds
import app.resources3.StringResources
import app.ticket3.PaymentStep3Adapter
import util.toBooleanValue
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.textfield.TextInputEditText
import fr.torrolix.grandlac.drawer.NavigationDrawerItem
import fr.torrolix.grandlac.ui.base.BaseTranslator
import fr.torrolix.grandlac.ui.payment.step3.PaymentStep3Translator
import fr.torrolix.ticket.common.model.payment.BankInfo
import fr.torrolix.ticket.common.model.payment.BasketItem
import fr.torrolix.ticket.common.model.payment.PaymentMethod

/**
 * Payment flow step 3 (payment informations).
 */
class PaymentStep3Fragment :
    DrawerFragment<Any, AbstractPaymentBase, PaymentStep3Translator>(),
    ProgressListener {
    /**
     * The same list instance is handed to the cart adapter, and reloadBasketItems refills it in
     * place rather than replacing it.
     */
    private var basketItems: MutableList<BasketItem> = mutableListOf()
    /**
     * Null until an installment button is checked; 1 means a one-time payment, and any other
     * decoded value means installments.
     */
    private var paymentType: Int? = null
    /**
     * Step list passed on to the progress binder and the navigator; it comes from the arguments,
     * the saved state or onViewStateRestored.
     */
    private var activatedSteps: ArrayList<Int> = arrayListOf()
    private var cartAdapter: PaymentStep3Adapter? = null
    /**
     * Kept so a later mode or installment change can dismiss the installments snackbar.
     */
    var snackbar: Snackbar? = null
    /**
     * True when the checked payment-mode button is the type 2 button; it decides between TRANSFER
     * and CARD in submitPayment.
     */
    var transferSelected = false

    override fun getTitleRes(): Int {
        return StringResources.checkout_informations_label_payement
    }

    override fun createTranslator(): PaymentStep3Translator {
        return ViewModelProvider(requireActivity(), BaseTranslator.Companion).get(PaymentStep3Translator::class.java)
    }

    override fun render(ui: AbstractPaymentBase) {
    }

    override fun isFabVisible(): Boolean {
        return true
    }

    override fun hasDrawerSelection(): Boolean {
        return true
    }

    override fun getLayoutId(): Int {
        return LayoutIds.fragment_payment_step3
    }

    override fun getDrawerItem(): NavigationDrawerItem? {
        return null
    }

    /**
     * Positions past the end are ignored, so with 2 items a position of 2 does nothing. After the
     * repository delete, the list is reloaded from the repository.
     */
    override fun onProgress(position: Int) {
        if (basketItems.size > position) {
            BasketRepositoryHolder.INSTANCE.getRepository(requireContext()).deleteItem(
                basketItems.removeAt(position)
            )
            reloadBasketItems()
            // Drops order fields whose shop item is no longer in the basket; a null field list
            // stays null.
            PaymentSessionManager.order.fields = PaymentSessionManager.order.fields?.filter { field -> basketItems.any { it.shopItem?.shopItemId == field.shopItemId } }
            cartAdapter!!.updateItems(basketItems)
        }
    }

    /**
     * When SEPA is disabled, returns true and leaves the button as it is. Otherwise: no option
     * gives false, option 1 gives true, and any other option, e.g. 3, needs both BIC and IBAN
     * valid.
     */
    private fun validateBankFields(): Boolean {
        var isValid = true
        if (BasketHelper.getConfig().isSepaEnabled()) {
            val isAnyOptionSelected = paymentType != null
            val isOneTimePayment = paymentType == 1
            // BIC and IBAN are only checked for installment payments, IBAN only once the BIC is valid
            isValid = if (!isAnyOptionSelected || isOneTimePayment) {
                isAnyOptionSelected
            } else {
                BankFieldValidator.isBicValid(
                    requireContext(),
                    view?.findViewById(ResourceIds.view_holder_panier_fields_type3_bic_layout),
                    view?.findViewById<TextInputEditText?>(ResourceIds.view_holder_panier_fields_type3_bic_input)?.text.toString(),
                    false
                ) && BankFieldValidator.isIbanValid(
                    requireContext(),
                    view?.findViewById(ResourceIds.view_holder_panier_fields_type3_iban_layout),
                    view?.findViewById<TextInputEditText?>(ResourceIds.view_holder_panier_fields_type3_iban_input)?.text.toString(),
                    false
                )
            }
            // This check can turn the button off again right after the installment listener turned
            // it on.
            view?.findViewById<AppCompatButton>(ResourceIds.button)?.isEnabled = isValid
        }

        return isValid
    }

    override fun usesStatusBarPadding(): Boolean {
        return false
    }

    private fun submitPayment() {
        PaymentSessionManager.getOrder().setPaymentType(paymentType!!)
        // Put null values for BIC and IBAN if user has selected PAYMENT_ONCE (paymentType == 1) or bank payment is disabled
        if (paymentType == 1 || AppConfig.getPaymentApi().isBankPaymentEnabled().not()) {
            // The flags map is set even when it stays empty. With paymentType 1 no item is
            // flagged; otherwise each repository item with a payment mode available is flagged.
            if (PaymentSessionManager.getNetworkConfig()!!.isShopItemsAccepted() == true) {
                val flags = HashMap<String, Boolean>()
                BasketRepositoryHolder.INSTANCE.getRepository(requireContext()).getAll().forEach {
                    if (paymentType != 1 && it.isPaymentModeAvailable()) {
                        flags[it.getShopItemId()] = true.toBooleanValue()
                    }
                }
                PaymentSessionManager.getOrder().setItemFlags(flags)
            }

            PaymentSessionManager.getOrder().setBankInfo(null)

            // The payment method is only chosen in this branch; the BIC/IBAN branch leaves it as
            // it was.
            if (transferSelected) {
                PaymentSessionManager.getOrder().paymentMethod = PaymentMethod.TRANSFER.value
            } else {
                PaymentSessionManager.getOrder().paymentMethod = PaymentMethod.CARD.value
            }
        } else {
            // Reads the current input text at submit time rather than any value stored by the text
            // watchers.
            val bic = view?.findViewById<TextInputEditText?>(ResourceIds.view_holder_panier_fields_type3_bic_input)?.text.toString()
            val iban = view?.findViewById<TextInputEditText>(ResourceIds.view_holder_panier_fields_type3_iban_input)?.text.toString()
            PaymentSessionManager.getOrder().setBankInfo(BankInfo(bic, iban))
        }
        // Navigation always follows, whichever branch filled the order.
        PaymentFlow.navigator.nextAfterStep3(activatedSteps, this)
    }

    private fun dismissSnackbar() {
        if (snackbar?.isShown == true) {
            snackbar?.dismiss()
        }
    }

    /**
     * Uses the same key as newInstance and restoreActivatedSteps, so the list survives recreation.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        activatedSteps?.let { outState.putIntegerArrayList("INTENT_PAYMENT_ACTIVATED_STEPS", it) }
        super.onSaveInstanceState(outState)
    }

    override fun isKeyboardAdjusted(): Boolean {
        return false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Builds the installment buttons for the non-transfer case first; the mode listener
        // rebuilds them when the mode changes.
        PaymentViewHelper.populateInstallmentButtons(requireContext(), view.findViewById<RadioGroup>(ResourceIds.checkout_validate_payement_type), false)

        val validateButton = view?.findViewById<AppCompatButton>(ResourceIds.button)
        validateButton?.setOnClickListener {
            submitPayment()
        }
        // When arguments exist, the let returns Unit, so the saved state is not read here even if
        // the arguments lack the key.
        arguments?.let { restoreActivatedSteps(it) } ?: savedInstanceState?.let {
            restoreActivatedSteps(
                it
            )
        }
        view?.let { ProfileViewHelper.bindProfile(it, activity) }

        // Uses the step list as it stands now, before onViewStateRestored may replace it.
        PaymentProgressBinder.INSTANCE.bindProgress(requireActivity().applicationContext, view, 3, activatedSteps)

        // Profile panel height, read once the layout is built
        val height = view.findViewById<View>(ResourceIds.included_panel_profile).layoutParams.height

        setupDrawer()
        setupViews()

        view?.findViewById<TextInputEditText?>(ResourceIds.view_holder_panier_fields_type3_bic_input)?.addTextChangedListener(object : TextWatcher {

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable) {
                // requireContext throws when the fragment is not attached, so edits that arrive
                // after detaching are skipped.
                if (this@PaymentStep3Fragment.isAdded) {
                    val text = s.toString().trim()
                    BankFieldValidator.updateFieldState(
                        requireContext(),
                        view?.findViewById(ResourceIds.view_holder_panier_fields_type3_bic_layout),
                        text,
                        true
                    )
                    // Reruns the full check so the button follows each edit of the BIC.
                    validateBankFields()
                }
            }
        })

        view?.findViewById<TextInputEditText?>(ResourceIds.view_holder_panier_fields_type3_iban_input)?.addTextChangedListener(object : TextWatcher {

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable) {
                if (this@PaymentStep3Fragment.isAdded) {
                    val text = s.toString().trim()
                    BankFieldValidator.updateFieldState(
                        requireContext(),
                        view?.findViewById(ResourceIds.view_holder_panier_fields_type3_iban_layout),
                        text,
                        true
                    )
                    validateBankFields()
                }
            }
        })

        // Sets the starting button state; with SEPA on and nothing chosen, it stays disabled.
        validateBankFields()
    }

    /**
     * Runs after onViewCreated, so a saved step list replaces the one from the arguments for later
     * calls such as submitPayment.
     */
    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        restoreActivatedSteps(savedInstanceState)
        super.onViewStateRestored(savedInstanceState)
    }

    /**
     * Must run after the view exists, since every lookup goes through view.
     */
    private fun setupViews() {
        reloadBasketItems()

        // An empty basket hides the payment mode choice. Otherwise the first item alone decides
        // whether it is shown.
        val paymentModeAvailable = BasketRepositoryHolder.INSTANCE.getRepository(requireContext()).getAll().firstOrNull()?.isPaymentModeAvailable() == true
        // disable default SEPA view and enable paymentModeAvailable
        if (paymentModeAvailable) {
            // Hide panerFieldsFields
            view?.findViewById<RelativeLayout?>(ResourceIds.view_holder_mode_payment)?.visibility = View.VISIBLE
            view?.findViewById<RelativeLayout?>(ResourceIds.view_holder_panier_fields)?.visibility = View.GONE
        } else {
            // Hide paymentModeAvailable
            view?.findViewById<RelativeLayout?>(ResourceIds.view_holder_mode_payment)?.visibility = View.GONE
            view?.findViewById<RelativeLayout?>(ResourceIds.view_holder_panier_fields)?.visibility = View.VISIBLE
        }

        // Disabled until an installment option is checked.
        view?.findViewById<AppCompatButton>(ResourceIds.button)?.isEnabled = false

        view?.findViewById<RadioGroup>(ResourceIds.checkout_validate_payement_mode_payment)?.setOnCheckedChangeListener { group, _ ->
            transferSelected = view?.findViewById<RadioGroup>(ResourceIds.checkout_validate_payement_mode_payment)?.checkedRadioButtonId == ResourceIds.mode_payement_type_2_payement
            PaymentViewHelper.populateInstallmentButtons(
                requireContext(), requireView().findViewById<RadioGroup>(ResourceIds.checkout_validate_payement_type), transferSelected
            )
            // A mode change forces a new installment choice before the button is enabled again.
            view?.findViewById<AppCompatButton>(ResourceIds.button)?.isEnabled = false
            dismissSnackbar()
            // show panierFields
            view?.findViewById<RelativeLayout?>(ResourceIds.view_holder_panier_fields)?.visibility = View.VISIBLE
        }

        view?.findViewById<RadioGroup>(ResourceIds.checkout_validate_payement_type)
            ?.setOnCheckedChangeListener { _, checkedId ->
                view?.findViewById<AppCompatButton>(ResourceIds.button)?.isEnabled = true
                // Info text for the installment option, shown only for non-one-time choices.
                val installmentTypeInfoTv: View? = view?.findViewById(ResourceIds.checkout_validate_payement_type_3x_info_text)
                requireView().findViewById<RadioButton>(checkedId).isChecked = true
                // A decoded value of 1 takes the one-time path; any other value is stored as
                // paymentType.
                if (PaymentViewHelper.decodeButtonId(checkedId) == 1) {
                    updatePaymentState(false)
                    setPaymentType(1)
                    // paymentModeAvailable was captured when setupViews ran, so removals made
                    // later through onProgress do not change it here.
                    if (paymentModeAvailable) {
                        dismissSnackbar()
                    }
                    installmentTypeInfoTv?.visibility = View.GONE
                    // hide panerFieldsFields
                    view?.findViewById<RelativeLayout?>(ResourceIds.view_holder_panier_fields_type3)?.visibility = View.GONE
                } else {
                    updatePaymentState(false)
                    if (paymentModeAvailable) {
                        showInstallmentsSnackbar(installmentTypeInfoTv)
                    }
                    // e.g. a decoded value of 3 becomes paymentType 3, so validateBankFields then
                    // requires BIC and IBAN when SEPA is enabled.
                    setPaymentType(PaymentViewHelper.decodeButtonId(checkedId))
                    installmentTypeInfoTv?.visibility = View.VISIBLE
                    if (BasketHelper.getConfig().isSepaEnabled()) {
                        view?.findViewById<RelativeLayout?>(ResourceIds.view_holder_panier_fields_type3)?.visibility = View.VISIBLE
                    }
                }
                // Runs last, so with SEPA enabled its result overrides the enable made at the
                // start of this listener.
                validateBankFields()
            }

        view?.findViewById<RecyclerView>(ResourceIds.cart_items_recycle_view)?.setHasFixedSize(false)
        // Items are stacked vertically; setHasFixedSize(false) lets the list's size change as
        // items are removed.
        view?.findViewById<RecyclerView>(ResourceIds.cart_items_recycle_view)?.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        // Passes this fragment as the ProgressListener, so the adapter can report a position to
        // onProgress.
        cartAdapter = PaymentStep3Adapter(basketItems, context, this)
        view?.findViewById<RecyclerView>(ResourceIds.cart_items_recycle_view)?.adapter = cartAdapter
    }

    /**
     * A null bundle, or one without the key, leaves the current list unchanged.
     */
    private fun restoreActivatedSteps(bundle: Bundle?) {
        if (bundle != null && bundle.containsKey("INTENT_PAYMENT_ACTIVATED_STEPS")) {
            activatedSteps = bundle.getIntegerArrayList("INTENT_PAYMENT_ACTIVATED_STEPS")!!
        }
    }

    private fun setPaymentType(paymentType: Int) {
        this.paymentType = paymentType
    }

    private fun updatePaymentState(enabled: Boolean) {}

    /**
     * No snackbar is made when the info view is missing; otherwise it is stored for
     * dismissSnackbar.
     */
    private fun showInstallmentsSnackbar(installmentTypeInfoTv: View?) {
        installmentTypeInfoTv?.let {
            snackbar = Snackbar.make(it, StringResources.payment_snackbar_multipleinstallments, Snackbar.LENGTH_LONG)
            snackbar?.show()
        }
    }

    /**
     * The list is cleared first, so if loading fails it stays empty and the error is only logged.
     */
    private fun reloadBasketItems() {
        basketItems.clear()
        try {
            basketItems.addAll(BasketRepositoryHolder.INSTANCE.getRepository(requireContext()).getAll())

            if (basketItems.isEmpty()) {
                // An empty basket asks the navigator to pop back, passing the step list and step
                // number 3.
                PaymentFlow.navigator.popToStep(requireActivity().supportFragmentManager, activatedSteps, 3)
            }

        } catch (e: Exception) {
            Logger.logError(e)
        }
    }

    companion object {

        /**
         * Stores the step list under the key that restoreActivatedSteps reads in onViewCreated.
         */
        fun newInstance(activatedSteps: ArrayList<Int>): PaymentStep3Fragment {
            val fragment = PaymentStep3Fragment()
            val args = Bundle()
            args.putIntegerArrayList("INTENT_PAYMENT_ACTIVATED_STEPS", activatedSteps)
            fragment.arguments = args
            return fragment
        }
    }
}
