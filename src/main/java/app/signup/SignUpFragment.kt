/*
 * Drives a sign-up form whose text watchers re-run the matching validator with errors shown and
 * then recompute whether the submit button is enabled. The button needs the CGV toggle checked and
 * every field valid, checked with errors hidden. Submitting, once the network check passes,
 * dispatches a SignUpAction.Submit through the DrawerFragment base, and render reacts to each
 * SignUpState by toggling loading, showing an error, or handing the new user to the activity and
 * restarting the payment flow. Each validator builds a message that is empty on success,
 * optionally writes it to its TextInputLayout, and returns whether it is empty. Clickable spans
 * open the terms and privacy screens, and a preference flag remembers that the tutorial message
 * was dismissed.
 */
package app.signup

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.SpannableString
import android.text.Spanned
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.ToggleButton
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.ViewModelProvider
import app.cgv.ui.CgvFragment
import app.config.BasketHelper
import app.config.FlowState
import app.config.InputLayouts
import app.config.PaymentFlow
import app.config.PreferencesStore
import app.map.panel.DrawerFragment
import app.map.panel.StepNavigator
import app.privacy.PrivacyPolicyFragment
import app.resources3.ColorRes
import app.resources3.LayoutIds
import app.resources3.ResourceIds
import app.resources3.StringResources
import androidx.core.content.ContextCompat
import app.view.ViewUtils
import app.validation.InputValidator
import app.validation.NameValidator
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import fr.torrolix.grandlac.drawer.NavigationDrawerItem
import fr.torrolix.grandlac.ui.base.BaseTranslator
import fr.torrolix.grandlac.ui.signup.SignUpTranslator
import fr.torrolix.ticket.common.model.User
import java.util.Locale
import java.util.regex.Pattern

/**
 * SignUpFragment — écran d'inscription.
 */
class SignUpFragment : DrawerFragment<SignUpAction, SignUpState, SignUpTranslator>() {

    override fun getLayoutId(): Int = LayoutIds.fragment_inscription

    override fun getTitleRes(): Int = StringResources.registration_title_registration_base

    override fun getDrawerItem(): NavigationDrawerItem? = null

    override fun isBackNavigable(): Boolean = true

    override fun isKeyboardAdjusted(): Boolean = false

    override fun hasDrawerSelection(): Boolean = false

    /**
     * The provider is scoped to the activity, so the translator outlives a recreated fragment and
     * is the same instance for any other fragment of that activity asking for SignUpTranslator.
     */
    override fun createTranslator(): SignUpTranslator =
        ViewModelProvider(requireActivity(), BaseTranslator.Companion)
            .get(SignUpTranslator::class.java)

    /**
     * Only Error hides the loading indicator before acting; Loading follows its own flag, and
     * Success leaves the indicator as it is.
     */
    override fun render(ui: SignUpState) {
        when (ui) {
            is SignUpState.Loading -> if (ui.isLoading) showLoading() else hideLoading()
            is SignUpState.Error -> {
                hideLoading()
                showError(ui.message)
            }
            is SignUpState.Success -> {
                // The activity receives the new user before FlowState is set and the flow is
                // restarted.
                notifySignedUp(ui.user)
                showRegistrationDialog()
            }
        }
    }

    companion object {
        fun newInstance() = SignUpFragment()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupCgvLink()
        setupPrivacyLink()

        view.findViewById<ImageView>(ResourceIds.button_close_messages).setOnClickListener { dismissMessages(it) }
        view.findViewById<AppCompatButton>(ResourceIds.inscription_button).setOnClickListener {
            // The network check runs before submitSignUp, so without a connection the button is
            // not disabled and nothing is dispatched.
            if (!InputLayouts.isNetworkAvailable(requireContext())) {
                showNetworkError()
            } else {
                submitSignUp(it)
            }
        }

        if (BasketHelper.isProfilingEnabled()) {
            view.findViewById<AppCompatTextView>(ResourceIds.inscription_messages).setText(StringResources.registration_label_tutorial_profiling)
        } else {
            view.findViewById<AppCompatTextView>(ResourceIds.inscription_messages).setText(StringResources.registration_label_tutorial_base)
        }

        if (BasketHelper.isCustomPhoneCheckEnabled()) {
            view.findViewById<TextInputLayout>(ResourceIds.inscription_layout_phone).hint = getString(StringResources.registration_placeholder_phone_number_opt)
        } else {
            view.findViewById<TextInputLayout>(ResourceIds.inscription_layout_phone).hint = getString(StringResources.registration_placeholder_phonenumber_base)
        }

        // The message and its close icon are made visible here only while the flag written by
        // hideMessages is still false.
        if (!PreferencesStore.getInstance(context).getBoolean("MESSAGE_SHOWN_INSCRIPTION")) {
            view.findViewById<AppCompatTextView>(ResourceIds.inscription_messages).visibility = View.VISIBLE
            view.findViewById<ImageView>(ResourceIds.button_close_messages).visibility = View.VISIBLE
        }

        view.findViewById<TextInputEditText>(ResourceIds.inscription_phone).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}

            // Ignored until isScreenResumed() is true. Text present before then is still counted by the
            // updateSubmitButton call in onResume.
            override fun afterTextChanged(s: Editable) {
                if (isScreenResumed()) {
                    validatePhone(requireContext(), s.toString(), true)
                    updateSubmitButton()
                }
            }
        })

        view.findViewById<TextInputEditText>(ResourceIds.inscription_password).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable) {
                if (isScreenResumed()) {
                    // Only the password field's error is written (true, false), so the
                    // confirmation field keeps whatever error it already showed while the password
                    // is being typed.
                    validatePasswords(
                        requireContext(),
                        s.toString(),
                        view.findViewById<TextInputEditText>(ResourceIds.inscription_password_confirmation).text.toString(),
                        true,
                        false
                    )
                    updateSubmitButton()
                }
            }
        })

        view.findViewById<TextInputEditText>(ResourceIds.inscription_password_confirmation).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable) {
                if (isScreenResumed()) {
                    // Only the confirmation error is written. When the password itself is empty or
                    // weak, confirmationMessage stays empty, so this call clears any confirmation
                    // error.
                    validatePasswords(
                        requireContext(),
                        view.findViewById<TextInputEditText>(ResourceIds.inscription_password).text.toString(),
                        s.toString(),
                        false,
                        true
                    )
                    updateSubmitButton()
                }
            }
        })

        view.findViewById<TextInputEditText>(ResourceIds.inscription_email).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable) {
                if (isScreenResumed()) {
                    validateEmail(requireContext(), s.toString(), true)
                    updateSubmitButton()
                }
            }
        })

        view.findViewById<TextInputEditText>(ResourceIds.inscription_last_name).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable) {
                if (isScreenResumed()) {
                    // The field's own validation runs first and validateNames second, so when both
                    // names are equal the equal-names error overwrites the empty message
                    // validateLastName just wrote; swapping the calls would clear it instead.
                    validateLastName(requireContext(), s.toString(), true)
                    validateNames(
                        requireContext(),
                        view.findViewById<TextInputEditText>(ResourceIds.inscriptionfirst_name).text.toString(),
                        s.toString(),
                        false
                    )
                    updateSubmitButton()
                }
            }
        })

        view.findViewById<TextInputEditText>(ResourceIds.inscriptionfirst_name).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable) {
                if (isScreenResumed()) {
                    // Same order as the last-name watcher, with isFirstNameEdited true so any
                    // equal-names error lands on the first-name field.
                    validateFirstName(requireContext(), s.toString(), true)
                    validateNames(
                        requireContext(),
                        s.toString(),
                        view.findViewById<TextInputEditText>(ResourceIds.inscription_last_name).text.toString(),
                        true
                    )
                    updateSubmitButton()
                }
            }
        })

        // Toggling the CGV switch only recomputes the button; no field error is shown or cleared.
        view.findViewById<ToggleButton>(ResourceIds.inscription_cgv).setOnCheckedChangeListener { _, _ ->
            updateSubmitButton()
        }
    }

    override fun onResume() {
        super.onResume()
        // Catches text that was already in the fields before the watchers began reacting, such as
        // restored state.
        updateSubmitButton()
    }

    fun updateSubmitButton() {
        val button = requireView().findViewById<AppCompatButton>(ResourceIds.inscription_button)
        // The && short-circuits, so with the toggle unchecked no validator runs. With showErrors
        // false nothing is written to the layouts. validateNames is not part of validateForm, so
        // equal first and last names do not affect the button.
        button.isEnabled = requireView().findViewById<ToggleButton>(ResourceIds.inscription_cgv).isChecked &&
            validateForm(
                requireContext(),
                requireView().findViewById<TextInputEditText>(ResourceIds.inscriptionfirst_name).text.toString(),
                requireView().findViewById<TextInputEditText>(ResourceIds.inscription_last_name).text.toString(),
                requireView().findViewById<TextInputEditText>(ResourceIds.inscription_email).text.toString(),
                requireView().findViewById<TextInputEditText>(ResourceIds.inscription_phone).text.toString(),
                requireView().findViewById<TextInputEditText>(ResourceIds.inscription_password).text.toString(),
                requireView().findViewById<TextInputEditText>(ResourceIds.inscription_password_confirmation).text.toString(),
                showErrors = false
            )
    }

    fun dismissMessages(view: View) {
        hideKeyboard(view)
        hideMessages()
    }

    fun submitSignUp(view: View) {
        hideKeyboard(view)
        // The toggle is read again here, so the CGV alert can still appear even though the button
        // is normally enabled only when it is checked.
        val isCgvAccepted: Boolean = requireView().findViewById<ToggleButton>(ResourceIds.inscription_cgv).isChecked

        if (isCgvAccepted) {
            // The button is disabled before dispatching. It is recomputed only by
            // updateSubmitButton, from a watcher, the toggle or onResume.
            requireView().findViewById<AppCompatButton>(ResourceIds.inscription_button).isEnabled = false
            // Only the names are trimmed, removing leading and trailing characters up to and
            // including space, so "  Ana " becomes "Ana". Email, password and phone are sent
            // exactly as typed.
            val firstName: String = requireView().findViewById<TextInputEditText>(ResourceIds.inscriptionfirst_name).text.toString().trim { it <= ' ' }
            val lastName: String = requireView().findViewById<TextInputEditText>(ResourceIds.inscription_last_name).text.toString().trim { it <= ' ' }
            val email: String = requireView().findViewById<TextInputEditText>(ResourceIds.inscription_email).text.toString()
            val password: String = requireView().findViewById<TextInputEditText>(ResourceIds.inscription_password).text.toString()
            val passwordConfirmation: String = requireView().findViewById<TextInputEditText>(ResourceIds.inscription_password_confirmation).text.toString()
            val phoneNumber: String = requireView().findViewById<TextInputEditText>(ResourceIds.inscription_phone).text.toString()

            dispatch(
                SignUpAction.Submit(
                    email = email,
                    password = password,
                    firstName = firstName,
                    lastName = lastName,
                    phone = phoneNumber
                )
            )
        } else {
            showError(resources.getString(StringResources.common_alert_cgv_check))
        }
    }

    fun notifySignedUp(user: User) {
        // The activity is null when the fragment is detached; then the user is not passed on.
        val activity = activity
        if (activity != null) {
            // Only activities that implement StepNavigator get the new account's user; for others
            // this does nothing.
            val stepNavigator = activity as? StepNavigator
            if (stepNavigator != null) {
                stepNavigator.updateProfiles(listOf(user))
            }
        }
    }

    fun showRegistrationDialog() {
        // The flag is set before restartFlow is called.
        FlowState.isActive = true
        PaymentFlow.navigator.restartFlow(requireActivity().supportFragmentManager, this)
    }

    fun onTermsClick(view: View) {
        hideKeyboard(view)
        showFragment(CgvFragment.Companion().create())
    }

    fun onPrivacyClick(view: View) {
        hideKeyboard(view)
        showFragment(PrivacyPolicyFragment.newInstance(true))
    }

    fun hideMessages() {
        requireView().findViewById<ImageView>(ResourceIds.button_close_messages).visibility = View.GONE
        requireView().findViewById<AppCompatTextView>(ResourceIds.inscription_messages).visibility = View.GONE
        // Persists the dismissal, so the check in onViewCreated keeps the message hidden on later
        // visits.
        PreferencesStore.getInstance(context).putBoolean("MESSAGE_SHOWN_INSCRIPTION", true)
    }

    fun validateForm(
        context: Context,
        firstName: String,
        lastName: String,
        email: String,
        phone: String,
        password: String,
        confirmPassword: String,
        showErrors: Boolean
    ): Boolean {
        // The validators run in this order and stop at the first failure, so with showErrors true
        // only the fields up to and including the first invalid one get their error written or
        // cleared.
        return validateFirstName(context, firstName, showErrors) &&
            validateLastName(context, lastName, showErrors) &&
            validateEmail(context, email, showErrors) &&
            validatePhone(context, phone, showErrors) &&
            validatePasswords(context, password, confirmPassword, showErrors, showErrors)
    }

    fun validateFirstName(context: Context, firstName: String, showError: Boolean): Boolean {
        var message = ""

        // The checks are ordered: an empty or invalid name gives format5, then a bad format gives
        // format2, then forbidden characters give last_name_check. Only the first failing check
        // sets the message.
        if (!InputValidator.isNotEmpty(firstName) || !InputValidator.isValidName(firstName)) {
            message = context.getString(StringResources.common_alert_name_format5)
        } else if (!NameValidator.isFormatValid(firstName)) {
            message = context.getString(StringResources.common_alert_name_format2)
        } else if (NameValidator.hasForbiddenChars(firstName) || !InputValidator.isValidName(firstName)) {
            message = context.getString(StringResources.common_alert_last_name_check)
        }

        if (showError) {
            // An empty message is passed as well, so a valid name writes an empty error to its
            // layout.
            setFirstNameError(message)
        }

        // Validity is defined purely by the message staying empty.
        return message == ""
    }

    fun validateLastName(context: Context, lastName: String, showError: Boolean): Boolean {
        var message = ""

        if (!InputValidator.isNotEmpty(lastName) || !InputValidator.isValidName(lastName)) {
            // Same cascade as validateFirstName, except that the first check uses format4.
            message = context.getString(StringResources.common_alert_name_format4)
        } else if (!NameValidator.isFormatValid(lastName)) {
            message = context.getString(StringResources.common_alert_name_format2)
        } else if (NameValidator.hasForbiddenChars(lastName) || !InputValidator.isValidName(lastName)) {
            message = context.getString(StringResources.common_alert_last_name_check)
        }

        if (showError) {
            setLastNameError(message)
        }

        return message == ""
    }

    fun validateEmail(context: Context, email: String?, showError: Boolean): Boolean {
        // The email must pass both isNotEmpty and isValidEmail; either failing gives the single
        // email_check message.
        val message = if (InputValidator.isNotEmpty(email) && InputValidator.isValidEmail(email)) {
            ""
        } else {
            context.getString(StringResources.common_alert_email_check)
        }

        if (showError) {
            setEmailError(message)
        }

        return message == ""
    }

    fun validatePhone(context: Context, phone: String?, showError: Boolean): Boolean {
        // The pattern comes from a string resource and is compiled on every call. Trimming is used
        // only for the emptiness check; the untrimmed pattern is what gets matched.
        val regexPattern = context.getString(StringResources.regex_pattern_phone_number)
        val phoneRegexValid = regexPattern.trim { it <= ' ' }.isEmpty()

        // Sans motif configuré, le numéro n'est pas contrôlé
        if (phoneRegexValid) {
            return true
        }

        var message = ""

        // An empty phone is accepted unless the custom phone check is enabled, the same switch
        // that picks the phone hint in onViewCreated.
        if (!InputValidator.isNotEmpty(phone)) {
            if (BasketHelper.isCustomPhoneCheckEnabled()) {
                message = context.getString(StringResources.common_alert_phone_check_customized)
            }
        } else if (!Pattern.compile(regexPattern).matcher(phone).matches()) {
            message = context.getString(StringResources.common_alert_phone_check_customized)
        }

        if (showError) {
            setPhoneError(message)
        }

        return message == ""
    }

    fun validatePasswords(
        context: Context,
        password: String,
        confirmPassword: String,
        showPasswordError: Boolean,
        showConfirmationError: Boolean
    ): Boolean {
        var passwordMessage = ""
        var confirmationMessage = ""

        // At most one of the two messages becomes non-empty. Confirmation is compared only once
        // the password is non-empty and strong, so for a weak password only the password error is
        // set.
        if (!InputValidator.isNotEmpty(password)) {
            passwordMessage = context.getString(StringResources.text_empty_current_password)
        } else if (!InputValidator.isStrongPassword(password)) {
            passwordMessage = context.getString(StringResources.common_alert_pw_weak)
        } else if (!InputValidator.isNotEmpty(confirmPassword) || password != confirmPassword) {
            confirmationMessage = context.getString(StringResources.common_alert_pw_match)
        }

        if (showPasswordError) {
            setPasswordError(passwordMessage)
        }

        if (showConfirmationError) {
            setPasswordConfirmationError(confirmationMessage)
        }

        // Both messages must be empty, even when neither was written to a layout.
        return passwordMessage == "" && confirmationMessage == ""
    }

    /**
     * Reports only an exact, case-sensitive and untrimmed match of two non-empty names. The error
     * goes to the field being edited. When the names differ, the other field is validated again if
     * it is non-empty, so an earlier equal-names error on it is replaced.
     */
    fun validateNames(context: Context, firstName: String?, lastName: String?, isFirstNameEdited: Boolean) {
        if (firstName == null || lastName == null || firstName.isEmpty() || lastName.isEmpty() || firstName != lastName) {
            if (isFirstNameEdited && !lastName.isNullOrEmpty()) {
                validateLastName(context, lastName, true)
            } else if (!isFirstNameEdited && !firstName.isNullOrEmpty()) {
                validateFirstName(context, firstName, true)
            }
            return
        }

        if (isFirstNameEdited) {
            // Both empty and non-matching cases return above, so this error is set only for equal
            // non-empty names, on the field being edited.
            setFirstNameError(context.getString(StringResources.common_alert_name_format3))
        } else {
            setLastNameError(context.getString(StringResources.common_alert_name_format3))
        }
    }

    /**
     * Each setter looks its layout up on every call through requireView, which throws once the
     * fragment has no view.
     */
    fun setEmailError(message: String) {
        InputLayouts.showError(requireView().findViewById<TextInputLayout>(ResourceIds.inscription_layout_email), message)
    }

    fun setFirstNameError(message: String) {
        InputLayouts.showError(requireView().findViewById<TextInputLayout>(ResourceIds.inscription_layout__first_name), message)
    }

    fun setLastNameError(message: String) {
        InputLayouts.showError(requireView().findViewById<TextInputLayout>(ResourceIds.inscription_layout_last_name), message)
    }

    fun setPasswordError(message: String) {
        InputLayouts.showError(requireView().findViewById<TextInputLayout>(ResourceIds.inscription_layout_password), message)
    }

    fun setPasswordConfirmationError(message: String) {
        InputLayouts.showError(requireView().findViewById<TextInputLayout>(ResourceIds.inscription_layout_password_confirmation), message)
    }

    fun setPhoneError(message: String) {
        InputLayouts.showError(requireView().findViewById<TextInputLayout>(ResourceIds.inscription_layout_phone), message)
    }

    fun showNetworkError() {
        showError(getString(StringResources.common_alert_network_error))
    }

    fun setupCgvLink() {
        // Both parts are trimmed and joined by exactly one space, so the span below can start at
        // the trimmed base length plus one.
        val cgvLink = "${getString(StringResources.registration_button_acceptance_base).trim { it <= ' ' }} ${getString(StringResources.registration_button_acceptance_cgv).trim { it <= ' ' }}"
        val acceptanceText = SpannableString(cgvLink)

        acceptanceText.setSpan(
            CgvSpan(),
            getString(StringResources.registration_button_acceptance_base).trim { it <= ' ' }.length + 1,
            acceptanceText.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        acceptanceText.setSpan(
            ForegroundColorSpan(ContextCompat.getColor(requireContext(), ColorRes.black)),
            getString(StringResources.registration_button_acceptance_base).trim { it <= ' ' }.length + 1,
            acceptanceText.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        requireView().findViewById<TextView>(ResourceIds.inscription_cgv_accept).text = acceptanceText
        // LinkMovementMethod is what routes touches to the ClickableSpan; without it
        // CgvSpan.onClick would not fire.
        requireView().findViewById<TextView>(ResourceIds.inscription_cgv_accept).movementMethod = LinkMovementMethod.getInstance()
        ViewUtils.disableHighlight(requireView().findViewById(ResourceIds.inscription_cgv_accept))
    }

    fun setupPrivacyLink() {
        val appName = getString(StringResources.app_name)
        // The app name is inserted into the resource text by String.format.
        val termsPrivacy = String.format(getString(StringResources.registration_lable_term_privacy), appName)
        val menuPrivacy = getString(StringResources.menu_label_privacy)

        // The search is case-insensitive because both strings are lowercased with the default
        // locale, and the index found in the lowercased text is then used on the original text.
        if (termsPrivacy.lowercase(Locale.getDefault()).contains(menuPrivacy.lowercase(Locale.getDefault()))) {
            val index = termsPrivacy.lowercase(Locale.getDefault()).indexOf(menuPrivacy.lowercase(Locale.getDefault()))
            val acceptanceText = SpannableString(termsPrivacy)
            // The span runs from the match to the end of the whole text. In "Read our Privacy
            // policy" with the label "privacy policy", index is 9 and the span covers 9 to 23.
            acceptanceText.setSpan(PrivacySpan(), index, termsPrivacy.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            acceptanceText.setSpan(ForegroundColorSpan(ContextCompat.getColor(requireContext(), android.R.color.black)), index, termsPrivacy.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            requireView().findViewById<TextView>(ResourceIds.tv_term_privacy).text = acceptanceText
        } else {
            // Without a match the text is set plain, with no clickable part.
            requireView().findViewById<TextView>(ResourceIds.tv_term_privacy).text = termsPrivacy
        }

        // The movement method is set in both branches, though only the span branch has anything
        // clickable.
        requireView().findViewById<TextView>(ResourceIds.tv_term_privacy).movementMethod = LinkMovementMethod.getInstance()
        ViewUtils.disableHighlight(requireView().findViewById(ResourceIds.tv_term_privacy))
    }

    /**
     * Inner so that onClick can reach the fragment's onTermsClick; each span keeps a reference to
     * the fragment.
     */
    inner class CgvSpan : ClickableSpan() {
        override fun onClick(widget: View) {
            onTermsClick(widget)
        }
    }

    /**
     * Same pattern as CgvSpan, calling onPrivacyClick, which opens the privacy screen through
     * newInstance(true).
     */
    inner class PrivacySpan : ClickableSpan() {
        override fun onClick(widget: View) {
            onPrivacyClick(widget)
        }
    }
}
