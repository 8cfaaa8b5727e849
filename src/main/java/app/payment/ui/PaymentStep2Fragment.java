/*
 * Drives the second checkout step, where the user picks a payment option from radio-style rows
 * and, for option 2, fills in a postal address. selectedPaymentStep records the choice and decides
 * two things: whether the Next button needs the street, city and zip fields to validate, and what
 * submitPayment writes into the shared order held by PaymentSessionManager before handing
 * activatedSteps to the payment navigator. activatedSteps arrives in the arguments, is saved under
 * the same key and is read back after recreation. Choosing option 2 also animates the profile
 * panel using panelHeight and initialPanelTop, captured in onViewCreated, and scrolls the form to
 * its bottom.
 */
package app.payment.ui;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import app.config.InputLayouts;
import app.config.PaymentFlow;
import app.config.PaymentSessionManager;
import app.config.PaymentProgressBinder;
import app.config.ProfileViewHelper;

import fr.torrolix.grandlac.drawer.NavigationDrawerItem;
import fr.torrolix.grandlac.ui.base.BaseTranslator;
import fr.torrolix.grandlac.ui.payment.step2.PaymentStep2Translator;
import fr.torrolix.ticket.common.model.UserAddress;

import app.map.panel.DrawerFragment;

import java.util.ArrayList;

import app.logging.Logger;

import kotlin.Unit;

import app.resources3.DrawableIds;
import app.resources3.LayoutIds;
import app.resources3.ResourceIds;
import app.resources3.StringResources;

import validation.FieldValidator;

/**
 * render ignores whatever the translator pushes; everything this screen shows is driven by the
 * view listeners set in onViewCreated.
 */
public final class PaymentStep2Fragment extends DrawerFragment<Object, PaymentStep2View, PaymentStep2Translator> {

    /**
     * Static holder for newInstance, the factory that puts the enabled step ids into the fragment
     * arguments.
     */
    public static final Companion Companion = new Companion(null);

    /**
     * Panel height with the name line's layout height subtracted, computed once per view creation
     * and passed to the panel animation together with panelHeight.
     */
    public int initialPanelTop;
    /**
     * Ids of the checkout steps enabled for this flow; forwarded to the progress binder and the
     * navigator and kept across recreation.
     */
    public ArrayList<Integer> activatedSteps = new ArrayList();
    public int panelHeight;

    /**
     * Whether the posted scroll to the bottom has run; reset by each expand or collapse so the
     * next expand scrolls again.
     */
    public boolean scrolled;
    /**
     * Starts at 0; the row click listeners set it to 1 or 2.
     */
    public int selectedPaymentStep;


    public static final class Companion {
        public Companion() {}

        public final PaymentStep2Fragment newInstance(ArrayList<Integer> activatedSteps2) {
            Intrinsics.checkNotNullParameter(activatedSteps2, "activatedSteps");
            PaymentStep2Fragment fragment = new PaymentStep2Fragment();
            Bundle args = new Bundle();
            // This key must match the one read by restoreActivatedSteps and written by
            // onSaveInstanceState.
            args.putIntegerArrayList("INTENT_PAYMENT_ACTIVATED_STEPS", activatedSteps2);
            fragment.setArguments(args);
            return fragment;
        }

        /**
         * Takes an ignored marker and delegates to the no-argument constructor; the static
         * Companion field is built this way.
         */
        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    /** Scrolls the payment form to its bottom and marks it as scrolled. */
    public static final void scrollPaymentToBottom(PaymentStep2Fragment fragment) {
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        View view = fragment.getView();
        // The posted lambda may run after the view is gone, so a missing layout or scroll view
        // just returns without marking the form scrolled.
        ScrollView payment2Scroll = (ScrollView) (view == null ? null : view.findViewById(ResourceIds.payment2_scroll));
        if (payment2Scroll == null) {
            return;
        }
        payment2Scroll.fullScroll(View.FOCUS_DOWN);
        // Setting the flag makes later calls to scrollToPaymentIfNeeded do nothing until expand or
        // collapse clears it.
        fragment.setScrolled(true);
    }

    /**
     * Gives the text watchers an explicit instance check before they touch views.
     */
    public static final boolean checkViewReady(PaymentStep2Fragment fragment) {
        return fragment.isViewReady();
    }

    /**
     * The three click helpers take the fragment explicitly so the lambdas in onViewCreated can
     * forward the clicked view. Row 1 collapses the address form, row 2 expands it, and Next
     * submits.
     */
    public static final void onPayment1Click(PaymentStep2Fragment fragment, View view) {
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        fragment.collapseAddressPayment(view);
    }

    public static final void onPayment2Click(PaymentStep2Fragment fragment, View view) {
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        fragment.expandAddressPayment(view);
    }

    public static final void onNextStepClick(PaymentStep2Fragment fragment, View view) {
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        fragment.submitPayment();
    }

    /** Looks up a view in this fragment's layout, or returns null when there is no layout. */
    private View findInView(int id) {
        View view = getView();
        return view == null ? null : view.findViewById(id);
    }

    /**
     * Replaces activatedSteps only when the bundle holds the key. A null bundle or a missing key
     * keeps the current list, while a key mapped to null throws from the not-null check.
     */
    public final void restoreActivatedSteps(Bundle bundle) {
        if (bundle != null && bundle.containsKey("INTENT_PAYMENT_ACTIVATED_STEPS")) {
            ArrayList<Integer> integerArrayList = bundle.getIntegerArrayList("INTENT_PAYMENT_ACTIVATED_STEPS");
            Intrinsics.checkNotNull(integerArrayList);
            Intrinsics.checkNotNullExpressionValue(integerArrayList, "bundle.getIntegerArrayLi\u2026AYMENT_ACTIVATED_STEPS)!!");
            activatedSteps = integerArrayList;
        }
    }

    /**
     * Posting defers the scroll to a later pass on the UI thread, after the current click
     * handling, so the container just made visible by expandAddressPayment can take part in the
     * new bottom.
     */
    public final void scrollToPaymentIfNeeded() {
        if (!this.scrolled) {
            ScrollView payment2Scroll = (ScrollView) findInView(ResourceIds.payment2_scroll);
            if (payment2Scroll != null) {
                PaymentStep2Fragment fragment = this;
                payment2Scroll.post(() -> scrollPaymentToBottom(fragment));
            }
        }
    }

    public final void expandAddressPayment(View it) {
        LinearLayout address_details_payment_container = (LinearLayout) findInView(ResourceIds.address_details_payment_container);
        address_details_payment_container.setVisibility(View.VISIBLE);
        // The panel animates open only on a change into option 2, so tapping row 2 again does not
        // replay it; the radio images and the button are still refreshed.
        if (this.selectedPaymentStep != 2) {
            ProfileViewHelper.animateHeight(true, findInView(ResourceIds.included_panel_profile), this.panelHeight, this.initialPanelTop);
        }
        this.selectedPaymentStep = 2;
        ((ImageView) findInView(ResourceIds.button_radio_payment_method1)).setImageResource(DrawableIds.button_radio_unselected);
        ((ImageView) findInView(ResourceIds.button_radio_payment_method2)).setImageResource(DrawableIds.button_radio_selected);
        ((ImageView) findInView(ResourceIds.button_radio_payment_method3)).setImageResource(DrawableIds.button_radio_unselected);
        InputLayouts.hideKeyboard(getActivity(), it);
        updateNextButton();
        // Clearing the flag first lets scrollToPaymentIfNeeded post a fresh scroll on every
        // expand.
        this.scrolled = false;
        scrollToPaymentIfNeeded();
    }

    public final void collapseAddressPayment(View it) {
        LinearLayout address_details_payment_container = (LinearLayout) findInView(ResourceIds.address_details_payment_container);
        // Collapsing animates the panel back on every call, with no guard on the previous choice.
        address_details_payment_container.setVisibility(View.GONE);
        this.selectedPaymentStep = 1;
        ((ImageView) findInView(ResourceIds.button_radio_payment_method1)).setImageResource(DrawableIds.button_radio_selected);
        ((ImageView) findInView(ResourceIds.button_radio_payment_method2)).setImageResource(DrawableIds.button_radio_unselected);
        ((ImageView) findInView(ResourceIds.button_radio_payment_method3)).setImageResource(DrawableIds.button_radio_unselected);
        updateNextButton();
        InputLayouts.hideKeyboard(getActivity(), it);
        ProfileViewHelper.animateHeight(false, findInView(ResourceIds.included_panel_profile), this.panelHeight, this.initialPanelTop);
        this.scrolled = false;
    }

    /** The profile panel's height without its name line, which the panel hides while the address form shows. */
    public final int getInitialPanelTop() {
        // Worked example: panelHeight 300 and a name view with layout height 60 give 240. A
        // wrap_content or match_parent height is negative, counts as 0 and gives 300, and a
        // missing name view also counts as 0.
        View name = findInView(ResourceIds.included_panel_profile).findViewById(ResourceIds.profil_textview);
        int nameHeight = name == null ? 0 : Math.max(0, name.getLayoutParams().height);
        return Math.max(0, this.panelHeight - nameHeight);
    }

    /** The form's views exist (between onViewCreated and onDestroyView). */
    public final boolean isViewReady() {
        return getView() != null;
    }

    public final void setScrolled(boolean z) {
        this.scrolled = z;
    }

    @Override
    public PaymentStep2Translator createTranslator() {
        // The translator comes from the activity's ViewModel store through the base factory, so it
        // is shared with other fragments of that activity and outlives this fragment's recreation.
        FragmentActivity requireActivity = requireActivity();
        Intrinsics.checkNotNullExpressionValue(requireActivity, "requireActivity()");
        ViewModel viewModel = new ViewModelProvider(requireActivity, BaseTranslator.Companion).get(PaymentStep2Translator.class);
        Intrinsics.checkNotNullExpressionValue(viewModel, "ViewModelProvider(this, \u2026tory).get(VM::class.java)");
        return (PaymentStep2Translator) viewModel;
    }

    @Override
    public int getLayoutId() {
        return LayoutIds.fragment_payment_step2;
    }

    @Override
    public int getTitleRes() {
        return StringResources.checkout_informations_label_payement;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        Intrinsics.checkNotNullParameter(outState, "outState");
        // Saved before the superclass call, under the key that restoreActivatedSteps reads.
        outState.putIntegerArrayList("INTENT_PAYMENT_ACTIVATED_STEPS", this.activatedSteps);
        super.onSaveInstanceState(outState);
    }

    @Override
    public boolean usesStatusBarPadding() {
        return false;
    }

    @Override
    public NavigationDrawerItem getDrawerItem() {
        return null;
    }

    @Override
    public boolean hasDrawerSelection() {
        return true;
    }

    @Override
    public boolean isFabVisible() {
        return true;
    }

    @Override
    public boolean isKeyboardAdjusted() {
        return false;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        PaymentStep2Fragment fragment = this;
        ((LinearLayout) findInView(ResourceIds.payment1)).setOnClickListener(v -> onPayment1Click(fragment, v));
        ((LinearLayout) findInView(ResourceIds.payment2)).setOnClickListener(v -> onPayment2Click(fragment, v));
        ((AppCompatButton) findInView(ResourceIds.button_payment_next_step)).setOnClickListener(v -> onNextStepClick(fragment, v));
        // Arguments take priority: when any arguments bundle exists it is used even if it lacks
        // the key, and savedInstanceState is consulted here only when there are none.
        // onViewStateRestored later reads savedInstanceState again.
        Unit unit = null;
        Bundle arguments = getArguments();
        if (arguments != null) {
            restoreActivatedSteps(arguments);
            unit = Unit.INSTANCE;
        }
        if (unit == null) {
            restoreActivatedSteps(savedInstanceState);
        }
        ProfileViewHelper.bindProfile(view, getActivity());
        // Progress is bound after activatedSteps is restored, so it reflects the list taken from
        // the arguments or the saved state.
        PaymentProgressBinder.INSTANCE.bindProgress(requireActivity().getApplicationContext(), view, 2, this.activatedSteps);
        TextInputEditText payment_street_number = (TextInputEditText) findInView(ResourceIds.payment_street_number);
        // Each of the four address fields gets an identical watcher. Only afterTextChanged acts,
        // revalidating the Next button on every edit, and only while the fragment still has its
        // view.
        payment_street_number.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                Intrinsics.checkNotNullParameter(editable, "editable");
                if (PaymentStep2Fragment.checkViewReady(PaymentStep2Fragment.this)) {
                    PaymentStep2Fragment.this.updateNextButton();
                }
            }

            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
                Intrinsics.checkNotNullParameter(charSequence, "charSequence");
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                Intrinsics.checkNotNullParameter(charSequence, "charSequence");
            }
        });
        TextInputEditText payment_zip_code = (TextInputEditText) findInView(ResourceIds.payment_zip_code);
        payment_zip_code.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                Intrinsics.checkNotNullParameter(editable, "editable");
                if (PaymentStep2Fragment.checkViewReady(PaymentStep2Fragment.this)) {
                    PaymentStep2Fragment.this.updateNextButton();
                }
            }

            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
                Intrinsics.checkNotNullParameter(charSequence, "charSequence");
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                Intrinsics.checkNotNullParameter(charSequence, "charSequence");
            }
        });
        TextInputEditText payment_city = (TextInputEditText) findInView(ResourceIds.payment_city);
        payment_city.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                Intrinsics.checkNotNullParameter(editable, "editable");
                if (PaymentStep2Fragment.checkViewReady(PaymentStep2Fragment.this)) {
                    PaymentStep2Fragment.this.updateNextButton();
                }
            }

            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
                Intrinsics.checkNotNullParameter(charSequence, "charSequence");
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                Intrinsics.checkNotNullParameter(charSequence, "charSequence");
            }
        });
        TextInputEditText payment_street = (TextInputEditText) findInView(ResourceIds.payment_street);
        payment_street.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                Intrinsics.checkNotNullParameter(editable, "editable");
                if (PaymentStep2Fragment.checkViewReady(PaymentStep2Fragment.this)) {
                    PaymentStep2Fragment.this.updateNextButton();
                }
            }

            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
                Intrinsics.checkNotNullParameter(charSequence, "charSequence");
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                Intrinsics.checkNotNullParameter(charSequence, "charSequence");
            }
        });
        ((TextInputEditText) findInView(ResourceIds.payment_street_number)).setOnFocusChangeListener((v, hasFocus) -> onStreetNumberFocusChange(v, hasFocus));
        ((TextInputEditText) findInView(ResourceIds.payment_zip_code)).setOnFocusChangeListener((v, hasFocus) -> onZipCodeFocusChange(v, hasFocus));
        ((TextInputEditText) findInView(ResourceIds.payment_street)).setOnFocusChangeListener((v, hasFocus) -> onStreetFocusChange(v, hasFocus));
        ((TextInputEditText) findInView(ResourceIds.payment_city)).setOnFocusChangeListener((v, hasFocus) -> onCityFocusChange(v, hasFocus));
        // panelHeight must be read before getInitialPanelTop, which subtracts from it; both are
        // layout-params heights, not measured sizes.
        View included_panel_profile = findInView(ResourceIds.included_panel_profile);
        this.panelHeight = included_panel_profile.getLayoutParams().height;
        this.initialPanelTop = getInitialPanelTop();
    }

    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        // Runs after onViewCreated, so a list found in the saved state replaces the one taken from
        // the arguments.
        restoreActivatedSteps(savedInstanceState);
        super.onViewStateRestored(savedInstanceState);
    }

    public final void updateNextButton() {
        boolean isValidForm;
        AppCompatButton button_payment_next_step = (AppCompatButton) findInView(ResourceIds.button_payment_next_step);
        // Option 1 enables Next without checks. Any other value, including 0 before a choice,
        // needs street, city and zip code to pass FieldValidator in that order, stopping at the
        // first failure; the street number is not checked.
        if (this.selectedPaymentStep == 1 || (FieldValidator.Companion.validate(requireActivity().getApplicationContext(), (TextInputLayout) findInView(ResourceIds.layout_payment_street), String.valueOf(((TextInputEditText) findInView(ResourceIds.payment_street)).getText()), true) && FieldValidator.Companion.validate(requireActivity().getApplicationContext(), (TextInputLayout) findInView(ResourceIds.layout_payment_city), String.valueOf(((TextInputEditText) findInView(ResourceIds.payment_city)).getText()), true) && FieldValidator.Companion.validate(requireActivity().getApplicationContext(), (TextInputLayout) findInView(ResourceIds.layout_payment_zip_code), String.valueOf(((TextInputEditText) findInView(ResourceIds.payment_zip_code)).getText()), true))) {
            isValidForm = true;
        } else {
            isValidForm = false;
        }
        button_payment_next_step.setEnabled(isValidForm);
    }

    public final void submitPayment() {
        // Options 1 and 3 reset the order to step 0 with no address, and option 2 sets step 1 and
        // stores the typed address. Any other value, such as 0 when no row was tapped, leaves the
        // order as it was, and the navigator is called in every case.
        switch (this.selectedPaymentStep) {
            case 1:
                PaymentSessionManager.INSTANCE.getOrder().setStep(0);
                PaymentSessionManager.INSTANCE.getOrder().setAddress((UserAddress) null);
                break;
            case 2:
                PaymentSessionManager.INSTANCE.getOrder().setStep(1);
                try {
                    // UserAddress takes city, zip code, street and street number in that order. If
                    // building or storing it throws, the error is only logged and the order keeps
                    // step 1 with whatever address it held.
                    UserAddress address = new UserAddress(String.valueOf(((TextInputEditText) findInView(ResourceIds.payment_city)).getText()), String.valueOf(((TextInputEditText) findInView(ResourceIds.payment_zip_code)).getText()), String.valueOf(((TextInputEditText) findInView(ResourceIds.payment_street)).getText()), String.valueOf(((TextInputEditText) findInView(ResourceIds.payment_street_number)).getText()));
                    PaymentSessionManager.INSTANCE.getOrder().setAddress(address);
                } catch (Exception e) {
                    Logger.logError(e);
                }
                break;
            case 3:
                PaymentSessionManager.INSTANCE.getOrder().setStep(0);
                PaymentSessionManager.INSTANCE.getOrder().setAddress((UserAddress) null);
                break;
        }
        // Navigation runs even when the address could not be stored.
        PaymentFlow.navigator.nextAfterStep2(this.activatedSteps, this);
    }

    /**
     * The four focus handlers are empty, so focus changes have no effect.
     */
    public static final void onStreetNumberFocusChange(View view, boolean hasFocus) {}

    public static final void onZipCodeFocusChange(View view, boolean hasFocus) {}

    public static final void onStreetFocusChange(View view, boolean hasFocus) {}

    public static final void onCityFocusChange(View view, boolean hasFocus) {}

    @Override
    public void render(PaymentStep2View ui) {
        Intrinsics.checkNotNullParameter(ui, "ui");
    }
}
