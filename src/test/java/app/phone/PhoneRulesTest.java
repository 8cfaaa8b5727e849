/*
 * Drives the phone-number screen, opened in update mode, under Robolectric with a plain
 * Application in place of the app's own. Every refused input must leave the activity open and set
 * the layout's error to the invalid-number string. A number in international form must then finish
 * the activity with RESULT_OK and return that number in the result extra.
 */
package app.phone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.widget.EditText;

import com.google.android.material.textfield.TextInputLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import fr.cityway.android_v2.citura.R;
import fr.torrolix.ticket.service.login.phone.firebaseui.PhoneActivity;
import fr.torrolix.ticket.service.login.phone.firebaseui.PhoneFlowMode;

/** The number screen that the phone change opens: an invalid number stays on screen with the app's message. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PhoneRulesTest {

    @Test
    public void anInvalidNumberIsRefusedAndAValidOneIsHandedBack() {
        // setup() takes the activity through create, start and resume, so its views exist before
        // findViewById is called.
        PhoneActivity screen = Robolectric.buildActivity(PhoneActivity.class,
                PhoneActivity.createIntent(RuntimeEnvironment.getApplication(), PhoneFlowMode.UPDATE)).setup().get();
        EditText number = screen.findViewById(R.id.phone_number);
        TextInputLayout layout = screen.findViewById(R.id.phone_layout);
        // The rejected inputs are empty text, too few digits, letters among the digits and too
        // many digits. Each one is passed as the assertion message, so a failure names the input
        // that got through.
        for (String invalid : new String[]{"", "06 12", "06abc45678", "0612345678901234"}) {
            number.setText(invalid);
            screen.findViewById(R.id.phone_button).performClick();
            assertFalse(invalid, screen.isFinishing());
            // String.valueOf turns a missing error into the text "null", so an absent error fails
            // the comparison instead of throwing.
            assertEquals(screen.getString(R.string.fui_invalid_phone_number), String.valueOf(layout.getError()));
        }
        number.setText("+33612345678");
        screen.findViewById(R.id.phone_button).performClick();
        assertTrue(screen.isFinishing());
        // shadowOf exposes the result code and intent that the activity stored through setResult,
        // which a real activity does not let a caller read.
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertEquals("+33612345678", shadowOf(screen).getResultIntent().getStringExtra(PhoneActivity.EXTRA_PHONE_NUMBER));
    }
}
