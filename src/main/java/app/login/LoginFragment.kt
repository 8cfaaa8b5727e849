/*
 * Shows the sign-in screen, turning user actions into LoginState values sent through dispatch
 * while render reacts to the AuthState values that come back. Text watchers cache the typed
 * credentials in loginInput and passwordInput, set field errors and enable the login button; the
 * button then reads the fields again and sends a Prompt. Facebook, Google and phone sign-in are
 * wired only when their feature flags are on, and each reports success through a listener that
 * dispatches its own LoginState. onActivityResult routes returning results to the matching helper
 * by request code, and profile results are pushed to the hosting StepNavigator before the next
 * screen opens.
 */
package app.login

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Paint
import android.os.Bundle
import android.text.Editable
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.TextView

import androidx.lifecycle.ViewModelProvider

import fr.cityway.android_v2.citura.R
import app.cgv.ui.CgvFragment
import androidx.core.content.ContextCompat
import app.config.FeatureFlags
import app.facebook.FacebookHelper
import app.facebook.LoginSession
import app.google.GoogleAuthCredential
import app.google.GoogleSignInHelper
import app.logging.Logger
import app.map.panel.DrawerFragment
import app.map.panel.StepNavigator
import app.phone.PhoneHelper
import app.profile.ProfileSelectorFragment
import app.profile3.IncompleteProfileFragment
import resetpassword.ResetPasswordFragment
import app.privacy.PrivacyPolicyFragment
import app.auth.AuthProvider
import app.session.SessionManager
import app.signup.SignUpFragment

import com.facebook.FacebookException
import com.google.android.gms.common.api.ApiException

import fr.torrolix.grandlac.drawer.NavigationDrawerItem
import fr.torrolix.grandlac.ui.base.BaseTranslator
import fr.torrolix.grandlac.ui.login.LoginTranslator
import fr.torrolix.ticket.common.model.User
import fr.torrolix.ticket.service.login.phone.firebaseui.PhoneActivity
import fr.torrolix.ticket.service.login.phone.firebaseui.PhoneFlowMode

import android.widget.EditText
import com.facebook.login.widget.LoginButton
import com.google.android.material.textfield.TextInputLayout

import util.ViewExtensionsKt

/**
 * The generic arguments tie the fragment to LoginState as the dispatched input, AuthState as the
 * rendered output and LoginTranslator as the view model between them.
 */
class LoginFragment : DrawerFragment<LoginState, AuthState, LoginTranslator>() {
    /**
     * Created in setupFacebookLogin only when the Facebook flag is on, and null otherwise, so the
     * call through it in onActivityResult then does nothing.
     */
    private var facebookHelper: FacebookHelper? = null
    /**
     * Created in setupPhoneLogin only under the phone flag, and null otherwise, so phone results
     * are then dropped.
     */
    private var phoneHelper: PhoneHelper? = null
    /**
     * Trimmed copy of the login field, refreshed by its text watcher on each edit and read by
     * canSubmit; submitCredentials reads the field itself instead.
     */
    private var loginInput: String = ""
    /**
     * Trimmed copy of the password field, kept the same way as loginInput.
     */
    private var passwordInput: String = ""

    companion object {
        fun newInstance(): LoginFragment = LoginFragment()
    }

    // The views of fragment_login, looked up in the fragment's view.
    private val providers_zone: View? get() = view?.findViewById(R.id.providers_zone)
    /**
     * Unlike the nullable getters around them, these call requireView on every read, so they may
     * only be read while the fragment has a view.
     */
    private val layout_facebook_provider: View get() = requireView().findViewById(R.id.layout_facebook_provider)
    private val layout_google_provider: View get() = requireView().findViewById(R.id.layout_google_provider)
    private val layout_phone_provider: View get() = requireView().findViewById(R.id.layout_phone_provider)
    private val btn_facebook_login: LoginButton get() = requireView().findViewById(R.id.btn_facebook_login)
    private val btn_facebook: View get() = requireView().findViewById(R.id.btn_facebook)
    private val btn_google: View get() = requireView().findViewById(R.id.btn_google)
    private val btn_login_phone: View get() = requireView().findViewById(R.id.btn_login_phone)
    private val tv_rgpd: TextView get() = requireView().findViewById(R.id.tv_rgpd)
    /**
     * These return null once the view is gone, which turns the calls chained on them with ?. into
     * no-ops.
     */
    private val et_login: EditText? get() = view?.findViewById(R.id.et_login)
    private val et_password: EditText? get() = view?.findViewById(R.id.et_password)
    private val etl_login: TextInputLayout? get() = view?.findViewById(R.id.etl_login)
    private val etl_password: TextInputLayout? get() = view?.findViewById(R.id.etl_password)
    private val btn_login: View? get() = view?.findViewById(R.id.btn_login)
    private val tv_sign_up: TextView? get() = view?.findViewById(R.id.tv_sign_up)
    private val tv_forget_pwd: TextView? get() = view?.findViewById(R.id.tv_forget_pwd)

    override fun getLayoutId(): Int = R.layout.fragment_login
    override fun getDrawerItem(): NavigationDrawerItem? = null
    override fun getTitleRes(): Int = R.string.login_title_login_base
    override fun hasDrawerSelection(): Boolean = false

    override fun isKeyboardAdjusted(): Boolean = false

    /**
     * Scoped to the activity, so fragments of that activity asking for LoginTranslator share one
     * instance; BaseTranslator.Companion is passed as the factory.
     */
    override fun createTranslator(): LoginTranslator {
        return ViewModelProvider(requireActivity(), BaseTranslator.Companion).get(LoginTranslator::class.java)
    }

    /**
     * Maps each AuthState to one UI action: Toggle shows or hides loading from its enabled flag,
     * Idle does nothing, and the three error states all end in showError.
     */
    override fun render(ui: AuthState) {
        when (ui) {
            is AuthState.Start -> openRegistrationStep()
            is AuthState.Idle -> Unit
            is AuthState.Toggle -> if (ui.enabled) showLoading() else hideLoading()
            is AuthState.Profiles -> {
                // The host gets the profile list first, then the profile selector opens with the
                // token.
                notifyUsers(ui.profiles)
                onAccountsFound(ui.token, ui.profiles)
            }
            is AuthState.SignedIn -> {
                // The single user is wrapped in a one-item list, so the host gets the same kind of
                // update as for several profiles, before LoggedIn is dispatched.
                notifyUsers(listOf(ui.user))
                dispatch(LoginState.LoggedIn(ui.user))
            }
            // A complete profile goes on to the flow's start screen for the signed-in user.
            is AuthState.Loading -> (activity as? StepNavigator)?.restartFlow()
            is AuthState.Challenge -> showError(ui.challenge)
            is AuthState.Failure -> showError(ui.message)
            is AuthState.NetworkError -> showError(ui.message)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The email and password form is wired on every view creation, whatever the flags say.
        setupClickListeners()
        // The zone is shown when at least one of the three flags is on; each provider block inside
        // it is made visible by its own setup method.
        if (FeatureFlags.isFacebookConnectEnabled() || FeatureFlags.isGoogleSignInEnabled() || FeatureFlags.isPhoneSignInEnabled()) {
            providers_zone?.let(ViewExtensionsKt::appliesVisible)
            setupProviders()
        } else {
            providers_zone?.let(ViewExtensionsKt::appliesGone)
        }
        // A session reported by either SessionManager or AuthProvider sends Dismissed right after
        // the setup above.
        if (SessionManager.isLogged() || AuthProvider.getInstance().isConnected) {
            dispatch(LoginState.Dismissed.instance)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Google results are handled only with RESULT_OK, so a cancelled Google sign-in is
        // ignored, while phone results reach phoneHelper whatever the result code.
        when (requestCode) {
            // Branches are tried in order, so if the LoginButton's request code ever equaled 30 or
            // 31, this Facebook branch would take the result.
            btn_facebook_login.getRequestCode() -> {
                facebookHelper?.handleActivityResult(requestCode, resultCode, data)
            }
            // Google sign-in request code
            30 -> if (resultCode == Activity.RESULT_OK) GoogleSignInHelper.instance.handleSignInResult(data)
            // phone sign-in request code
            31 -> phoneHelper?.handleResult(resultCode, data)
        }
    }

    /**
     * Forwards the tap on btn_facebook to the LoginButton, whose callback setupFacebookLogin
     * registered.
     */
    private fun onFacebookButtonClick(view: View) {
        btn_facebook_login.performClick()
    }

    private fun onGoogleButtonClick(view: View) {
        // 30 is the code that onActivityResult matches for Google.
        GoogleSignInHelper.instance.startSignIn(this, 30)
    }

    private fun onPhoneButtonClick(view: View) {
        // Starts the phone screen in SIGN_IN mode; its result returns under code 31 to
        // phoneHelper.
        startActivityForResult(PhoneActivity.createIntent(requireContext(), PhoneFlowMode.SIGN_IN), 31)
    }

    private fun setupProviders() {
        // The terms text is built first, then each provider is set up under its own flag.
        setupTermsText()

        if (FeatureFlags.isFacebookConnectEnabled()) setupFacebookLogin()
        if (FeatureFlags.isGoogleSignInEnabled()) setupGoogleLogin()
        if (FeatureFlags.isPhoneSignInEnabled()) setupPhoneLogin()
    }

    private fun setupFacebookLogin() {
        facebookHelper = FacebookHelper()
        // Giving the LoginButton this fragment makes it start the login from here, so its result
        // arrives in this fragment's onActivityResult.
        btn_facebook_login.fragment = this
        // On success the LoginSession is dispatched as LoginWrapped; cancel is only logged; errors
        // are logged and their message shown.
        facebookHelper!!.register(btn_facebook_login, object : FacebookHelper.Callback {
            override fun onSuccess(loginWrapper: LoginSession) {
                Logger.log("facebook:onSuccess:$loginWrapper")
                dispatch(LoginState.LoginWrapped(loginWrapper))
            }

            override fun onCancel() {
                Logger.log("facebook:onCancel")
            }

            override fun onError(error: FacebookException) {
                Logger.logError("facebook:onError", error)
                showError(error.message)
            }
        })

        btn_facebook.setOnClickListener { onFacebookButtonClick(it) }
        ViewExtensionsKt.appliesVisible(layout_facebook_provider)
    }

    private fun setupGoogleLogin() {
        // Success dispatches the credential as GoogleLogin, and errors show the ApiException
        // message.
        GoogleSignInHelper.instance.setListener(object : GoogleSignInHelper.GoogleLoginListener {
            override fun onSuccess(credential: GoogleAuthCredential) {
                dispatch(LoginState.GoogleLogin(credential))
            }

            override fun onError(exception: ApiException) {
                showError(exception.message)
            }
        })

        btn_google.setOnClickListener { onGoogleButtonClick(it) }
        ViewExtensionsKt.appliesVisible(layout_google_provider)
    }

    @SuppressLint("RestrictedApi")
    private fun setupPhoneLogin() {
        // onCodeSent is ignored; only onVerified dispatches, carrying the token, the new-user flag
        // and the phone number.
        phoneHelper = PhoneHelper(object : PhoneHelper.Listener {
            override fun onCodeSent(phoneNumber: String) = Unit
            override fun onVerified(token: String, isNewUser: Boolean, phoneNumber: String) {
                dispatch(LoginState.PhoneVerification(token, isNewUser, phoneNumber))
            }
        })
        ViewExtensionsKt.appliesVisible(layout_phone_provider)

        btn_login_phone.setOnClickListener { onPhoneButtonClick(it) }
    }

    /**
     * Links only the first occurrence of each title, and only when the label contains it. Example:
     * with the label "Accept terms and privacy" and the CGU title "terms", indexOf gives 7 and the
     * span covers indexes 7 to 12, end exclusive.
     */
    private fun setupTermsText() {
        val cguTitle: String = resources.getString(R.string.login_button_cgu)
        val rgpdTitle: String = resources.getString(R.string.login_button_rgpd)
        val loginTermsLabel: String = resources.getString(R.string.login_label_cgu)
        val spannableString = SpannableStringBuilder(loginTermsLabel)
        if (loginTermsLabel.contains(cguTitle)) {
            val cgvSpan = object : ClickableSpan() {
                override fun onClick(textView: View) {
                    hideKeyboard(view)
                    showFragment(CgvFragment.Companion().create())
                }
            }
            val cguIndex = loginTermsLabel.indexOf(cguTitle)
            // The end is the start plus the title length, so the span covers exactly the matched
            // title; EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge out of it.
            spannableString.setSpan(cgvSpan, cguIndex, cguTitle.length + cguIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            // Colours the same range black, on top of the clickable span.
            spannableString.setSpan(ForegroundColorSpan(ContextCompat.getColor(requireContext(), R.color.black)), cguIndex, cguTitle.length + cguIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        if (loginTermsLabel.contains(rgpdTitle)) {
            val rgpdSpan = object : ClickableSpan() {
                override fun onClick(textView: View) {
                    hideKeyboard(view)
                    // The privacy link opens the policy with true, just as the CGU link opens the
                    // CGV fragment.
                    showFragment(PrivacyPolicyFragment.newInstance(true))
                }
            }
            val rgpdIndex = loginTermsLabel.indexOf(rgpdTitle)
            spannableString.setSpan(rgpdSpan, rgpdIndex, rgpdTitle.length + rgpdIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            spannableString.setSpan(ForegroundColorSpan(ContextCompat.getColor(requireContext(), R.color.black)), rgpdIndex, rgpdTitle.length + rgpdIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        tv_rgpd.text = spannableString
        // Without LinkMovementMethod the TextView would not pass taps to the ClickableSpans.
        tv_rgpd.movementMethod = LinkMovementMethod.getInstance()
    }

    /**
     * Does nothing when there is no host activity or it is not a StepNavigator.
     */
    private fun notifyUsers(users: List<User>) {
        val lifecycleActivity = activity
        if (lifecycleActivity is StepNavigator) {
            lifecycleActivity.updateProfiles(users)
        }
    }

    private fun canSubmit(context: Context): Boolean {
        // Uses the cached inputs, so the result matches the last text watcher run rather than the
        // fields at call time.
        return LoginValidator.isFormValid(context, loginInput, passwordInput)
    }

    /**
     * Opens the profile selector built from the identity token and the profiles found.
     */
    fun onAccountsFound(identityToken: String, profiles: List<User>) {
        @Suppress("SpellCheckingInspection")
        val spf = ProfileSelectorFragment.FACTORY.create(identityToken, profiles)
        showFragment(spf)
    }

    private fun onSignUpClick(button: View) {
        hideKeyboard(button)
        openSignUp()
    }

    private fun onForgotPasswordClick(button: View) {
        hideKeyboard(button)
        openForgotPassword()
    }

    private fun onLoginClick(button: View) {
        hideKeyboard(button)
        submitCredentials()
    }

    private fun openRegistrationStep() {
        showFragment(IncompleteProfileFragment.newInstance(true))
    }

    private fun openSignUp() {
        // Sign-up and forgot-password pass null and false to showFragment, unlike the one-argument
        // calls used for the other screens.
        showFragment(SignUpFragment.newInstance(), null, false)
    }

    private fun openForgotPassword() {
        showFragment(ResetPasswordFragment.Companion.newInstance(), null, false)
    }

    private fun submitCredentials() {
        // Both fields are read and trimmed again here rather than taken from the cache, and the
        // context travels inside Prompt.
        val login: String = et_login?.text.toString().trim()
        val password: String = et_password?.text.toString().trim()
        val context = requireContext()
        dispatch(LoginState.Prompt(context, login, password))
    }

    private fun setupClickListeners() {
        // setPaintFlags replaces the whole flag set with UNDERLINE_TEXT_FLAG alone, which
        // underlines the two text links.
        tv_sign_up?.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG)
        tv_forget_pwd?.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG)
        tv_sign_up?.setOnClickListener { onSignUpClick(it) }
        tv_forget_pwd?.setOnClickListener { onForgotPasswordClick(it) }
        btn_login?.setOnClickListener { onLoginClick(it) }
        et_login?.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(textAfterEdit: Editable) {
                // The cached login and the button state follow every edit. Empty text clears the
                // error.
                val context = requireContext()
                loginInput = textAfterEdit.toString().trim()
                // The check uses the raw length, so text of only spaces is still validated, as an
                // empty trimmed string.
                if (textAfterEdit.length > 0) {
                    val emailError = LoginValidator.instance.validateEmail(context, loginInput)
                    etl_login?.error = emailError
                } else {
                    etl_login?.error = null
                }
                // Recomputed after each edit of either field, because canSubmit needs both cached
                // values.
                btn_login?.isEnabled = canSubmit(context)
            }

            override fun beforeTextChanged(charSequence: CharSequence, i: Int, i2: Int, i3: Int) = Unit
            override fun onTextChanged(charSequence: CharSequence, i: Int, i2: Int, i3: Int) = Unit
        })
        et_password?.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(textAfterEdit: Editable) {
                // Same rule as for the login field: the cached password and button state follow
                // every edit, and empty text clears the error.
                val context = requireContext()
                passwordInput = textAfterEdit.toString().trim()
                // As with the login field, spaces alone still count as text, and the password
                // validator then sees an empty string.
                if (textAfterEdit.length > 0) {
                    val passwordError = LoginValidator.instance.validatePassword(context, passwordInput)
                    etl_password?.error = passwordError
                } else {
                    etl_password?.error = null
                }
                btn_login?.isEnabled = canSubmit(context)
            }

            override fun beforeTextChanged(charSequence: CharSequence, i: Int, i2: Int, i3: Int) = Unit
            override fun onTextChanged(charSequence: CharSequence, i: Int, i2: Int, i3: Int) = Unit
        })
    }
}
