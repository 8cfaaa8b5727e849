/*
 * Validates a ticket from a scanned QR code or from a bus code typed into a dialog. The ticket
 * comes from the saved state or the fragment arguments. Each code goes through sendValidation,
 * which wraps it with the ticket and current location in a ValidateRequest and dispatches it to
 * the translator. render then reacts to the resulting state: an error shows an alert and clears
 * the submitted flag, a code message is shown and the dialog closed, and a validated ticket is
 * stored in FlowState before the fragment pops itself. The screen is also left on any resume
 * without camera permission.
 */
package ticket.validation;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableString;
import android.text.TextWatcher;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import app.map.panel.DrawerFragment;

import app.resources3.LayoutIds;
import app.resources3.ResourceIds;
import app.resources3.StringResources;

import util.ViewExtensionsKt;

import app.config.AppConfig;
import common.CurrentLocation;
import app.config.PaymentFlow;
import app.config.ProfileViewHelper;
import app.config.FlowState;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.StringCompanionObject;

import fr.torrolix.grandlac.drawer.NavigationDrawerItem;
import fr.torrolix.grandlac.ui.base.BaseTranslator;
import fr.torrolix.grandlac.ui.qrvalidation.QRValidationTranslator;
import fr.torrolix.scanner.qrcode.fragment.QRCodeScannerFragment;
import fr.torrolix.ticket.common.model.Ticket;

import java.text.ParseException;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import kotlin.text.StringsKt;

import androidx.core.content.ContextCompat;

import app.logging.Logger;

import kotlin.Lazy;
import kotlin.LazyKt;

import messages.TicketTextFormatter;

public final class QrValidationFragment extends DrawerFragment<ValidationEvent, ValidationState, QRValidationTranslator> {
    /**
     * Holds newInstance, which puts the ticket into the arguments.
     */
    public static final Companion companion = new Companion(null);
    /**
     * Last manual-code dialog built. It is null until showManualCodeDialog runs, and each call
     * replaces it.
     */
    public AlertDialog dialog;
    /**
     * Set by submitCode on the first scanned code so later scans are ignored. Only
     * showValidationError clears it; a CodeState leaves it set.
     */
    public boolean submitted;
    /**
     * While null, sendValidation sends nothing. It is restored in onCreateView and saved in
     * onSaveInstanceState.
     */
    public Ticket ticket;
    /**
     * Created on the first getScannerFragment call and reused, so the fragment committed in
     * onViewCreated and the one given a listener in initScanner are the same.
     */
    public final Lazy scanner$delegate = LazyKt.lazy(QrValidationFragment$ScannerInitializer.INSTANCE);
    private static final String KEY_TICKET = "KEY_TICKET";

    /**
     * Static forwarders used by the anonymous listeners in initScanner and showManualCodeDialog.
     */
    public static final void access$submitCode(QrValidationFragment qrValidationFragment, String str) {
        qrValidationFragment.submitCode(str);
    }

    public static final void access$updateValidateEnabled(QrValidationFragment qrValidationFragment, TextView textView, TextView textView2, Button button) {
        qrValidationFragment.updateValidateEnabled(textView, textView2, button);
    }

    /**
     * The span covers index 0 to the full length, so the whole text is underlined. A null view
     * fails the checkNotNull, for example when the id is absent from the layout.
     */
    public final void setUnderlinedText(String str, TextView textView) {
        SpannableString spannableString = new SpannableString(str);
        spannableString.setSpan(new UnderlineSpan(), 0, spannableString.length(), 0);
        Intrinsics.checkNotNull(textView);
        textView.setText(spannableString);
    }

    /**
     * The network code is editable only when the ticket lists more than one validation network. No
     * ticket, or a null, empty or one-entry list, shows the fixed network code. For example,
     * ["A","B"] gives true and ["A"] gives false.
     */
    public static final void onCodeLinkClicked(QrValidationFragment qrValidationFragment, View view) {
        Intrinsics.checkNotNullParameter(qrValidationFragment, "this$0");
        Ticket ticket = qrValidationFragment.ticket;
        List<String> list;
        if (ticket == null) {
            list = null;
        } else {
            list = ticket.getValidationNetworkIds();
        }
        qrValidationFragment.showManualCodeDialog(list != null && !list.isEmpty() && list.size() > 1);
    }

    /**
     * Leaves the screen through the payment flow navigator, with the same target that onResume
     * uses.
     */
    public static final void onCancelLinkClicked(QrValidationFragment qrValidationFragment, View view) {
        Intrinsics.checkNotNullParameter(qrValidationFragment, "this$0");
        PaymentFlow.FlowNavigator flowNavigator = PaymentFlow.navigator;
        FragmentManager requireFragmentManager = qrValidationFragment.requireFragmentManager();
        Intrinsics.checkNotNullExpressionValue(requireFragmentManager, "requireFragmentManager()");
        flowNavigator.popBackStackTo(requireFragmentManager, 1);
    }

    /**
     * Appends "+network" to the bus code. The network is AppConfig's id without interoperability,
     * or the typed network code with leading zeros removed. For example, bus "123" and typed "007"
     * give "123+7". An empty bus code only closes the dialog.
     */
    public static final void onValidateClicked(TextView busCode, EditText networkCode, boolean hasInteroperability, QrValidationFragment qrValidationFragment, View view) {
        Intrinsics.checkNotNullParameter(qrValidationFragment, "this$0");
        String obj = busCode.getText().toString();
        Object obj2 = StringsKt.trimStart(networkCode.getText().toString(), '0');
        if (obj.length() > 0) {
            String format = String.format(Locale.getDefault(), "+%s", !hasInteroperability ? Integer.valueOf(AppConfig.getNetworkId()) : obj2);
            Intrinsics.checkNotNullExpressionValue(format, "suffix");
            // Append the network suffix unless the entered code already ends with it
            if (!StringsKt.endsWith(obj, format, false)) {
                StringCompanionObject stringCompanion = StringCompanionObject.INSTANCE;
                obj = String.format("%s%s", Arrays.copyOf(new Object[]{obj, format}, 2));
                Intrinsics.checkNotNullExpressionValue(obj, "java.lang.String.format(format, *args)");
            }
            // Calls sendValidation, not submitCode, so the submitted flag neither blocks manual
            // entry nor is set by it.
            qrValidationFragment.sendValidation(obj);
            AlertDialog alertDialog = qrValidationFragment.dialog;
            if (alertDialog != null) {
                alertDialog.dismiss();
            }
        } else {
            AlertDialog alertDialog2 = qrValidationFragment.dialog;
            if (alertDialog2 != null) {
                alertDialog2.dismiss();
            }
        }
    }

    public static final void onCloseClicked(QrValidationFragment qrValidationFragment, View view) {
        Intrinsics.checkNotNullParameter(qrValidationFragment, "this$0");
        AlertDialog alertDialog = qrValidationFragment.dialog;
        if (alertDialog != null) {
            alertDialog.dismiss();
        }
    }

    /**
     * The first view must hold exactly 3 characters and the second at least one. For example,
     * network "012" and bus "4" enable the button, while "12" disables it. Callers pass the
     * network code view first.
     */
    public final void updateValidateEnabled(TextView textView, TextView textView2, Button button) {
        boolean z = true;
        if (textView.getText().toString().length() != 3 || textView2.getText().toString().length() <= 0) {
            z = false;
        }
        button.setEnabled(z);
    }

    /**
     * Does nothing when the fragment has no activity; otherwise it pops the back stack at once.
     */
    public final void closeFragment() {
        FragmentManager supportFragmentManager;
        FragmentActivity lifecycleActivity = getActivity();
        if (lifecycleActivity == null || (supportFragmentManager = lifecycleActivity.getSupportFragmentManager()) == null) {
            return;
        }
        supportFragmentManager.popBackStackImmediate();
    }

    @Override
    public QRValidationTranslator createTranslator() {
        FragmentActivity requireActivity = requireActivity();
        Intrinsics.checkNotNullExpressionValue(requireActivity, "requireActivity()");
        ViewModel viewModel = new ViewModelProvider(requireActivity, BaseTranslator.Companion).get(QRValidationTranslator.class);
        Intrinsics.checkNotNullExpressionValue(viewModel, "ViewModelProvider(this, \u2026tory).get(VM::class.java)");
        return (QRValidationTranslator) viewModel;
    }

    public final QRCodeScannerFragment getScannerFragment() {
        return (QRCodeScannerFragment) this.scanner$delegate.getValue();
    }

    @Override
    public int getLayoutId() {
        return LayoutIds.fragment_qr_validation;
    }

    @Override
    public NavigationDrawerItem getDrawerItem() {
        return NavigationDrawerItem.MENU_HOME;
    }

    @Override
    public int getTitleRes() {
        return StringResources.menu_label_accueil_base;
    }

    /**
     * The ticket is stored before the pop so whoever comes next in the flow can read it.
     */
    public final void onTicketValidated(Ticket ticket) {
        FlowState.setValidatedTicket(ticket);
        closeFragment();
    }

    @Override
    public boolean hasDrawerSelection() {
        return true;
    }

    @Override
    public boolean isKeyboardAdjusted() {
        return true;
    }

    @Override
    public boolean usesStatusBarPadding() {
        return false;
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        // Saved state comes first, so after recreation the restored ticket wins over the original
        // arguments.
        if (bundle != null) {
            this.ticket = (Ticket) bundle.getParcelable(KEY_TICKET);
        } else if (getArguments() != null) {
            this.ticket = (Ticket) requireArguments().getParcelable(KEY_TICKET);
        }
        return super.onCreateView(layoutInflater, viewGroup, bundle);
    }

    @Override
    public void onResume() {
        super.onResume();
        // 0 is PackageManager.PERMISSION_GRANTED; any other result sends the user back on every
        // resume.
        if (ContextCompat.checkSelfPermission(requireActivity(), "android.permission.CAMERA") != 0) {
            PaymentFlow.FlowNavigator flowNavigator = PaymentFlow.navigator;
            FragmentManager fragmentManager = getParentFragmentManager();
            Intrinsics.checkNotNullExpressionValue(fragmentManager, "parentFragmentManager");
            flowNavigator.popBackStackTo(fragmentManager, 1);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle bundle) {
        Intrinsics.checkNotNullParameter(bundle, "outState");
        // Keeps the ticket across recreation; onCreateView reads it back under the same key.
        bundle.putParcelable(KEY_TICKET, this.ticket);
        super.onSaveInstanceState(bundle);
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);
        String string = getString(StringResources.common_button_cancel);
        Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.common_button_cancel)");
        View rootView = getView();
        setUnderlinedText(string, (TextView) (rootView == null ? null : rootView.findViewById(ResourceIds.cancel_link)));
        String string2 = getString(StringResources.validate_qrcode_button_code);
        Intrinsics.checkNotNullExpressionValue(string2, "getString(R.string.validate_qrcode_button_code)");
        View rootView2 = getView();
        setUnderlinedText(string2, (TextView) (rootView2 == null ? null : rootView2.findViewById(ResourceIds.code_link)));
        View rootView3 = getView();
        View cancelLink = rootView3 == null ? null : rootView3.findViewById(ResourceIds.cancel_link);
        ((AppCompatTextView) cancelLink).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view2) {
                QrValidationFragment.onCancelLinkClicked(QrValidationFragment.this, view2);
            }
        });
        View rootView4 = getView();
        ((TextView) (rootView4 != null ? rootView4.findViewById(ResourceIds.code_link) : null)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view2) {
                QrValidationFragment.onCodeLinkClicked(QrValidationFragment.this, view2);
            }
        });
        ProfileViewHelper.bindProfile(view, getActivity());
        // Puts the scanner into the camera container through the child fragment manager. Its scan
        // listener is set right after, in initScanner.
        getChildFragmentManager().beginTransaction().replace(ResourceIds.camera, getScannerFragment()).commit();
        // Sets the listener on the lazily created scanner, the same instance just placed in the
        // camera container.
        initScanner();
    }

    /**
     * Only the first scanned code is sent. Later scans return here until showValidationError
     * resets the flag.
     */
    public final void submitCode(String str) {
        if (this.submitted) {
            return;
        }
        this.submitted = true;
        sendValidation(str);
    }

    /**
     * Clears the flag so the next scan can submit again, logs the message, and shows it in an
     * alert titled with the app name.
     */
    public final void showValidationError(String str) {
        this.submitted = false;
        Logger.error(str);
        showAlert(getString(StringResources.app_name), str, getString(StringResources.common_button_ok), null, null, null, android.R.drawable.ic_dialog_alert);
    }

    @Override
    public void render(ValidationState validationState) {
        Intrinsics.checkNotNullParameter(validationState, "ui");
        // Only these three states are handled; any other subclass is ignored.
        if (validationState instanceof ValidationState.ErrorState) {
            hideLoading();
            Context requireContext = requireContext();
            Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext()");
            // The error text is built from the throwable together with the current ticket.
            showValidationError(TicketTextFormatter.format(requireContext, ((ValidationState.ErrorState) validationState).getThrowable(), this.ticket));
        } else if (validationState instanceof ValidationState.CodeState) {
            hideLoading();
            // The code is shown as a message, and any open manual dialog is closed.
            showMessage(((ValidationState.CodeState) validationState).getCode());
            resetView();
        } else if (validationState instanceof ValidationState.TicketState) {
            onTicketValidated(((ValidationState.TicketState) validationState).getTicket());
        }
    }

    // Back to the scanner: the code typed by hand, if its dialog is open, is dropped.
    private void resetView() {
        // The isShowing check skips dialogs that are already closed.
        if (this.dialog != null && this.dialog.isShowing()) {
            this.dialog.dismiss();
        }
    }

    public final void sendValidation(String str) {
        Ticket ticket = this.ticket;
        if (ticket != null) {
            // The location is not checked, and ValidateRequest accepts a null one.
            dispatch(new ValidationEvent.ValidateRequest(ticket, CurrentLocation.get(), str));
        }
    }

    public final void initScanner() {
        // Null scan results are dropped, and scanner errors are ignored.
        getScannerFragment().setListener(new QRCodeScannerFragment.ScanListener() {
            @Override
            public void onScanned(String str) {
                if (str != null) {
                    QrValidationFragment.access$submitCode(QrValidationFragment.this, str);
                }
            }

            @Override
            public void onError(Throwable throwable) {
            }
        });
    }

    /**
     * Builds a new dialog on each call. ViewSwitcher child 0 holds the editable network code and
     * child 1 the fixed one. Text watchers on both fields keep the validate button enabled only
     * when the input is complete.
     */
    public final void showManualCodeDialog(final boolean hasInteroperability) {
        AlertDialog.Builder builder = new AlertDialog.Builder(requireContext());
        View view = getLayoutInflater().inflate(LayoutIds.layout_qr_manual_interop, null);
        ImageView btnClose = (ImageView) view.findViewById(ResourceIds.btn_close);
        ViewSwitcher switcher = (ViewSwitcher) view.findViewById(ResourceIds.vs_network_code);
        final EditText networkCode = (EditText) view.findViewById(ResourceIds.et_network_code);
        final TextView tvNetworkCode = (TextView) view.findViewById(ResourceIds.tv_network_code);
        final TextView busCode = (TextView) view.findViewById(ResourceIds.et_bus_code);
        final TextView tvError = (TextView) view.findViewById(ResourceIds.tv_error);
        final Button btnValidate = (Button) view.findViewById(ResourceIds.btn_validate);
        builder.setView(view);
        if (hasInteroperability) {
            switcher.setDisplayedChild(0);
            Intrinsics.checkNotNullExpressionValue(networkCode, "networkCode");
            networkCode.addTextChangedListener(new TextWatcher() {
                @Override
                public void onTextChanged(CharSequence sequence, int start, int before, int count) {
                    QrValidationFragment fragment = QrValidationFragment.this;
                    Intrinsics.checkNotNullExpressionValue(networkCode, "networkCode");
                    Intrinsics.checkNotNullExpressionValue(busCode, "busCode");
                    Intrinsics.checkNotNullExpressionValue(btnValidate, "btnValidate");
                    QrValidationFragment.access$updateValidateEnabled(fragment, networkCode, busCode, btnValidate);
                    // A complete three-digit network code moves the focus on to the bus code
                    if (sequence != null && sequence.length() == 3) {
                        Intrinsics.checkNotNullExpressionValue(tvError, "tvError");
                        ViewExtensionsKt.appliesGone(tvError);
                        busCode.requestFocus();
                    } else {
                        Intrinsics.checkNotNullExpressionValue(tvError, "tvError");
                        ViewExtensionsKt.appliesVisible(tvError);
                    }
                }

                @Override
                public void afterTextChanged(Editable editable) {
                }

                @Override
                public void beforeTextChanged(CharSequence sequence, int start, int count, int after) {
                }
            });
        } else {
            switcher.setDisplayedChild(1);
            // Pads the id to three digits, so 7 becomes "007". This lets the fixed network code
            // pass the three-character check in updateValidateEnabled.
            tvNetworkCode.setText(StringsKt.padStart(String.valueOf(AppConfig.getNetworkId()), 3, '0'));
        }
        Intrinsics.checkNotNullExpressionValue(busCode, "busCode");
        busCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence sequence, int start, int before, int count) {
                QrValidationFragment fragment = QrValidationFragment.this;
                TextView codeView;
                // Checks whichever network code view is shown, so the button rule is the same in
                // both modes.
                if (hasInteroperability) {
                    codeView = networkCode;
                } else {
                    codeView = tvNetworkCode;
                }
                Intrinsics.checkNotNullExpressionValue(codeView, "if (hasInteroperability)\u2026rkCode else tvNetworkCode");
                Intrinsics.checkNotNullExpressionValue(busCode, "busCode");
                Intrinsics.checkNotNullExpressionValue(btnValidate, "btnValidate");
                QrValidationFragment.access$updateValidateEnabled(fragment, codeView, busCode, btnValidate);
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }

            @Override
            public void beforeTextChanged(CharSequence sequence, int start, int count, int after) {
            }
        });
        AlertDialog alertDialog = builder.create();
        this.dialog = alertDialog;
        if (alertDialog != null) {
            Intrinsics.checkNotNull(alertDialog);
            Window window = alertDialog.getWindow();
            if (window != null) {
                // Opens the soft keyboard together with the dialog.
                window.setSoftInputMode(android.view.WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
            }
        }
        btnValidate.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view2) {
                // networkCode is passed even when hidden; onValidateClicked ignores it without
                // interoperability.
                QrValidationFragment.onValidateClicked(busCode, networkCode, hasInteroperability, QrValidationFragment.this, view2);
            }
        });
        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view2) {
                QrValidationFragment.onCloseClicked(QrValidationFragment.this, view2);
            }
        });
        Dialog shownDialog = this.dialog;
        if (shownDialog != null) {
            // Shown only after all listeners are attached.
            shownDialog.show();
        }
        // Focuses the first field the user has to fill: the network code when it is editable,
        // otherwise the bus code.
        if (hasInteroperability) {
            networkCode.requestFocus();
        } else {
            busCode.requestFocus();
        }
    }

    public static final class Companion {
        public Companion() {
        }

        public final QrValidationFragment newInstance(Ticket ticket) {
            Intrinsics.checkNotNullParameter(ticket, "ticket");
            QrValidationFragment qrValidationFragment = new QrValidationFragment();
            Bundle bundle = new Bundle();
            bundle.putParcelable(QrValidationFragment.KEY_TICKET, ticket);
            // The ticket travels in the arguments, where onCreateView reads it when there is no
            // saved state.
            qrValidationFragment.setArguments(bundle);
            return qrValidationFragment;
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
