package fr.torrolix.catp.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.content.SharedPreferences;

import androidx.test.platform.app.InstrumentationRegistry;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.config2.TicketUtilsKt;
import fr.torrolix.catp.AppDriver;
import fr.torrolix.catp.ScoopApplication;
import stubs.ticket.TicketServer;
import stubs.transit.TransitServer;

/** The terms of use: asked again when they changed since the accepted ones, then not until they change. */
@RunWith(RobolectricTestRunner.class)
public class TermsTest {
    private final AppDriver driver = new AppDriver(new PrintStream(new ByteArrayOutputStream(), true));

    @Before
    public void servers() {
        TransitServer.start();
        TicketServer.start();
    }

    @Test
    public void changedTermsAreAskedOnceAndTheAcceptanceIsStored() {
        SharedPreferences prefs = ScoopApplication.Companion.getSharePreference();
        // terms of an earlier version accepted at an earlier start
        prefs.edit().putBoolean("fr.torrolix.scoop.first_start", false).putLong("fr.torrolix.scoop.cgu_code", 1L).commit();
        assertTrue(driver.launch());
        driver.waitFor(2000);
        driver.tap(driver.find("im_close"));
        driver.waitFor(3000);
        assertNotNull("changed terms asked again", driver.find("tv_ok"));
        driver.tap(driver.find("checkbox"));
        driver.tap(driver.find("tv_ok"));
        assertNull(driver.find("tv_ok"));
        assertFalse(prefs.getBoolean("fr.torrolix.scoop.first_start", true));
        assertEquals(TicketUtilsKt.parseIsoToEpochSeconds("2026-11-01T00:00:00"), prefs.getLong("fr.torrolix.scoop.cgu_code", 0));

        // back on the home screen (a screen's logo brings it to the front): the terms are loaded again, not asked
        InstrumentationRegistry.getInstrumentation().callActivityOnNewIntent(driver.current(), new Intent(driver.current(), HomeActivity.class));
        driver.waitFor(1000);
        assertNull(driver.find("tv_ok"));
    }
}
