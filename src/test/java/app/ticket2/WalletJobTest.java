/*
 * Checks the wallet after sign-in. Three tickets must each show the to-use status. The monthly
 * pass's action must bring up the message saying from when it may be used, and its status must
 * stay unchanged after going back. row and status find a ticket by its visible name, climb two
 * parents from the name to the row, and read the status view inside it.
 */
package app.ticket2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import fr.cityway.android_v2.citura.R;
import fr.torrolix.catp.AppDriver;

/** My tickets from the app's start, signed in: the wallet, and a ticket not yet valid refused. */
@RunWith(RobolectricTestRunner.class)
public class WalletJobTest {
    private final ByteArrayOutputStream log = new ByteArrayOutputStream();
    private final AppDriver driver = new AppDriver(new PrintStream(log, true));

    @Test
    public void theWalletShowsTheTicketsAndRefusesOneNotYetValid() {
        driver.signIn();
        driver.waitFor(2000);
        for (String name : new String[]{"Ticket 1 voyage", "Carnet 10 voyages", "Abonnement mensuel"}) {
            // The driver log and the screen dump are joined into the failure message, so a
            // mismatch shows both.
            assertEquals(log + driver.dump(), "To use", status(name));
        }
        // the monthly pass starts in three days and may not be used before
        driver.tap(row("Abonnement mensuel").findViewById(R.id.walletui_ticket_action));
        // A non-null result means the driver found the not-yet-valid message on screen.
        assertNotNull(driver.dump(), driver.findText("This ticket can be used from "));
        driver.back();
        assertEquals("To use", status("Abonnement mensuel"));
    }

    private View row(String name) {
        return (View) driver.findText(name).getParent().getParent();
    }

    private String status(String name) {
        return ((TextView) row(name).findViewById(R.id.walletui_ticket_status)).getText().toString();
    }
}
