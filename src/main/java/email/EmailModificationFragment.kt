/*
 * Screen for changing the account's email address. It shows the signed-in Firebase user's current
 * email and hides the password field when the login is social or by phone. Text watchers validate
 * each field through FormValidator and store the results in flags that decide whether the save
 * button is enabled. Saving writes the new email into the session user and dispatches it with the
 * password to the translator. render then turns each resulting ScreenState into a UI action.
 */
package email

import android.content.Context
import android.graphics.Color
import android.graphics.Paint
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import app.config.InputLayouts
import app.config.UserPreferences
import app.map.panel.DrawerFragment
import fr.cityway.android_v2.citura.R
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import account.form.FormValidators.INSTANCE as FormValidator
import fr.torrolix.grandlac.drawer.NavigationDrawerItem
import fr.torrolix.grandlac.ui.base.BaseTranslator
import fr.torrolix.grandlac.ui.settings.email.EmailModificationTranslator
import app.auth.AuthProvider
import app.session.SessionManager

class EmailModificationFragment : DrawerFragment<AuthState, ScreenState, EmailModificationTranslator>() {

    override fun getDrawerItem(): NavigationDrawerItem = NavigationDrawerItem.MENU_PROFILE

    override fun hasDrawerSelection(): Boolean = true

    override fun isKeyboardAdjusted(): Boolean = false

    override fun isBackNavigable(): Boolean = true

    override fun getLayoutId(): Int = R.layout.fragment_settings_email_modification

    override fun getTitleRes(): Int = R.string.mailupdate_title

    /**
     * These three flags hold the latest validation result of each field and are combined only in
     * updateSaveButton.
     */
    private var emailValid = false
    private var emailConfirmValid = false
    private var passwordValid = false
    /**
     * Set in bindEmailInfo; when true the password row is hidden and the save button ignores
     * passwordValid.
     */
    private var emailLocked = false

    companion object {
        fun create(): EmailModificationFragment {
            return EmailModificationFragment()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // bindEmailInfo runs first so that emailLocked is already set before any watcher can call
        // updateSaveButton.
        bindEmailInfo(view)
        bindTextWatchers()
    }

    fun bindEmailInfo(view: View) {
        // Either social or phone login locks the screen into the no-password mode.
        emailLocked = UserPreferences.isSocialLogin() || UserPreferences.isPhoneLogin()
        val authUser = AuthProvider.instance.firebaseAuth.currentUser
        val email = authUser?.email
        // With no Firebase user, or a user without an email, both the reminder and the
        // current-email views are removed.
        if (email.isNullOrEmpty()) {
            requireView().findViewById<TextView>(R.id.tv_reminder_email).visibility = View.GONE
            requireView().findViewById<TextView>(R.id.tv_current_email).visibility = View.GONE
        } else {
            // The reminder text gets the underline paint flag.
            requireView().findViewById<TextView>(R.id.tv_reminder_email).paintFlags = requireView().findViewById<TextView>(R.id.tv_reminder_email).paintFlags + Paint.UNDERLINE_TEXT_FLAG
            requireView().findViewById<TextView>(R.id.tv_current_email).text = authUser?.email
        }
        if (emailLocked) {
            requireView().findViewById<LinearLayout>(R.id.layout_password).visibility = View.GONE
        }
        // Shown on each view creation for 5000 ms; its cancel action leaves the screen through the
        // activity's back handling.
        Snackbar.make(view, R.string.mailupdate_snackbar, 5000)
            .setAction(getString(R.string.common_button_cancel)) { _: View -> activity?.onBackPressed() }
            .setActionTextColor(Color.parseColor("#FFFFFF"))
            .show()
    }

    fun bindTextWatchers() {
        requireView().findViewById<TextInputEditText>(R.id.et_email).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun afterTextChanged(s: Editable?) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                val context = requireContext()
                // The typed address is checked against the session user's current mail, with any
                // error shown on the input_email layout.
                emailValid = FormValidator.checkEmailAvailable(
                    context,
                    requireView().findViewById(R.id.input_email),
                    requireView().findViewById<TextInputEditText>(R.id.et_email).text.toString(),
                    SessionManager.currentUser?.userMail,
                    true
                )
                // The confirmation is re-checked only once it holds text. Editing the email after
                // the confirmation is filled therefore updates whether the two match, without
                // flagging an untouched confirmation field.
                if (requireView().findViewById<TextInputEditText>(R.id.et_email_confirm).text.toString().isNotEmpty()) {
                    emailConfirmValid = FormValidator.validateEmailUpdate(
                        context,
                        requireView().findViewById(R.id.input_email_confirm),
                        requireView().findViewById<TextInputEditText>(R.id.et_email).text.toString(),
                        requireView().findViewById<TextInputEditText>(R.id.et_email_confirm).text.toString(),
                        SessionManager.currentUser?.userMail,
                        true
                    )
                }
                updateSaveButton()
            }
        })
        requireView().findViewById<TextInputEditText>(R.id.et_email_confirm).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun afterTextChanged(s: Editable?) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                val context = requireContext()
                // Compares the confirmation with the current email field on every keystroke.
                emailConfirmValid = FormValidator.validateEmailUpdate(
                    context,
                    requireView().findViewById(R.id.input_email_confirm),
                    requireView().findViewById<TextInputEditText>(R.id.et_email).text.toString(),
                    requireView().findViewById<TextInputEditText>(R.id.et_email_confirm).text.toString(),
                    SessionManager.currentUser?.userMail,
                    true
                )
                updateSaveButton()
            }
        })
        requireView().findViewById<TextInputEditText>(R.id.et_password).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun afterTextChanged(s: Editable?) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                val context = requireContext()
                // Only the entered password's format is validated here; whether it is correct is
                // learned later through ScreenState.InvalidCredentials.
                passwordValid = FormValidator.validateCurrentPassword(
                    context,
                    requireView().findViewById(R.id.input_password),
                    requireView().findViewById<TextInputEditText>(R.id.et_password).text.toString(),
                    true
                )
                updateSaveButton()
            }
        })
        // The save click is bound last, after all three watchers are attached.
        requireView().findViewById<Button>(R.id.btn_save).setOnClickListener { onSaveClicked(it) }
    }

    private fun updateSaveButton() {
        // For example, with both email flags true and passwordValid false, save is enabled when
        // emailLocked is true and disabled when it is false.
        if (emailLocked) {
            requireView().findViewById<Button>(R.id.btn_save).isEnabled = emailValid && emailConfirmValid
        } else {
            requireView().findViewById<Button>(R.id.btn_save).isEnabled = emailValid && emailConfirmValid && passwordValid
        }
    }

    private fun onSaveClicked(v: View) {
        // Nothing is dispatched without a session user. The password text is read even when its
        // row is hidden.
        val user = SessionManager.currentUser
        val password = requireView().findViewById<TextInputEditText>(R.id.et_password).text.toString()
        if (user != null) {
            // The new address is written into the session user object itself, which is then
            // dispatched together with the password.
            user.userMail = requireView().findViewById<TextInputEditText>(R.id.et_email).text.toString()
            dispatch(AuthState.Credentials(user, password))
        }
    }

    override fun createTranslator(): EmailModificationTranslator {
        // The translator comes from the activity's ViewModelProvider with BaseTranslator.Companion
        // as the factory, so it is scoped to the activity rather than to this fragment.
        return ViewModelProvider(requireActivity(), BaseTranslator.Companion)
            .get(EmailModificationTranslator::class.java)
    }

    fun onCloseRequested() {
        activity?.onBackPressed()
    }

    fun showWrongPassword() {
        requireView().findViewById<TextInputLayout>(R.id.input_password).setEndIconMode(TextInputLayout.END_ICON_PASSWORD_TOGGLE)
        InputLayouts.showError(context, requireView().findViewById<TextInputLayout>(R.id.input_password), context?.getString(R.string.parameters_2_popup_wrong_password_base))
        // Marking the password invalid keeps save disabled on the next updateSaveButton call,
        // until the user edits the password.
        passwordValid = false
    }

    fun showWrongPasswordLater() {
        // Runs through the activity's UI thread; when the fragment has no activity, nothing
        // happens.
        activity?.runOnUiThread { showWrongPassword() }
    }

    fun showEmailInUse() {
        // Clearing the confirmation text fires its watcher, which re-validates it. The flags reset
        // at the end of this method run after that, so both end up false.
        requireView().findViewById<TextInputEditText>(R.id.et_email_confirm).setText("")
        requireView().findViewById<TextInputLayout>(R.id.input_email_confirm).setError("")
        requireView().findViewById<TextInputLayout>(R.id.input_email).setEndIconMode(TextInputLayout.END_ICON_CLEAR_TEXT)
        InputLayouts.showError(context, requireView().findViewById<TextInputLayout>(R.id.input_email), context?.getString(R.string.common_alert_mail_in_use))
        requireView().findViewById<TextInputLayout>(R.id.input_email).clearFocus()
        // Focus is moved back to the email input, and the keyboard is then opened for the email
        // field.
        requireView().findViewById<TextInputLayout>(R.id.input_email).requestFocus()
        val imm = context?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.showSoftInput(requireView().findViewById(R.id.et_email), InputMethodManager.SHOW_IMPLICIT)
        emailValid = false
        emailConfirmValid = false
    }

    /**
     * Each state maps to a fixed action: Error shows the message, Idle shows email-in-use,
     * InvalidCredentials shows wrong-password, and Success closes the screen. Only Enabled leaves
     * the loader on.
     */
    override fun render(ui: ScreenState) {
        // Every branch except Enabled turns the loader off before acting.
        when (ui) {
            is ScreenState.Error -> {
                hideLoading()
                showError(ui.message)
            }
            is ScreenState.Idle -> {
                hideLoading()
                showEmailInUse()
            }
            is ScreenState.InvalidCredentials -> {
                hideLoading()
                showWrongPasswordLater()
            }
            is ScreenState.Enabled -> {
                // Enabled only toggles the loader: true shows it, false hides it.
                if (ui.enabled) showLoading() else hideLoading()
            }
            is ScreenState.Success -> {
                hideLoading()
                onCloseRequested()
            }
        }
    }
}
