/*
 * Walks the ticket space from the home drawer: opening purchases while signed out must show the
 * login fragment, and signing in with the driver's test account fills the drawer's profile name.
 * Each drawer item must then show its own fragment, and logout returns to login. screen names the
 * fragment in base_content_frame, the one place the test reads to know which screen is shown.
 */
package fr.torrolix.catp.ui.ticket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import fr.torrolix.catp.AppDriver;

/** The ticket space opened from the home drawer: login when signed out, then the drawer's user, its items' screens, logout. */
@RunWith(RobolectricTestRunner.class)
public class TicketSpaceTest {
    private final ByteArrayOutputStream log = new ByteArrayOutputStream();
    private final AppDriver driver = new AppDriver(new PrintStream(log, true));

    /**
     * Looks up the content frame's id by name at run time; returns null when that frame holds no
     * fragment.
     */
    private String screen() {
        FragmentActivity a = (FragmentActivity) driver.current();
        Fragment f = a.getSupportFragmentManager().findFragmentById(a.getResources().getIdentifier("base_content_frame", "id", a.getPackageName()));
        return f == null ? null : f.getClass().getName();
    }

    /**
     * Fails with the dump if the view is missing, then taps it and waits for the screen to change.
     */
    private void tap(String id) {
        assertNotNull("no " + id + "\n" + driver.dump(), driver.find(id));
        driver.tap(driver.find(id));
        driver.waitFor(1500);
    }

    @Test
    public void signedOutAskedScreenShowsLoginThenEachDrawerItemItsScreen() {
        driver.home();
        driver.tap(driver.findText("Navigate up"));   // the home drawer
        driver.tap(driver.findText("Mes titres"));
        driver.tap(driver.findText("My purchases"));
        driver.waitFor(2000);
        assertEquals(VirtuelTicketActivity.class, driver.current().getClass());
        // Asking for purchases while signed out must first show the login fragment in the content
        // frame.
        assertEquals("app.login.LoginFragment", screen());   // purchases need a session

        driver.type(driver.find("et_login"), AppDriver.TEST_EMAIL);
        driver.type(driver.find("et_password"), AppDriver.TEST_PASSWORD);
        tap("btn_login");
        driver.waitFor(1500);
        driver.tap(driver.findText("Menu"));
        // The dump lists each view as id, class and quoted text, so this checks the profile name
        // shown in the drawer after login.
        assertTrue(driver.dump(), driver.dump().contains("tv_profile_name MaterialTextView \"Alice Martin\""));

        // LinkedHashMap keeps insertion order, so items are tapped in this order; each key is a
        // view id and each value the fragment class expected after tapping it.
        Map<String, String> items = new LinkedHashMap<>();
        items.put("navigationItemShop", "shop.ShopFragment");
        items.put("navigation_drawer_tickets_account", "account.form.SettingsMainFragment");
        items.put("navigation_drawer_tickets_profil", "app.profile2.ProfileSettingsFragment");
        items.put("navigationDrawerSubItemDocument", "app.shop.DocumentFragment");
        items.put("navigation_drawer_tickets_last_purchases", "app.history.HistoryFragment");
        items.put("navigationItemNews", "news.NewsListFragment");
        items.put("navigationItemContact", "app.contact.ContactFragment");
        items.put("navigationItemPrivacy", "app.privacy.PrivacyPolicyFragment");
        items.put("navigationItemVoucher", "app.voucher.VoucherFragment");
        items.put("navigationItemHome", "app.ticket2.HomeFragment");
        items.put("navigationItemCgv", "app.cgv.ui.CgvFragment");
        for (Map.Entry<String, String> item : items.entrySet()) {
            // Opening an item's screen can leave the drawer closed, so the menu is opened again
            // when the next item is not found.
            if (driver.find(item.getKey()) == null) driver.tap(driver.findText("Menu"));
            tap(item.getKey());
            assertEquals(item.getKey(), item.getValue(), screen());
        }

        // Back from the last screen, then the account settings, whose logout button must bring
        // back the login fragment.
        tap("header_picto_back");
        driver.tap(driver.findText("Menu"));
        tap("navigation_drawer_tickets_account");
        tap("btn_user_logout");
        assertEquals("app.login.LoginFragment", screen());
    }
}
