package ticket.validation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import fr.cityway.android_v2.citura.R;
import fr.torrolix.catp.AppDriver;
import fr.torrolix.mticketsdk.ui.TicketPresentationActivity;

/** Validating a ticket by the bus's code typed by hand, from the app's start, signed in. */
@RunWith(RobolectricTestRunner.class)
public class QrCodeJobTest {
    private final AppDriver driver = new AppDriver(new PrintStream(new ByteArrayOutputStream(), true));

    @Test
    public void anUnknownTypedCodeIsRefusedAndTheBusCodeValidatesTheTicket() {
        shadowOf(AppDriver.app()).grantPermissions(Manifest.permission.CAMERA);
        driver.signIn();
        driver.waitFor(2000);
        View row = (View) driver.findText("Carnet 10 voyages").getParent().getParent();
        driver.tap(row.findViewById(R.id.walletui_ticket_action));
        driver.tap(driver.find("code_link"));
        // the app's own network, padded to three digits
        assertEquals("001", ((TextView) driver.find("tv_network_code")).getText().toString());
        driver.type(driver.find("et_bus_code"), "999");
        driver.tap(driver.find("btn_validate"));
        driver.waitFor(1000);
        assertNotNull(driver.dump(), driver.findText("This QR code is not valid."));
        driver.back();
        driver.tap(driver.find("code_link"));
        driver.type(driver.find("et_bus_code"), "123");
        driver.tap(driver.find("btn_validate"));
        driver.waitFor(2000);
        assertTrue(driver.dump(), driver.current() instanceof TicketPresentationActivity);
        assertEquals("Carnet 10 voyages", ((TextView) driver.find("mts_ticket_name")).getText().toString());
    }
}
