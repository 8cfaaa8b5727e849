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
import java.util.regex.Pattern

/**
 * The phone number screen: the number is checked against the configured pattern and handed back
 * to the caller, which verifies and uses it.
 */
class PhoneActivity : AppCompatActivity() {

    companion object {
        const val EXTRA_MODE = "phone_flow_mode"
        const val EXTRA_PHONE_NUMBER = "phone_number"
        const val EXTRA_TOKEN = "phone_token"
        const val EXTRA_NEW_USER = "phone_new_user"

        @JvmStatic
        fun createIntent(context: Context, mode: PhoneFlowMode): Intent =
            Intent(context, PhoneActivity::class.java).putExtra(EXTRA_MODE, mode.name)

        /** A blank pattern accepts any non-empty number. */
        @JvmStatic
        fun isValidNumber(context: Context, number: String): Boolean {
            val pattern = context.getString(StringResources.regex_pattern_phone_number)
            return number.isNotEmpty() && (pattern.isBlank() || Pattern.compile(pattern).matcher(number).matches())
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(LayoutIds.fui_phone_layout)
        findViewById<Button>(ResourceIds.phone_button).setOnClickListener { submit() }
    }

    private fun submit() {
        val number = findViewById<EditText>(ResourceIds.phone_number).text.toString().trim()
        val layout = findViewById<TextInputLayout>(ResourceIds.phone_layout)
        if (!isValidNumber(this, number)) {
            layout.error = getString(StringResources.fui_invalid_phone_number)
            return
        }
        layout.error = null
        setResult(Activity.RESULT_OK, Intent().putExtra(EXTRA_PHONE_NUMBER, number))
        finish()
    }
}
