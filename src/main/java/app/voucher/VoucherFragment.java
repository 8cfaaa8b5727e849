/*
 * Runs the voucher redemption screen. The user types a code, which is forced to upper case and
 * must reach four characters before the validate button enables. Validating locks the input, hides
 * the keyboard and dispatches a Submit action to the activity-scoped VoucherTranslator. render
 * receives VoucherState updates and shows loading, an inline error with the input unlocked again,
 * a token error, or the success view with a button that restarts the payment flow. Views are
 * looked up again through getView on each use, so these methods must run while the fragment's view
 * exists.
 */
package app.voucher;

import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ViewSwitcher;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import app.config.PaymentFlow;
import app.map.panel.DrawerFragment;
import app.resources3.DrawableIds;
import app.resources3.LayoutIds;
import app.resources3.ResourceIds;
import app.resources3.StringResources;

import kotlin.collections.ArraysKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import fr.torrolix.grandlac.drawer.NavigationDrawerItem;
import fr.torrolix.grandlac.ui.base.BaseTranslator;
import fr.torrolix.grandlac.ui.voucher.VoucherTranslator;
import fr.torrolix.ticket.common.http.model.ErrorBody;
import fr.torrolix.ticket.service.model.VoucherBody;

public final class VoucherFragment extends DrawerFragment<VoucherAction, VoucherState, VoucherTranslator> {

    public static final Companion Companion = new Companion(null);

    /**
     * The translator is obtained with the activity as owner, so fragments of that activity share
     * one instance, and it outlives recreation of this fragment.
     */
    @Override
    public VoucherTranslator createTranslator() {
        FragmentActivity requireActivity = requireActivity();
        Intrinsics.checkNotNullExpressionValue(requireActivity, "requireActivity()");
        ViewModel viewModel = new ViewModelProvider(requireActivity, BaseTranslator.Companion).get(VoucherTranslator.class);
        Intrinsics.checkNotNullExpressionValue(viewModel, "ViewModelProvider(this, \u2026tory).get(VM::class.java)");
        return (VoucherTranslator) viewModel;
    }

    @Override
    public int getLayoutId() {
        return LayoutIds.fragment_voucher;
    }

    @Override
    public NavigationDrawerItem getDrawerItem() {
        return NavigationDrawerItem.MENU_VOUCHER;
    }

    @Override
    public int getTitleRes() {
        return StringResources.promo_title_page;
    }

    @Override
    public boolean hasDrawerSelection() {
        return true;
    }

    @Override
    public boolean isKeyboardAdjusted() {
        return false;
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);
        View root = getView();
        // Appends AllCaps to the filters already on the field rather than replacing them, so any
        // filters defined in the layout keep working.
        EditText editText = (TextInputEditText) (root == null ? null : root.findViewById(ResourceIds.et_input));
        root = getView();
        InputFilter[] filters = ((TextInputEditText) (root == null ? null : root.findViewById(ResourceIds.et_input))).getFilters();
        Intrinsics.checkNotNullExpressionValue(filters, "et_input.filters");
        editText.setFilters(ArraysKt.plus(filters, new InputFilter.AllCaps()));

        root = getView();
        ((TextInputEditText) (root == null ? null : root.findViewById(ResourceIds.et_input))).addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
            }

            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                Integer length;
                // A null sequence leaves length null, and the check below then throws.
                if (charSequence == null) {
                    length = null;
                } else {
                    length = Integer.valueOf(charSequence.length());
                }
                Intrinsics.checkNotNull(length);
                int textLength = length.intValue();

                View fragmentRoot = VoucherFragment.this.getView();
                // One four-character threshold drives both the error and the button: "AB1" shows
                // the too-short error and disables validate, while "AB12" clears the error and
                // enables it.
                if (textLength < 4) {
                    ((TextInputLayout) (fragmentRoot == null ? null : fragmentRoot.findViewById(ResourceIds.input_voucher))).setError(VoucherFragment.this.getString(
                            StringResources.promo_error_format_too_short));
                } else {
                    ((TextInputLayout) (fragmentRoot == null ? null : fragmentRoot.findViewById(ResourceIds.input_voucher))).setError("");
                }
                fragmentRoot = VoucherFragment.this.getView();
                ((Button) (fragmentRoot == null ? null : fragmentRoot.findViewById(ResourceIds.btn_validate))).setEnabled(charSequence.length() > 3);
            }
        });
        root = getView();
        ((Button) (root == null ? null : root.findViewById(ResourceIds.btn_validate))).setOnClickListener(v -> {
            onValidateClick(v);
        });
    }

    /**
     * Locks the form for the request: input type 0 (TYPE_NULL) stops editing, the button is
     * disabled, the keyboard is hidden, and the end icon leaves the clear-text mode that
     * resetInput restores. Only then is the typed text sent as a Submit action.
     */
    private void onValidateClick(View clicked) {
        View root = getView();
        ((TextInputEditText) (root == null ? null : root.findViewById(ResourceIds.et_input))).setInputType(0);
        root = getView();
        ((Button) (root == null ? null : root.findViewById(ResourceIds.btn_validate))).setEnabled(false);
        root = getView();
        hideKeyboard(root == null ? null : root.findViewById(ResourceIds.et_input));
        root = getView();
        ((TextInputLayout) (root == null ? null : root.findViewById(ResourceIds.input_voucher))).setEndIconMode(-1);
        root = getView();
        dispatch(new VoucherAction.Submit(String.valueOf(((TextInputEditText) (root == null ? null : root.findViewById(ResourceIds.et_input))).getText())));
    }

    /**
     * Handles the four VoucherState types; any other state changes nothing.
     */
    @Override
    public void render(VoucherState voucherState) {
        Intrinsics.checkNotNullParameter(voucherState, "ui");
        if (voucherState instanceof VoucherState.Redeemed) {
            // The response body is required non-null and read as a VoucherBody for the success
            // message.
            ErrorBody errorBody = ((VoucherState.Redeemed) voucherState).getResult().getBody();
            Intrinsics.checkNotNull(errorBody);
            showSuccess(((VoucherBody) errorBody).getMessage());
        } else if (voucherState instanceof VoucherState.Busy) {
            // The flag decides visibility: true shows the loading indicator and false hides it.
            if (((VoucherState.Busy) voucherState).isSuccess()) {
                showLoading();
            } else {
                hideLoading();
            }
        } else if (voucherState instanceof VoucherState.Invalid) {
            hideLoading();
            View root = getView();
            ((TextInputLayout) (root == null ? null : root.findViewById(ResourceIds.input_voucher))).setError(((VoucherState.Invalid) voucherState).getMessage());
            // Unlocks the input after an invalid code so the user can correct it.
            resetInput();
        } else if (voucherState instanceof VoucherState.TokenInvalid) {
            hideLoading();
            // Loading is hidden and the token error shown before handleInvalidToken takes over.
            showError(getResources().getString(StringResources.common_error_token_invalide));
            handleInvalidToken();
        }
    }

    /**
     * Marks the field with the success icon, switches the ViewSwitcher to its second child, plays
     * the Lottie animation and wires the redirect button.
     */
    public final void showSuccess(String message) {
        View root = getView();
        ((TextInputLayout) (root == null ? null : root.findViewById(ResourceIds.input_voucher))).setEndIconDrawable(DrawableIds.info_ok);
        root = getView();
        ((ViewSwitcher) (root == null ? null : root.findViewById(ResourceIds.view_switcher))).setDisplayedChild(1);
        root = getView();
        ((LottieAnimationView) (root == null ? null : root.findViewById(ResourceIds.iv_voucher))).playAnimation();
        root = getView();
        ((Button) (root == null ? null : root.findViewById(ResourceIds.btn_redirect))).setOnClickListener(
                view -> {
                    onRedirectClick(view);
                }
        );
    }

    /**
     * Restarts the payment flow through the shared navigator, passing the activity's fragment
     * manager and this fragment.
     */
    private void onRedirectClick(View clicked) {
        PaymentFlow.FlowNavigator flowNavigator = PaymentFlow.navigator;
        FragmentManager supportFragmentManager = requireActivity().getSupportFragmentManager();
        Intrinsics.checkNotNullExpressionValue(supportFragmentManager, "requireActivity().supportFragmentManager");
        flowNavigator.restartFlow(supportFragmentManager, this);
    }

    /**
     * Undoes the lock from onValidateClick. Mode 2 is END_ICON_CLEAR_TEXT, and the input type is
     * TYPE_CLASS_TEXT with TYPE_TEXT_FLAG_CAP_CHARACTERS, which lets the user type again.
     */
    public final void resetInput() {
        View root = getView();
        ((TextInputLayout) (root == null ? null : root.findViewById(ResourceIds.input_voucher))).setEndIconMode(TextInputLayout.END_ICON_CLEAR_TEXT);
        root = getView();
        ((TextInputLayout) (root == null ? null : root.findViewById(ResourceIds.input_voucher)))
                .setEndIconDrawable(DrawableIds.placeholder_bt_delete);
        root = getView();
        ((TextInputEditText) (root == null ? null : root.findViewById(ResourceIds.et_input))).setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS);
        root = getView();
        ((Button) (root == null ? null : root.findViewById(ResourceIds.btn_validate))).setEnabled(true);
    }

    /**
     * Creates the fragment through the companion; no arguments bundle is set.
     */
    public static final VoucherFragment newInstance() {
        return Companion.create();
    }

    public static final class Companion {

        public Companion() {
        }

        public final VoucherFragment create() {
            return new VoucherFragment();
        }

        /* synthetic */ public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
