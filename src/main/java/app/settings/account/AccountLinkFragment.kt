/*
 * Shows a form that links an email and password to the signed-in account, and reacts to the
 * outcome states sent by an activity-scoped translator. onViewCreated either fills or unlocks the
 * email field, depending on whether the session user already has an email. It then attaches
 * watchers that re-run the validators on each keystroke and enable the create button only when
 * they pass. Clicking the button dispatches a LinkAccount action. render then shows loading, a
 * success dialog that pops the back stack, an email-in-use error on the form, or a generic error.
 */
package app.settings.account

import android.app.AlertDialog
import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.widget.AppCompatButton
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.google.firebase.auth.FirebaseAuthUserCollisionException
import app.map.panel.DrawerFragment
import app.map.panel.StepNavigator
import app.resources3.LayoutIds
import app.resources3.ResourceIds
import app.resources3.StringResources
import app.session.SessionManager
import account.form.FormValidators.INSTANCE as FormValidators
import app.config.InputLayouts
import fr.torrolix.grandlac.drawer.NavigationDrawerItem
import fr.torrolix.grandlac.ui.base.BaseTranslator
import fr.torrolix.grandlac.ui.settings.link.SettingsAccountLinkTranslator

class AccountLinkFragment : DrawerFragment<SettingsAccountLinkAction, SettingsAccountLinkState, SettingsAccountLinkTranslator>() {

    override fun getLayoutId(): Int = LayoutIds.fragment_settings_account_link

    override fun getDrawerItem(): NavigationDrawerItem = NavigationDrawerItem.MENU_PROFILE

    override fun getTitleRes(): Int = StringResources.account_link_title

    // A screen of the signed-in account, with a form.
    override fun hasDrawerSelection(): Boolean = true

    override fun isKeyboardAdjusted(): Boolean = true

    /**
     * Must run only while the fragment's view exists, because each !! throws otherwise. Clearing
     * both password fields fires their text watchers, so the create button state is recomputed
     * from the emptied passwords.
     */
    fun showEmailInUseError() {
        view?.findViewById<TextInputEditText>(ResourceIds.et_password)!!.setText("")
        view?.findViewById<TextInputEditText>(ResourceIds.et_password_confirm)!!.setText("")

        // The error is reset to an empty string before setInputError applies the in-use message.
        // The end icon becomes a clear-text button on the rejected address.
        view?.findViewById<TextInputLayout>(ResourceIds.input_email)!!.error = ""
        view?.findViewById<TextInputLayout>(ResourceIds.input_email)!!.setEndIconMode(TextInputLayout.END_ICON_CLEAR_TEXT)
        InputLayouts.setInputError(
                context,
                view?.findViewById<TextInputLayout>(ResourceIds.input_email),
                context?.getString(StringResources.common_alert_mail_in_use)
        )
        view?.findViewById<TextInputLayout>(ResourceIds.input_email)!!.clearFocus()
        view?.findViewById<TextInputLayout>(ResourceIds.input_email)!!.requestFocus()

        (context?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
                .showSoftInput(view?.findViewById(ResourceIds.et_email), InputMethodManager.SHOW_IMPLICIT)
    }

    override fun render(ui: SettingsAccountLinkState) {
        when (ui) {
            is SettingsAccountLinkState.Success -> {
                showConfirmPasswordDialog()
            }
            is SettingsAccountLinkState.Error -> {
                hideLoading()
                // Only the cause is tested, so a collision must arrive wrapped in another
                // throwable to get the in-form email message. A bare collision, or any other
                // error, goes to showError with the outer message, which may be null.
                if (ui.throwable?.cause is FirebaseAuthUserCollisionException) {
                    showEmailInUseError()
                } else showError(ui.throwable?.message)
            }
            is SettingsAccountLinkState.Loading -> {
                // Loading carries its own flag, so one state type both shows and hides the loader.
                if (ui.isLoading) showLoading()
                else hideLoading()
            }
        }
    }

    /**
     * The dialog cannot be cancelled by back press or outside touch, so OK is the only way out. OK
     * dismisses it and then pops the back stack to step 1.
     */
    fun showConfirmPasswordDialog() {
        val builder = AlertDialog.Builder(context)
        builder.setMessage(StringResources.alert_label_confirm_password_base).setCancelable(false)
                .setPositiveButton(StringResources.common_button_ok) { dialog, _ ->
                    dialog.dismiss()
                    goToStep(1)
                }
        val alert = builder.create()
        alert.setTitle(StringResources.alert_title_confirm_password_base)
        alert.show()
    }

    /**
     * Getting the translator from the activity's ViewModelProvider, with BaseTranslator.Companion
     * as factory, keeps one instance per activity. That instance survives configuration changes
     * and is shared with other fragments of that activity that ask for the same class.
     */
    override fun createTranslator(): SettingsAccountLinkTranslator = ViewModelProvider(requireActivity(), BaseTranslator.Companion).get(SettingsAccountLinkTranslator::class.java)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val currentUser = SessionManager.currentUser
        val userMail = currentUser?.userMail
        // When the session user already has an email, it is shown read-only and no email watcher
        // is attached. Otherwise the field is editable, and its watcher joins the two password
        // watchers in setting the button state.
        if (userMail.isNullOrEmpty()) {
            view.findViewById<TextInputEditText>(ResourceIds.et_email)?.isEnabled = true
            view.findViewById<TextInputEditText>(ResourceIds.et_email)?.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                }

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }

                // The create button is only enabled while every field passes validation
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    // The fragment's view is read again on each keystroke, and the check is
                    // skipped when the button is not found, for example after the view is gone.
                    val view = this@AccountLinkFragment.view
                    val button = view?.findViewById<AppCompatButton>(ResourceIds.btn_create_password)
                    if (button != null) {
                        // All three watchers run a similar check chain, but each passes true as
                        // the trailing flags only for the field being typed into and false for the
                        // others. Here validateNewPassword runs twice, once with the password as
                        // the checked field and once with the confirmation, each paired with the
                        // other. Because && short-circuits, an invalid email stops the chain, and
                        // the password validators do not run on that keystroke.
                        val areFieldsValid = FormValidators.validateEmailFormat(
                                requireContext(),
                                view?.findViewById(ResourceIds.input_email),
                                view?.findViewById<TextInputEditText>(ResourceIds.et_email)!!.text.toString(),
                                true
                        ) && FormValidators.validateNewPassword(
                                requireContext(),
                                view?.findViewById(ResourceIds.input_password),
                                view?.findViewById<TextInputEditText>(ResourceIds.et_password)!!.text.toString(),
                                view?.findViewById(ResourceIds.input_password_confirm),
                                view?.findViewById<TextInputEditText>(ResourceIds.et_password_confirm)?.text.toString(),
                                false,
                                false
                        ) && FormValidators.validateNewPassword(
                                requireContext(),
                                view?.findViewById(ResourceIds.input_password_confirm),
                                view?.findViewById<TextInputEditText>(ResourceIds.et_password_confirm)!!.text.toString(),
                                view?.findViewById(ResourceIds.input_password),
                                view?.findViewById<TextInputEditText>(ResourceIds.et_password)?.text.toString(),
                                false,
                                false
                        ) && FormValidators.validatePasswordConfirmation(
                                requireContext(),
                                view?.findViewById<TextInputEditText>(ResourceIds.et_password)?.text.toString(),
                                view?.findViewById(ResourceIds.input_password_confirm),
                                view?.findViewById<TextInputEditText>(ResourceIds.et_password_confirm)?.text.toString(),
                                false
                        )

                        button.isEnabled = areFieldsValid
                    }
                }
            })
        } else {
            // currentUser is non-null here, because a null user makes userMail null and takes the
            // branch above.
            view.findViewById<TextInputEditText>(ResourceIds.et_email)?.setText(currentUser?.userMail)
            view.findViewById<TextInputEditText>(ResourceIds.et_email)?.isEnabled = false
        }

        // Attached whether or not the email is editable, so every password edit re-evaluates the
        // button.
        view.findViewById<TextInputEditText>(ResourceIds.et_password)?.addTextChangedListener(
            object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                }

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    val view = this@AccountLinkFragment.view
                    val button = view?.findViewById<AppCompatButton>(ResourceIds.btn_create_password)
                    if (button != null) {
                        // s is the new text of the field that changed, and it is validated against
                        // the current confirmation text. validateEmailFormat gets false here,
                        // unlike in the email watcher.
                        val areFieldsValid = FormValidators.validateEmailFormat(
                                requireContext(),
                                view?.findViewById(ResourceIds.input_email),
                                view?.findViewById<TextInputEditText>(ResourceIds.et_email)?.text.toString(),
                                false
                        ) && FormValidators.validateNewPassword(
                                requireContext(),
                                view?.findViewById(ResourceIds.input_password),
                                s.toString(),
                                view?.findViewById(ResourceIds.input_password_confirm),
                                view?.findViewById<TextInputEditText>(ResourceIds.et_password_confirm)?.text.toString(),
                                true,
                                true
                        ) && FormValidators.validatePasswordConfirmation(
                                requireContext(),
                                s.toString(),
                                view?.findViewById(ResourceIds.input_password_confirm),
                                view?.findViewById<TextInputEditText>(ResourceIds.et_password_confirm)?.text.toString(),
                                true
                        )

                        button.isEnabled = areFieldsValid
                    }
                }
            }
        )

        view.findViewById<TextInputEditText>(ResourceIds.et_password_confirm)?.addTextChangedListener(
            object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                }

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    val view = this@AccountLinkFragment.view
                    val button = view?.findViewById<AppCompatButton>(ResourceIds.btn_create_password)
                    if (button != null) {
                        // Unlike the password watcher, this chain checks the confirmation match
                        // before validateNewPassword. A mismatch therefore stops the chain before
                        // the new-password rules are evaluated for the confirmation field.
                        val areFieldsValid = FormValidators.validateEmailFormat(
                                requireContext(),
                                view?.findViewById(ResourceIds.input_email),
                                view?.findViewById<TextInputEditText>(ResourceIds.et_email)?.text.toString(),
                                false
                        ) && FormValidators.validatePasswordConfirmation(
                                requireContext(),
                                view?.findViewById<TextInputEditText>(ResourceIds.et_password)?.text.toString(),
                                view?.findViewById(ResourceIds.input_password_confirm),
                                view?.findViewById<TextInputEditText>(ResourceIds.et_password_confirm)!!.text.toString(),
                                true
                        ) && FormValidators.validateNewPassword(
                                requireContext(),
                                view?.findViewById(ResourceIds.input_password_confirm),
                                s.toString(),
                                view?.findViewById(ResourceIds.input_password),
                                view?.findViewById<TextInputEditText>(ResourceIds.et_password)?.text.toString(),
                                true,
                                true
                        )

                        button.isEnabled = areFieldsValid
                    }
                }
            }
        )

        // Clicks are not validated again here, so the enabled state set by the watchers is the
        // only gate before dispatch.
        view.findViewById<AppCompatButton>(ResourceIds.btn_create_password)?.setOnClickListener {
            onCreateClick(it)
        }
    }

    private fun onCreateClick(clickedView: View) {
        // Only the email and password are sent; the confirmation field is used only for the checks
        // in the watchers.
        val email = view?.findViewById<TextInputEditText>(ResourceIds.et_email)?.text.toString()
        val password = view?.findViewById<TextInputEditText>(ResourceIds.et_password)?.text.toString()
        dispatch(SettingsAccountLinkAction.LinkAccount(email, password))
    }

    override fun isBackNavigable(): Boolean = true

    fun showToolbar(): Boolean = true

    fun showDrawerMenu(): Boolean = false

    /** Goes back to the given entry of the back stack (1 is the screen under the settings). */
    private fun goToStep(step: Int) {
        (activity as? StepNavigator)?.popBackStackTo(step)
    }
}
