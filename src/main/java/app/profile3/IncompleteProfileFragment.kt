/*
 * Shows a form that asks the signed-in user only for the profile fields their session user lacks:
 * first name, last name, and email unless login is by phone. onViewCreated decides which fields
 * are required and hides the rest. It then attaches text watchers that validate the edited field,
 * write its error into the layout, and set the save button from isFormValid, which reads those
 * errors back. Saving copies the required inputs onto the session User and dispatches an update
 * action, and the translator's answer comes back through render. The skippable flag from
 * newInstance decides whether leaving restarts the flow or goes back.
 */
package app.profile3

import android.content.Context
import android.graphics.Paint
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.lifecycle.ViewModelProvider
import app.config.InputLayouts
import app.config.UserPreferences
import app.logging.Logger
import app.map.panel.DrawerFragment
import app.map.panel.StepNavigator
import fr.cityway.android_v2.citura.R
import app.session.SessionManager
import app.validation.InputValidator
import app.validation.NameValidator
import fr.torrolix.grandlac.drawer.NavigationDrawerItem
import fr.torrolix.grandlac.ui.base.BaseTranslator
import fr.torrolix.grandlac.ui.incomplete.IncompleteProfileTranslator
import fr.torrolix.ticket.common.model.User
import android.widget.EditText
import android.widget.TextView
import com.google.android.material.textfield.TextInputLayout
import profile.IncompleteProfileAction
import profile.IncompleteProfileState

class IncompleteProfileFragment : DrawerFragment<IncompleteProfileAction, IncompleteProfileState, IncompleteProfileTranslator>() {
    companion object {
        /**
         * Sets skippable on the new instance. It picks the cancel label, and decides whether
         * cancel and a successful save restart the flow or go back.
         */
        fun newInstance(skippable: Boolean): IncompleteProfileFragment {
            val fragment = IncompleteProfileFragment()
            fragment.skippable = skippable
            return fragment
        }
    }

    private var skippable = false

    // The views of fragment_incomplete_profile, looked up in the fragment's view.
    private val input_first_name: TextInputLayout get() = requireView().findViewById(R.id.input_first_name)
    private val input_name: TextInputLayout get() = requireView().findViewById(R.id.input_name)
    private val input_email: TextInputLayout get() = requireView().findViewById(R.id.input_email)
    private val et_first_name: EditText get() = requireView().findViewById(R.id.et_first_name)
    private val et_name: EditText get() = requireView().findViewById(R.id.et_name)
    private val et_email: EditText get() = requireView().findViewById(R.id.et_email)
    private val btn_save: View get() = requireView().findViewById(R.id.btn_save)
    private val tv_cancel: TextView get() = requireView().findViewById(R.id.tv_cancel)

    /**
     * Each flag starts true and is reset in onViewCreated from the session user. A field that is
     * not required is skipped by isFormValid and onSaveClicked.
     */
    private var firstNameRequired = true
    private var lastNameRequired = true
    private var emailRequired = true

    /**
     * The translator is scoped to the activity, so other fragments of that activity asking for
     * this class share the instance. BaseTranslator.Companion serves as the factory.
     */
    override fun createTranslator() = ViewModelProvider(requireActivity(), BaseTranslator.Companion).get(IncompleteProfileTranslator::class.java)

    override fun getLayoutId() = R.layout.fragment_incomplete_profile

    override fun getTitleRes() = R.string.missing_info_title

    override fun getDrawerItem(): NavigationDrawerItem? = null

    override fun hasDrawerSelection(): Boolean = false

    override fun isKeyboardAdjusted() = false

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        if(skippable) {
            tv_cancel.text = getString(R.string.missing_info_button_later)
        } else {
            tv_cancel.text = getString(R.string.missing_info_button_cancel)
        }

        val currentUser = SessionManager.currentUser

        // With phone login the email is never asked. Otherwise it is asked only when the user or
        // its email is null or empty; for example, an email of "" leaves the field required and
        // visible.
        if(UserPreferences.isPhoneLogin()) {
            emailRequired = false
            input_email.visibility = View.GONE
        } else {
            if (currentUser?.getEmail().isNullOrEmpty()) {
                emailRequired = true
            } else {
                emailRequired = false
                input_email.visibility = View.GONE
            }
        }

        // If there is no current user, each name check sees null and the field stays required and
        // visible.
        if (!currentUser?.getFirstName().isNullOrEmpty()) {
            firstNameRequired = false
            input_first_name.visibility = View.GONE
        } else {
            firstNameRequired = true
        }

        if (!currentUser?.getLastName().isNullOrEmpty()) {
            lastNameRequired = false
            input_name.visibility = View.GONE
        } else {
            lastNameRequired = true
        }

        // Both names are passed because validateLastName rejects a last name equal to the first
        // name. Only the last-name error is rewritten here, so the first-name error keeps its old
        // text until that field is edited.
        et_name.addTextChangedListener(object: TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                val context = requireContext()
                val firstName = et_first_name.text.toString()
                val lastName = et_name.text.toString()

                validateLastName(context, firstName, lastName, true)
                btn_save.isEnabled = isFormValid()
            }

            override fun afterTextChanged(p0: Editable?) {
            }

        })

        et_first_name.addTextChangedListener(object: TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                val context = requireContext()
                val firstName = et_first_name.text.toString()
                val lastName = et_name.text.toString()

                validateFirstName(context, firstName, lastName, true)
                btn_save.isEnabled = isFormValid()
            }

            override fun afterTextChanged(p0: Editable?) {
            }

        })

        // Each keystroke rewrites the email error, so the button state follows the latest text.
        et_email.addTextChangedListener(object: TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                val context = requireContext()
                val email = et_email.text.toString()

                validateEmail(context, email, true)
                btn_save.isEnabled = isFormValid()
            }

            override fun afterTextChanged(p0: Editable?) {
            }

        })

        // The listener captures the user read when the view was created, and a click edits that
        // same object.
        btn_save.setOnClickListener {
            onSaveClicked(currentUser, it)
        }

        // Underline the cancel label
        tv_cancel.paintFlags = tv_cancel.paintFlags + Paint.UNDERLINE_TEXT_FLAG

        tv_cancel.setOnClickListener {
            onCancelClicked(it)
        }
    }

    /**
     * Runs the save step; success or failure is reported later through render.
     */
    private fun onSaveClicked(user: User?, view: View) {
        try {
            // A failure to hide the keyboard is logged and does not stop the save.
            InputLayouts.hideKeyboard(this.activity, this.view)
        } catch (e:Exception) {
            Logger.log(e)
        }

        // Only fields that were asked for overwrite the user. With a null user nothing is
        // dispatched and the click has no effect.
        if(user != null) {
            if (firstNameRequired) {
                user.setFirstName(et_first_name.text.toString())
            }

            if (lastNameRequired) {
                user.setLastName(et_name.text.toString())
            }

            if (emailRequired) {
                user.setEmail(et_email.text.toString())
            }

            dispatch(IncompleteProfileAction.UpdateUser(user))
        }
    }

    /**
     * When skippable, exitProfile restarts the flow; otherwise the activity handles it as a back
     * press.
     */
    private fun onCancelClicked(view: View) {
        if(skippable) {
            exitProfile()
        } else{
            val activity = activity
            activity?.onBackPressed()
        }
    }

    /**
     * Because && binds tighter than ||, each field is valid when it is not required, or when it
     * has no error and its text is non-empty. Example: a required first name with no error but
     * empty text gives false, so the button stays disabled.
     */
    fun isFormValid(): Boolean {
        val firstNameIsValid = !firstNameRequired || input_first_name.error.isNullOrEmpty() &&  !et_first_name.text.isNullOrEmpty()
        val lastNameIsValid = !lastNameRequired || input_name.error.isNullOrEmpty()  &&  !et_name.text.isNullOrEmpty()
        val emailIsValid = !emailRequired || input_email.error.isNullOrEmpty() && !et_email.text.isNullOrEmpty()
        return firstNameIsValid && lastNameIsValid && emailIsValid
    }

    /**
     * An empty string means no error. A blank or badly sized name fails first; after that the
     * checks run in order and the first match wins. Returns true only when the error is empty.
     */
    fun validateFirstName(context: Context, firstName: String, lastName: String, showError: Boolean): Boolean {
        val error = if (InputValidator.isNotBlank(firstName) && InputValidator.isLengthValid(firstName)) {
            when {
                !NameValidator.isFormatValid(firstName) -> context.getString(R.string.common_alert_name_format2)
                NameValidator.hasForbiddenChars(firstName) || !InputValidator.isValidName(firstName) -> context.getString(R.string.common_alert_first_name_check)
                // This is plain String equality, so "Anna" against "anna" counts as different and
                // passes.
                firstName == lastName -> context.getString(R.string.common_alert_name_format3)
                else -> ""
            }
        } else {
            context.getString(R.string.common_alert_name_format5)
        }

        // With showError false the result is computed without touching the layout.
        if (showError) {
            input_first_name.error = error
        }

        return error.isEmpty()
    }

    /**
     * Same order of checks as validateFirstName, but with the last-name messages and the
     * common_alert_name_format4 text for a blank or badly sized name.
     */
    fun validateLastName(context: Context, firstName: String, lastName: String, showError: Boolean): Boolean {
        val error = if (InputValidator.isNotBlank(lastName) && InputValidator.isLengthValid(lastName)) {
            when {
                !NameValidator.isFormatValid(lastName) -> context.getString(R.string.common_alert_name_format2)
                NameValidator.hasForbiddenChars(lastName) || !InputValidator.isValidName(lastName) -> context.getString(R.string.common_alert_last_name_check)
                firstName == lastName -> context.getString(R.string.common_alert_name_format3)
                else -> ""
            }
        } else {
            context.getString(R.string.common_alert_name_format4)
        }

        if (showError) {
            input_name.error = error
        }

        return error.isEmpty()
    }

    /**
     * The email is accepted only when it is not blank and passes isEmailValid; any other value
     * gets the single common_alert_email_check message.
     */
    fun validateEmail(context: Context, email: String?, showError: Boolean): Boolean {
        val error = if (InputValidator.isNotBlank(email) && InputValidator.isEmailValid(email)) {
             ""
        } else {
            context.getString(R.string.common_alert_email_check)
        }

        if (showError) {
            input_email.error = error
        }

        return error.isEmpty()
    }

    // Closing goes on to the flow's start screen, which now resolves for the signed-in user.
    private fun close() {
        (activity as? StepNavigator)?.restartFlow()
    }

    /**
     * Hides the loading indicator first so it does not remain while the flow restarts.
     */
    fun exitProfile() {
        hideLoading()
        close()
    }

    /**
     * OnLoading toggles the indicator, and Error hides it and shows the message. Saved leaves this
     * screen through showUpdateProfile.
     */
    override fun render(ui: IncompleteProfileState) {
        when(ui) {
            is IncompleteProfileState.OnLoading -> {
                if(ui.show) {
                    showLoading()
                } else {
                    hideLoading()
                }
            }
            is IncompleteProfileState.Error -> {
                hideLoading()
                showError(ui.message)
            }
            is IncompleteProfileState.Saved -> {
                showUpdateProfile()
            }
        }
    }

    /**
     * Does nothing unless the activity is a StepNavigator. Then a skippable screen restarts the
     * flow, and any other goes back.
     */
    fun showUpdateProfile() {
        val activity = activity
        if (activity is StepNavigator) {
            run {
                if(skippable) {
                    close()
                } else {
                    val activity = activity
                    activity?.onBackPressed()
                }
            }
        }
    }
}
