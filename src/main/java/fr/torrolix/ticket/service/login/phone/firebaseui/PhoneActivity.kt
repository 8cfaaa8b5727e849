/*
 * Collects a phone number, checks it with isValidNumber and returns it to the starting activity
 * through setResult and finish. The mode extra set by createIntent chooses the path. In SIGN_IN
 * mode submit passes the number to sendCode, which asks Firebase phone auth to verify it and
 * switches to the code-entry layout once the SMS is sent. Its callbacks hand a credential to
 * signIn, which signs in, fetches a fresh ID token and returns it with the number. In any other
 * mode the number is returned at once, and every failure is shown as an error on a text input
 * layout while the screen stays open.
 */
package fr.torrolix.ticket.service.login.phone.firebaseui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.Button
import android.widget.EditText
import androidx.appcompat.app.AppCompatActivity
import app.resources3.LayoutIds
import app.resources3.ResourceIds
import app.resources3.StringResources
import com.google.android.material.textfield.TextInputLayout
import java.util.concurrent.TimeUnit
import java.util.regex.Pattern
import app.auth.AuthProvider
import com.google.firebase.FirebaseException
import com.google.firebase.auth.PhoneAuthCredential
import com.google.firebase.auth.PhoneAuthProvider
import fr.cityway.android_v2.citura.R

/**
 * The phone number screen: the number is checked against the configured pattern and handed back
 * to the caller; to sign in, it is verified first with a code sent by SMS.
 */
class PhoneActivity : AppCompatActivity() {

    /**
     * These keys are shared by the caller that builds the Intent and the caller that reads the
     * result Intent, so both sides must use these constants.
     */
    companion object {
        const val EXTRA_MODE = "phone_flow_mode"
        const val EXTRA_PHONE_NUMBER = "phone_number"
        const val EXTRA_TOKEN = "phone_token"
        const val EXTRA_NEW_USER = "phone_new_user"

        /**
         * The mode travels as the enum's name; submit compares the extra with SIGN_IN.name, so a
         * missing extra or any other name takes the return-the-number path.
         */
        @JvmStatic
        fun createIntent(context: Context, mode: PhoneFlowMode): Intent =
            Intent(context, PhoneActivity::class.java).putExtra(EXTRA_MODE, mode.name)

        /** A blank pattern accepts any non-empty number. */
        @JvmStatic
        fun isValidNumber(context: Context, number: String): Boolean {
            val pattern = context.getString(StringResources.regex_pattern_phone_number)
            // matches() requires the whole trimmed number to fit the pattern, not just a part of
            // it; an empty number is refused even when the pattern is blank.
            return number.isNotEmpty() && (pattern.isBlank() || Pattern.compile(pattern).matcher(number).matches())
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(LayoutIds.fui_phone_layout)
        // Validation and sending run only when the button is tapped, not while the user types.
        findViewById<Button>(ResourceIds.phone_button).setOnClickListener { submit() }
    }

    private fun submit() {
        // The trimmed text is both the value that is validated and the value that is returned or
        // sent for verification.
        val number = findViewById<EditText>(ResourceIds.phone_number).text.toString().trim()
        val layout = findViewById<TextInputLayout>(ResourceIds.phone_layout)
        if (!isValidNumber(this, number)) {
            layout.error = getString(StringResources.fui_invalid_phone_number)
            return
        }
        // Clears an error left by an earlier invalid attempt before moving on.
        layout.error = null
        if (intent.getStringExtra(EXTRA_MODE) == PhoneFlowMode.SIGN_IN.name) {
            sendCode(number)
            return
        }
        // Outside sign-in the number goes back unverified and without a token extra.
        setResult(Activity.RESULT_OK, Intent().putExtra(EXTRA_PHONE_NUMBER, number))
        finish()
    }

    /** Sign-in: the sign-in service sends a code to the number by SMS, which the user types in. */
    private fun sendCode(number: String) {
        val auth = AuthProvider.getInstance().firebaseAuth
        // Firebase waits up to 60 seconds before giving up on automatic retrieval, and passing the
        // activity ties the callbacks to it.
        PhoneAuthProvider.getInstance(auth).verifyPhoneNumber(number, 60, TimeUnit.SECONDS, this,
            object : PhoneAuthProvider.OnVerificationStateChangedCallbacks() {
                override fun onCodeSent(verificationId: String, token: PhoneAuthProvider.ForceResendingToken) {
                    // Replaces the whole view, so the phone entry views are gone afterwards; this
                    // is why signIn looks for confirmation_code_layout first.
                    setContentView(LayoutIds.fui_confirmation_code_layout)
                    findViewById<Button>(R.id.submit_confirmation_code).setOnClickListener {
                        val code = findViewById<EditText>(ResourceIds.confirmation_code).text.toString().trim()
                        // The typed code is only combined with verificationId here; a wrong code
                        // is detected by signInWithCredential, not at this point.
                        signIn(number, PhoneAuthProvider.getCredential(verificationId, code))
                    }
                }

                // Firebase can verify the number without a typed code, and then this runs before
                // or instead of onCodeSent.
                override fun onVerificationCompleted(credential: PhoneAuthCredential) = signIn(number, credential)

                override fun onVerificationFailed(exception: FirebaseException) {
                    findViewById<TextInputLayout>(ResourceIds.phone_layout).error = exception.message
                }
            })
    }

    /** A wrong code is refused by the sign-in service; a right one hands back the account's sign-in token. */
    private fun signIn(number: String, credential: PhoneAuthCredential) {
        // Passing the activity registers the listener against it, so the callback is tied to this
        // screen.
        AuthProvider.getInstance().firebaseAuth.signInWithCredential(credential).addOnCompleteListener(this) { task ->
            val user = if (task.isSuccessful) task.result?.user else null
            // A failed task and a successful task without a user both show the incorrect-code
            // text. The error goes on the code layout when it is shown, or on the phone layout
            // when verification completed without it.
            if (user == null) {
                (findViewById<TextInputLayout?>(ResourceIds.confirmation_code_layout) ?: findViewById<TextInputLayout>(ResourceIds.phone_layout)).error = getString(StringResources.fui_incorrect_code_dialog_body)
                return@addOnCompleteListener
            }
            // Passing true forces a new token from the server instead of a cached one.
            user.getIdToken(true).addOnCompleteListener(this) { token ->
                if (token.isSuccessful) {
                    // If the token result is null, EXTRA_TOKEN is put with a null value while the
                    // number is still returned.
                    setResult(Activity.RESULT_OK, Intent().putExtra(EXTRA_PHONE_NUMBER, number).putExtra(EXTRA_TOKEN, token.result?.token))
                    finish()
                } else {
                    (findViewById<TextInputLayout?>(ResourceIds.confirmation_code_layout) ?: findViewById<TextInputLayout>(ResourceIds.phone_layout)).error = token.exception?.message
                }
            }
        }
    }
}
