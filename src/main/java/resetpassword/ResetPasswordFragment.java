/*
 * Drives the reset-password screen. Each edit of the email field is validated, which enables or
 * disables the reset button and sets an inline error. A click hides the keyboard, checks the
 * network and dispatches a Submit action with the trimmed email. render draws incoming states by
 * toggling the loading indicator or showing a message. The translator comes from an
 * activity-scoped ViewModelProvider, so it outlives this fragment's view.
 */
package resetpassword;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.widget.AppCompatButton;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import fr.torrolix.grandlac.drawer.NavigationDrawerItem;
import fr.torrolix.grandlac.ui.base.BaseTranslator;
import fr.torrolix.grandlac.ui.resetpassword.ResetPasswordTranslator;

import app.map.panel.DrawerFragment;
import app.resources3.TicketApplication;
import app.resources3.LayoutIds;
import app.ids.ViewIds;
import app.resources3.StringResources;
import app.config.InputLayouts;
import app.logging.Logger;
import app.validation.InputValidator;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class ResetPasswordFragment extends DrawerFragment<ResetPasswordAction, ResetPasswordUiState, ResetPasswordTranslator> {
	/**
	 * Creates instances through newInstance, which takes no arguments and sets no bundle.
	 */
	public static final Factory Companion = new Factory((DefaultConstructorMarker) null);

	@Override
	public int getLayoutId() {
		return LayoutIds.fragment_reset_password;
	}

	@Override
	public int getTitleRes() {
		return StringResources.login_button_forgot_base;
	}

	@Override
	public NavigationDrawerItem getDrawerItem() {
		return null;
	}

	@Override
	public boolean hasDrawerSelection() {
		return false;
	}

	@Override
	public boolean isBackNavigable() {
		return true;
	}

	@Override
	public boolean isKeyboardAdjusted() {
		return false;
	}

	@Override
	public boolean usesStatusBarPadding() {
		return false;
	}

	/**
	 * Gate for the text watcher: validation runs only while isScreenResumed returns true, so edits
	 * made otherwise leave the button state unchanged.
	 */
	public static final boolean validateEmail$isReady(ResetPasswordFragment resetPasswordFragment) {
		return resetPasswordFragment.isScreenResumed();
	}

	public static final void onViewCreated$lambda$2$lambda$0(ResetPasswordFragment resetPasswordFragment, View view) {
		Intrinsics.checkNotNullParameter(resetPasswordFragment, "this$0");
		resetPasswordFragment.hideKeyboard(view);
		// Without a network the request is not sent, and a generic network error message is shown
		// instead.
		if (!InputLayouts.isNetworkAvailable(resetPasswordFragment.requireContext())) {
			resetPasswordFragment.showMessage(TicketApplication.getContext().getString(StringResources.common_alert_network_error));
		} else {
			resetPasswordFragment.submitEmail();
		}
	}

	/**
	 * Returns true only if the email passes both the format and the domain check; either failure
	 * sets the same message and logs it as a warning. When z is true, loading is hidden and the
	 * message goes to showEmailError, as an empty string when valid. Exceptions there are logged
	 * and not rethrown.
	 */
	public final boolean validateEmail(Context context, String str, boolean z) {
		Context context2 = context;
		Intrinsics.checkNotNullParameter(context2, "context");
		String str2 = "";
		if (!InputValidator.isEmailFormatValid(str)) {
			str2 = context2.getString(StringResources.common_alert_email_check);
			Intrinsics.checkNotNullExpressionValue(str2, "context.getString(R.stri\u2026common_alert_email_check)");
			Logger.logWarning(str2);
		} else if (!InputValidator.isEmailDomainValid(str)) {
			str2 = context2.getString(StringResources.common_alert_email_check);
			Intrinsics.checkNotNullExpressionValue(str2, "context.getString(R.stri\u2026common_alert_email_check)");
			Logger.logWarning(str2);
		}
		if (z) {
			try {
				hideLoading();
				showEmailError(str2);
			} catch (Exception e) {
				Logger.logError(e);
			}
		}
		return Intrinsics.areEqual(str2, "");
	}

	@Override
	public void render(ResetPasswordUiState resetPasswordUiState) {
		Intrinsics.checkNotNullParameter(resetPasswordUiState, "ui");
		// Loading toggles the indicator. Error and Idle both hide it and then show a message,
		// Idle's being a fixed string resource. Any other subclass is ignored.
		if (resetPasswordUiState instanceof ResetPasswordUiState.Loading) {
			if (((ResetPasswordUiState.Loading) resetPasswordUiState).isLoading()) {
				showLoading();
			} else {
				hideLoading();
			}
		} else if (resetPasswordUiState instanceof ResetPasswordUiState.Error) {
			hideLoading();
			showMessage(((ResetPasswordUiState.Error) resetPasswordUiState).getMessage());
		} else if (resetPasswordUiState instanceof ResetPasswordUiState.Idle) {
			hideLoading();
			showMessage(requireContext().getString(StringResources.common_alert_get_password));
		}
	}

	public final void submitEmail() {
		View view = getView();
		CharSequence text = String.valueOf(((TextInputEditText) (view == null ? null : view.findViewById(ViewIds.reset_identifier))).getText());
		// Trims leading and trailing whitespace.
		int length = text.length() - 1;
		int i = 0;
		boolean z = false;
		while (i <= length) {
			// Once z is set the leading scan has stopped, and the same test then checks the tail
			// at index length.
			boolean z2 = text.charAt(!z ? i : length) <= ' ';
			if (!z) {
				if (z2) {
					i++;
				} else {
					z = true;
				}
			} else if (!z2) {
				break;
			} else {
				length--;
			}
		}
		// The subSequence end is exclusive, hence length + 1.
		dispatch(new ResetPasswordAction.Submit(text.subSequence(i, length + 1).toString()));
	}

	public final void showEmailError(String str) {
		View view = getView();

		// The error is set on the TextInputLayout with id reset_layout_identifier rather than on
		// the edit text.
		View findViewById = view == null ? null : view.findViewById(ViewIds.reset_layout_identifier);
		InputLayouts.setError((TextInputLayout) findViewById, str);
	}

	@Override
	public ResetPasswordTranslator createTranslator() {
		FragmentActivity requireActivity = requireActivity();
		Intrinsics.checkNotNullExpressionValue(requireActivity, "requireActivity()");
		// With the activity as owner and BaseTranslator.Companion as factory, every request for
		// ResetPasswordTranslator within that activity gets the same instance, and it survives
		// recreation of this fragment.
		ViewModel viewModel = new ViewModelProvider(requireActivity, BaseTranslator.Companion).get(ResetPasswordTranslator.class);
		Intrinsics.checkNotNullExpressionValue(viewModel, "ViewModelProvider(this, \u2026tory).get(VM::class.java)");
		return (ResetPasswordTranslator) viewModel;
	}

	@Override
	public void onViewCreated(View view, Bundle bundle) {
		Intrinsics.checkNotNullParameter(view, "view");
		super.onViewCreated(view, bundle);
		View view2 = getView();
		View findViewById = view2 == null ? null : view2.findViewById(ViewIds.button_reset);
		AppCompatButton appCompatButton = (AppCompatButton) findViewById;
		// The listener calls the static helper with this fragment bound, so each click runs the
		// network check before submitting.
		View.OnClickListener onClickListener = clickedView -> onViewCreated$lambda$2$lambda$0(this, clickedView);
		appCompatButton.setOnClickListener(onClickListener);
		View view3 = getView();
		// The button starts disabled and only the text watcher enables it, once an edit passes
		// validateEmail.
		View findViewById2 = view3 == null ? null : view3.findViewById(ViewIds.button_reset);
		((AppCompatButton) findViewById2).setEnabled(false);
		View view4 = getView();
		((TextInputEditText) (view4 != null ? view4.findViewById(ViewIds.reset_identifier) : null)).addTextChangedListener(new TextWatcher() {
			@Override
			public void afterTextChanged(Editable editable) {
				Button button;
				Intrinsics.checkNotNullParameter(editable, "editable");
				// Each edit revalidates the whole text with errors shown, so the button follows
				// the latest input; deleting part of a valid address disables it again.
				if (ResetPasswordFragment.validateEmail$isReady(ResetPasswordFragment.this)) {
					ResetPasswordFragment resetPasswordFragment = ResetPasswordFragment.this;
					View view = resetPasswordFragment.getView();
					if (view == null) {
						button = null;
					} else {
						button = (Button) view.findViewById(ViewIds.button_reset);
					}
					Context requireContext = resetPasswordFragment.requireContext();
					Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext()");
					((AppCompatButton) button).setEnabled(resetPasswordFragment.validateEmail(requireContext, editable.toString(), true));
				}
			}

			@Override
			public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
				// Only the null check runs here and in onTextChanged; neither callback acts on the
				// text.
				Intrinsics.checkNotNullParameter(charSequence, "charSequence");
			}

			@Override
			public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
				Intrinsics.checkNotNullParameter(charSequence, "charSequence");
			}
		});
	}

	public static final class Factory {
		public Factory() {
		}

		public Factory(DefaultConstructorMarker defaultConstructorMarker) {
			this();
		}

		public final ResetPasswordFragment newInstance() {
			return new ResetPasswordFragment();
		}
	}
}
