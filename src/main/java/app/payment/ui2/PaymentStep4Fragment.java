/*
 * Step four of checkout, where the user picks a card or pays without one. onViewCreated clears any
 * card choice on the shared PaymentSessionManager order and builds the card list. It then either
 * dispatches a card-selection route (card payment) or submits the step at once. The translator
 * answers through render. CardList fills the list with saved cards plus a trailing new-card row,
 * Closed asks whether to save a new card, OpenLink launches the card-save contract, and Empty
 * completes checkout. Row selection and the save-card dialog write cardId and saveCard into the
 * shared order before submitStep dispatches CompleteRoute.
 */
package app.payment.ui2;

import cardsave.CardSaveContract;
import cardsave.CardSaveResult;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ViewSwitcher;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultLauncher;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter2.ItemViewHolder;
import app.adapter2.LayoutBindAdapter;
import app.config.AppConfig;
import app.config.InputLayouts;
import app.config.PaymentFlow;
import app.config.PaymentProgressBinder;
import app.config.PaymentSessionManager;
import app.config.ProfileViewHelper;
import app.map.panel.DrawerFragment;
import app.resources3.DrawableIds;
import app.resources3.LayoutIds;
import app.resources3.ResourceIds;
import app.resources3.StringResources;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import com.google.android.material.textfield.TextInputEditText;

import fr.torrolix.grandlac.drawer.NavigationDrawerItem;
import fr.torrolix.grandlac.ui.base.BaseTranslator;
import fr.torrolix.grandlac.ui.payment.step4.PaymentStep4Translator;
import fr.torrolix.ticket.common.model.payment.Card;
import fr.torrolix.ticket.common.model.payment.Extra;
import fr.torrolix.ticket.common.model.payment.Order;
import fr.torrolix.ticket.common.model.payment.PaymentMethod;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import androidx.core.content.ContextCompat;


import app.logging.Logger;

import util.ViewExtensionsKt;

public final class PaymentStep4Fragment extends DrawerFragment<PaymentRoute, PaymentState, PaymentStep4Translator> {
    /**
     * Shared creator; newInstance is the way to supply activated steps before the fragment is
     * shown.
     */
    public static final Factory FACTORY;
    /**
     * Holds the single step 4. The constructor hands this same list instance to every fragment
     * that gets no other list.
     */
    public static final ArrayList<Integer> defaultActivatedSteps;

    /**
     * Passed to the progress binder and saved in the instance-state bundle under
     * INTENT_PAYMENT_ACTIVATED_STEPS.
     */
    public ArrayList<Integer> activatedSteps;
    /**
     * -1 means no row is chosen. validateInput and the row radio buttons compare against it.
     */
    public int selectedIndex;
    /**
     * The same list instance is handed to the adapter, so showCards refills it in place instead of
     * replacing it.
     */
    public List<CardWrapper> cardWrappers;
    /**
     * Stays true until a saved-card row is picked. The pay button shows the save-card dialog only
     * while it is true.
     */
    public boolean isNewCard;
    /**
     * Assigned in onViewCreated. render's Empty branch throws if it runs before then.
     */
    public FragmentManager hostFragmentManager;
    /**
     * Its result is handled by onCardPaymentResult.
     */
    public final ActivityResultLauncher<String> paymentLauncher;

    public PaymentStep4Fragment() {
        activatedSteps = defaultActivatedSteps;
        selectedIndex = -1;
        cardWrappers = new ArrayList<CardWrapper>();
        isNewCard = true;
        PaymentStep4Fragment self = this;
        // Registered in the constructor because AndroidX requires result launchers to be
        // registered before the fragment is created.
        paymentLauncher = registerForActivityResult(
                new CardSaveContract(),
                result -> onCardPaymentResult(self, (CardSaveResult) result));
        Intrinsics.checkNotNullExpressionValue(paymentLauncher, "registerForActivityResul\u2026ragment()\n        }\n    }");
    }

    @Override
    public int getLayoutId() {
        return LayoutIds.fragment_payment_step4;
    }

    @Override
    public int getTitleRes() {
        return StringResources.checkout_informations_label_payement;
    }

    @Override
    public void render(PaymentState ui) {
        Intrinsics.checkNotNullParameter(ui, "ui");
        // Each state maps to one UI action; a state of any other type is ignored.
        if (ui instanceof PaymentState.Message) {
            showMessage(((PaymentState.Message) ui).getText());
        } else if (ui instanceof PaymentState.Toggle) {
            if (((PaymentState.Toggle) ui).getEnabled()) {
                enableControls();
            } else {
                disableControls();
            }
        } else if (ui instanceof PaymentState.Failure) {
            showError(((PaymentState.Failure) ui).getError());
        } else if (ui instanceof PaymentState.Empty) {
            // Empty means the order needs no further input here, so checkout completes with the
            // activity's fragment manager.
            PaymentFlow.FlowNavigator navigator = PaymentFlow.navigator;
            Context context = requireContext();
            Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
            FragmentManager fragmentManager = hostFragmentManager;
            // throwUninitializedPropertyAccessException always throws, so the null assignment
            // after it never runs.
            if (fragmentManager == null) {
                Intrinsics.throwUninitializedPropertyAccessException("hostFragmentManager");
                fragmentManager = null;
            }
            navigator.completeCheckout(context, fragmentManager, this);
        } else if (ui instanceof PaymentState.CardList) {
            showCards(((PaymentState.CardList) ui).getCards());
        } else if (ui instanceof PaymentState.Closed) {
            showSaveCardDialog();
        } else if (ui instanceof PaymentState.OpenLink) {
            // The link is the contract's input, and the outcome comes back to onCardPaymentResult.
            paymentLauncher.launch(((PaymentState.OpenLink) ui).getLink());
        }
    }

    @Override
    public boolean isKeyboardAdjusted() {
        return false;
    }

    @Override
    public boolean isFabVisible() {
        return true;
    }

    @Override
    public boolean usesStatusBarPadding() {
        return false;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        Intrinsics.checkNotNullParameter(outState, "outState");
        // Restored by restoreActivatedSteps, both in setupRecyclerView and in onViewStateRestored.
        outState.putIntegerArrayList("INTENT_PAYMENT_ACTIVATED_STEPS", activatedSteps);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        // Kept for render's Empty branch, which needs a fragment manager when completing checkout.
        FragmentManager supportFragmentManager = requireActivity().getSupportFragmentManager();
        Intrinsics.checkNotNullExpressionValue(supportFragmentManager, "requireActivity().supportFragmentManager");
        hostFragmentManager = supportFragmentManager;
        PaymentSessionManager paymentSession = PaymentSessionManager.INSTANCE;
        // Clearing cardId and saveCard keeps a card choice from an earlier visit out of this
        // order.
        paymentSession.getOrder().setCardId(null);
        paymentSession.getOrder().setSaveCard(false);
        // Sets the adapter that showCards and selectCard later notify.
        setupRecyclerView(savedInstanceState);
        bindBankInfoButton();
        // For a card payment the translator is asked for the card list. Any other method goes
        // straight to submitStep, where validateInput passes because the method is not CARD.
        if (Intrinsics.areEqual(paymentSession.getOrder().getPaymentMethod(), PaymentMethod.CARD.getValue())) {
            goToPaymentStep();
        } else {
            submitStep();
        }
    }

    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        // Runs after onViewCreated, so the steps are restored a second time here; they were
        // already restored in setupRecyclerView.
        restoreActivatedSteps(savedInstanceState);
        super.onViewStateRestored(savedInstanceState);
    }

    public final void goToPaymentStep() {
        // When payment is unavailable, shows a network error and goes back instead of dispatching.
        if (!InputLayouts.isPaymentAvailable()) {
            showNetworkError();
            return;
        }
        dispatch(new PaymentRoute.CardSelectionRoute());
    }

    public final void bindBankInfoButton() {
        View view = getView();
        PaymentStep4Fragment self = this;
        ((AppCompatButton) (view == null ? null : view.findViewById(ResourceIds.bank_info_button))).setOnClickListener(v -> onBankInfoButtonClick(self, v));
    }

    public final void setupRecyclerView(Bundle savedInstanceState) {
        // onViewCreated runs before onViewStateRestored, so restoring here lets the progress
        // binder below see the saved steps.
        if (savedInstanceState != null) {
            restoreActivatedSteps(savedInstanceState);
        }
        ProfileViewHelper.bindProfile(getView(), getActivity());
        // 4 is this screen's position in the checkout progress.
        PaymentProgressBinder.INSTANCE.bindProgress(requireContext(), getView(), 4, activatedSteps);
        View view = getView();
        ((RecyclerView) (view == null ? null : view.findViewById(ResourceIds.bank_info_recycle_view))).setAdapter(new LayoutBindAdapter<>(LayoutIds.view_holder_bank_card_infos_select, cardWrappers, (holder, cardWrapper, position) -> {
            invoke((ItemViewHolder) holder, (CardWrapper) cardWrapper, ((Number) position).intValue());
            return Unit.INSTANCE;
        }));
    }

    public final void selectCard(int position) {
        // Every row is redrawn, so the old radio button turns off and the new one turns on.
        selectedIndex = position;
        View view = getView();
        RecyclerView.Adapter adapter = ((RecyclerView) (view == null ? null : view.findViewById(ResourceIds.bank_info_recycle_view))).getAdapter();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        // Example with two saved cards: positions 0 and 1 set isNewCard false, clear saveCard and
        // store that card's id. Position 2, the null-card row, sets isNewCard true and clears
        // cardId; saveCard is then set by the save-card dialog.
        if (cardWrappers.get(selectedIndex).getCard() != null) {
            isNewCard = false;
            PaymentSessionManager sessionManager = PaymentSessionManager.INSTANCE;
            sessionManager.getOrder().setSaveCard(false);
            Order order = sessionManager.getOrder();
            Card card = cardWrappers.get(selectedIndex).getCard();
            order.setCardId(card == null ? null : card.getId());
        } else {
            isNewCard = true;
            PaymentSessionManager.Companion.getOrder().setCardId(null);
        }
        View view2 = getView();
        ((AppCompatButton) (view2 == null ? null : view2.findViewById(ResourceIds.bank_info_button))).setEnabled(true);
    }

    /** The pay button follows the view model's Toggle: off while an order is being placed. */
    public final void enableControls() {
        setPayButtonEnabled(true);
    }

    public final void disableControls() {
        setPayButtonEnabled(false);
    }

    /**
     * Unlike the other lookups here, a missing view or button is tolerated.
     */
    private void setPayButtonEnabled(boolean enabled) {
        View view = getView();
        View button = view == null ? null : view.findViewById(ResourceIds.bank_info_button);
        if (button != null) button.setEnabled(enabled);
    }

    /** Paying by card, a listed card row (a saved card or a new one) must be chosen before the order is placed; with no saved card none is listed and a new card is paid. */
    public final boolean validateInput(boolean showErrors) {
        // Trace: method CARD, selectedIndex -1 and three rows gives false. Method CARD with no
        // rows yet, or any selected row, gives true. Any other method always gives true.
        boolean valid = !PaymentMethod.CARD.getValue().equals(PaymentSessionManager.INSTANCE.getOrder().getPaymentMethod()) || selectedIndex >= 0 || cardWrappers.isEmpty();
        if (!valid && showErrors) showMessageRes(StringResources.common_alert_mandatory);
        return valid;
    }

    public final void submitStep() {
        // Navigation happens only when validateInput(true) passes; otherwise the pay button is re-enabled.
        if (validateInput(true)) {
            dispatch(new PaymentRoute.CompleteRoute());
        } else {
            enableControls();
        }
    }

    /**
     * Hides the progress bar, shows the card switcher on its first child, then rebuilds the rows.
     */
    public final void showCards(List<Card> cards) {
        View view = getView();
        ViewExtensionsKt.appliesInvisible(view == null ? null : view.findViewById(ResourceIds.progress_bar_payment));
        View view2 = getView();
        ViewExtensionsKt.appliesVisible(view2 == null ? null : view2.findViewById(ResourceIds.vsw_card_payment));
        View view3 = getView();
        ((ViewSwitcher) (view3 == null ? null : view3.findViewById(ResourceIds.vsw_card_payment))).setDisplayedChild(0);
        cardWrappers.clear();
        List<CardWrapper> list = cardWrappers;
        // Presized to the card count, or to 10 when the input's size is unknown.
        ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(cards, 10));
        Iterator<Card> iterator = cards.iterator();
        while (iterator.hasNext()) {
            arrayList.add(new CardWrapper(iterator.next()));
        }
        list.addAll(arrayList);
        // The trailing null wrapper is the new-card row, added even when cards is empty. Two cards
        // give rows 0 and 1 for the saved cards and row 2 for a new card.
        cardWrappers.add(new CardWrapper(null));
        View view4 = getView();
        // Notifies only when an adapter is set; setupRecyclerView normally sets one first.
        RecyclerView.Adapter adapter = ((RecyclerView) (view4 != null ? view4.findViewById(ResourceIds.bank_info_recycle_view) : null)).getAdapter();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    public final void showNetworkError() {
        // After the message, backs out of the screen through the activity's back handling.
        showMessage(requireContext().getString(StringResources.common_alert_network_error));
        ComponentActivity activity = getActivity();
        if (activity != null) {
            activity.onBackPressed();
        }
    }

    public final void showError(Throwable error) {
        // The throwable's message may be null and is passed to showMessage as is.
        showMessage(error.getMessage());
        ComponentActivity activity = getActivity();
        if (activity != null) {
            activity.onBackPressed();
        }
    }

    public final void restoreActivatedSteps(Bundle bundle) {
        // A bundle without the key leaves activatedSteps unchanged; a null stored list falls back
        // to the default.
        if (bundle != null && bundle.containsKey("INTENT_PAYMENT_ACTIVATED_STEPS")) {
            ArrayList<Integer> restored = bundle.getIntegerArrayList("INTENT_PAYMENT_ACTIVATED_STEPS");
            activatedSteps = restored == null ? defaultActivatedSteps : restored;
        }
    }

    public final void showSaveCardDialog() {
        PaymentStep4Fragment self = this;

        // Yes stores saveCard true and No stores false; both then go on to submitStep.
        Runnable onConfirm = () -> onSaveCardConfirmed(self);

        Runnable onCancel = () -> onSaveCardDeclined(self);

        showAlertRes(
                StringResources.app_name, StringResources.popup_savecard_label,
                StringResources.common_button_yes, StringResources.common_button_no,
                onConfirm, onCancel,
                null);
    }

    @Override
    public PaymentStep4Translator createTranslator() {
        FragmentActivity activity = requireActivity();
        Intrinsics.checkNotNullExpressionValue(activity, "requireActivity()");
        // Scoped to the activity, so the translator outlives this fragment's view and is shared
        // with other fragments of the same activity that use the same class.
        ViewModel viewModel = new ViewModelProvider(activity, BaseTranslator.Companion).get(PaymentStep4Translator.class);
        Intrinsics.checkNotNullExpressionValue(viewModel, "ViewModelProvider(this, …tory).get(VM::class.java)");
        return (PaymentStep4Translator) viewModel;
    }

    @Override
    public NavigationDrawerItem getDrawerItem() {
        return null;
    }

    @Override
    public boolean hasDrawerSelection() {
        return true;
    }

    /**
     * Success completes checkout with the activity's fragment manager. Failure shows the result's
     * message, if any, and pops this screen off the parent's back stack.
     */
    public static final void onCardPaymentResult(PaymentStep4Fragment this$0, CardSaveResult result) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");

        if (result.isSuccess()) {
            PaymentFlow.FlowNavigator navigator = PaymentFlow.navigator;
            FragmentActivity activity = this$0.requireActivity();
            Intrinsics.checkNotNullExpressionValue(activity, "requireActivity()");

            FragmentManager fragmentManager2 = this$0.requireActivity().getSupportFragmentManager();
            Intrinsics.checkNotNullExpressionValue(fragmentManager2, "requireActivity().supportFragmentManager");

            navigator.completeCheckout(activity, fragmentManager2, this$0);
        } else {
            String message = result.getMessage();
            if (message != null) {
                this$0.showMessage(message);
            }
            this$0.popBackStack();
        }
    }

    public final void popBackStack() {
        getParentFragmentManager().popBackStack();
    }

    /**
     * Static accessor for the selection, read by the row binder in invoke.
     */
    public static final int getSelectedIndex(PaymentStep4Fragment paymentStep4Fragment) {
        return paymentStep4Fragment.selectedIndex;
    }

    // Binds one card row of the list; a wrapper without a card stands for "another card".
    private final void invoke(ItemViewHolder $this$invoke, CardWrapper cardWrapper, int index) {
        Intrinsics.checkNotNullParameter($this$invoke, "$this$$receiver");
        Intrinsics.checkNotNullParameter(cardWrapper, "cardWrapper");
        Card card = cardWrapper.getCard();
        Unit unit = null;
        if (card != null) {
            PaymentStep4Fragment this$0 = this;

            View view = $this$invoke.getView();
            ViewExtensionsKt.appliesVisible(view == null ? null : view.findViewById(ResourceIds.bank_card_infos_content_container));

            View view2 = $this$invoke.getView();
            AppCompatTextView label = (AppCompatTextView) (view2 == null ? null : view2.findViewById(ResourceIds.bank_card_label));
            // The format argument is the one-based row number: row 0 gets 1.
            String format = this$0.requireContext().getString(StringResources.checkout_select_card_label_list_opt);
            Intrinsics.checkNotNullExpressionValue(format, "requireContext().getStri\u2026lect_card_label_list_opt)");
            String text = String.format(format, Arrays.copyOf(new Object[]{Integer.valueOf(index + 1)}, 1));
            Intrinsics.checkNotNullExpressionValue(text, "java.lang.String.format(format, *args)");
            label.setText(text);

            View view3 = $this$invoke.getView();
            Extra extra = card.getExtra();
            ((TextInputEditText) (view3 == null ? null : view3.findViewById(ResourceIds.bank_card_number))).setText(extra == null ? null : extra.getNumber());

            View view4 = $this$invoke.getView();
            Extra extra2 = card.getExtra();
            ((TextInputEditText) (view4 == null ? null : view4.findViewById(ResourceIds.bank_card_date))).setText(extra2 == null ? null : extra2.getExpiryDate());
            // A non-null unit records that the saved-card branch ran; null selects the new-card
            // layout below.
            unit = Unit.INSTANCE;
        }
        if (unit == null) {
            View view5 = $this$invoke.getView();
            ((AppCompatTextView) (view5 == null ? null : view5.findViewById(ResourceIds.bank_card_label))).setText(StringResources.checkout_select_card_button_other_card_opt);

            View view6 = $this$invoke.getView();
            View container = view6 == null ? null : view6.findViewById(ResourceIds.bank_card_infos_content_container);
            Intrinsics.checkNotNullExpressionValue(container, "bank_card_infos_content_container");
            ViewExtensionsKt.appliesGone(container);
        }

        View view7 = $this$invoke.getView();
        ((ImageView) (view7 == null ? null : view7.findViewById(ResourceIds.bank_card_radio_button))).setImageDrawable(getSelectedIndex(this) == index ? ContextCompat.getDrawable(requireContext(), DrawableIds.button_radio_selected) : ContextCompat.getDrawable(requireContext(), DrawableIds.button_radio_unselected));

        View view8 = $this$invoke.getView();
        ((ImageView) (view8 == null ? null : view8.findViewById(ResourceIds.bank_card_radio_button))).setSelected(getSelectedIndex(this) == index);

        View view9 = $this$invoke.getView();
        // The click listener is attached only the first time this radio view is bound. It reads the
        // row index from the tag, which is set on every bind.
        ((ImageView) (view9 == null ? null : view9.findViewById(ResourceIds.bank_card_radio_button))).setTag(Integer.valueOf(index));
        if (!((ImageView) (view9 == null ? null : view9.findViewById(ResourceIds.bank_card_radio_button))).hasOnClickListeners()) {
            PaymentStep4Fragment self = this;
            View view10 = $this$invoke.getView();
            View view11 = view10 != null ? view10.findViewById(ResourceIds.bank_card_radio_button) : null;
            ((ImageView) view11).setOnClickListener(v -> selectIndex(self, ((Integer) v.getTag()).intValue()));
        }
    }

    /**
     * A null card marks the new-card row appended by showCards.
     */
    public static final class CardWrapper {

        public final Card card;

        public CardWrapper(Card card) {
            this.card = card;
        }

        public final Card getCard() {
            return this.card;
        }
    }

    static {
        FACTORY = new Factory(null);
        // arrayListOf builds a mutable list holding just 4.
        defaultActivatedSteps = CollectionsKt.arrayListOf(new Integer[]{4});
    }

    public static final class Factory {

        public Factory() {
        }

        public Factory(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * The list is stored as given, so the caller's list becomes the fragment's activatedSteps.
         */
        public final PaymentStep4Fragment newInstance(ArrayList<Integer> activatedSteps) {
            Intrinsics.checkNotNullParameter(activatedSteps, "activatedSteps");
            PaymentStep4Fragment fragment = new PaymentStep4Fragment();
            PaymentStep4Fragment.setActivatedSteps(fragment, activatedSteps);
            return fragment;
        }
    }

    public static final void selectIndex(PaymentStep4Fragment fragment, int position) {
        fragment.selectCard(position);
    }

    public static final void setActivatedSteps(PaymentStep4Fragment fragment, ArrayList<Integer> activatedSteps) {
        fragment.activatedSteps = activatedSteps;
    }

    /**
     * The pay button is disabled first, before any dialog or navigation. submitStep re-enables it
     * when validation fails.
     */
    public static final void onBankInfoButtonClick(PaymentStep4Fragment this$0, View view) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        View viewButton = this$0.getView();

        ((AppCompatButton) (viewButton == null ? null : viewButton.findViewById(ResourceIds.bank_info_button))).setEnabled(false);

        // The save-card question is asked only when the payment API is enabled and the new-card
        // row (or no row) is chosen.
        if (AppConfig.getPaymentApi().isEnabled()) {
            if (this$0.isNewCard) {
                this$0.showSaveCardDialog();
            } else {
                this$0.submitStep();
            }
        } else {
            this$0.submitStep();
        }
    }

    public static final void onSaveCardConfirmed(PaymentStep4Fragment self) {
        Intrinsics.checkNotNullParameter(self, "this$0");

        Logger.debug("redirect to payment with new card saving it");
        PaymentSessionManager sessionManager = PaymentSessionManager.INSTANCE;
        // Sets saveCard before submitStep so the order carries the choice when CompleteRoute is
        // dispatched.
        sessionManager.getOrder().setSaveCard(Boolean.TRUE);
        self.submitStep();
    }

    public static final void onSaveCardDeclined(PaymentStep4Fragment self) {
        Intrinsics.checkNotNullParameter(self, "this$0");

        Logger.debug("redirect to payment with new card not saving it");
        PaymentSessionManager sessionManager = PaymentSessionManager.INSTANCE;
        sessionManager.getOrder().setSaveCard(Boolean.FALSE);
        self.submitStep();
    }
}
