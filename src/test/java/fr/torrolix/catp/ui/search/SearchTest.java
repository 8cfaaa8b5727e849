/*
 * Drives the home screen's search through AppDriver, where each step taps or types and then waits.
 * openSearch checks that the search screen is current before any later check reads its tabs.
 * tabHas walks the shown views of the first fragment of a given class, so a check holds only if
 * that tab is attached and visible. For the persistence check, the test closes the application's
 * database and builds a new one through AppModule, as the next start would, and then searches
 * again.
 */
package fr.torrolix.catp.ui.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPopupMenu;

import app.inject.AppModule;
import app.search.FavoritesFragment;
import app.search.HistoryFragment;
import fr.cityway.android_v2.citura.R;
import fr.torrolix.catp.AppDriver;
import fr.torrolix.catp.ScoopApplication;
import fr.torrolix.catp.ui.home.HomeActivity;

/** Searches from the home screen: stops and addresses, a pick shown on the map, then kept in the history and starred, across a restart. */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {
    /**
     * Collects what the driver writes; its text is the failure message when the current activity
     * is not the expected one.
     */
    private final ByteArrayOutputStream log = new ByteArrayOutputStream();
    /**
     * The PrintStream flushes on each println, so log.toString() already holds every line written
     * before an assertion reads it.
     */
    private final AppDriver driver = new AppDriver(new PrintStream(log, true));

    @Test
    public void findsPicksAndStarsAPlaceThatStaysAfterARestart() {
        driver.home();
        openSearch();
        assertTrue(tabHas(HistoryFragment.class, "Aucune recherche récente"));
        assertTrue(tabHas(FavoritesFragment.class, "Aucun favori"));

        // part of a stop's name: the stop, and the places that hold it
        type("Capi");
        // driver.dump() is the message shown if the suggestion list is not visible.
        assertEquals(driver.dump(), View.VISIBLE, driver.find("rv_suggestion").getVisibility());
        assertNotNull(driver.findText("Capitole"));
        assertNotNull(driver.findText("Place du Capitole"));
        type("Rue de M");
        assertNotNull(driver.dump(), driver.findText("25 Rue de Metz"));
        // nothing matches: back to the (empty) history and favourites
        type("Zzyx");
        // With no match the suggestion list must not be found at all, not merely hidden.
        assertNull(driver.find("rv_suggestion"));
        assertTrue(tabHas(HistoryFragment.class, "Aucune recherche récente"));

        // the chosen address goes back to the home map
        type("Rue de M");
        driver.tap(driver.findText("25 Rue de Metz"));
        // The wait lets the pick reach the home screen before its class and search input are read.
        driver.waitFor(1500);
        assertEquals(log.toString(), HomeActivity.class, driver.current().getClass());
        assertEquals("25 Rue de Metz", ((TextView) driver.find("home_search_input")).getText().toString());

        // it is in the history; its menu stars it
        openSearch();
        assertTrue(driver.dump(), tabHas(HistoryFragment.class, "25 Rue de Metz"));
        driver.tap(driver.find("address_menu"));
        // The tap only opens the popup; the shadow gives its click listener, which is called
        // directly with the addFavorite item.
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(R.id.addFavorite));
        menu.dismiss();
        driver.waitFor(1000);
        assertTrue(driver.dump(), tabHas(FavoritesFragment.class, "25 Rue de Metz"));

        // the next start of the app opens transit.db anew: history and favourite are still there
        driver.back();
        // The old database is closed before it is replaced, and the new one is built as at
        // start-up, so the checks below read only what was stored.
        ScoopApplication app = ScoopApplication.Companion.getInstance();
        app.database.close();
        app.database = new AppModule(app).createDatabase();
        openSearch();
        assertTrue(driver.dump(), tabHas(FavoritesFragment.class, "25 Rue de Metz"));
        assertTrue(tabHas(HistoryFragment.class, "25 Rue de Metz"));
    }

    private void openSearch() {
        driver.tap(driver.find("home_search_input"));
        driver.waitFor(1500);
        assertEquals(log.toString(), SearchPointsOfInterestActivity.class, driver.current().getClass());
    }

    private void type(String text) {
        driver.type(driver.find("suggestionsEditText"), text);
        driver.waitFor(1500);
    }

    /**
     * Answers for the first fragment of the class in the current activity's support fragment
     * manager; false when no such fragment is attached.
     */
    private boolean tabHas(Class<? extends Fragment> tab, String text) {
        for (Fragment f : ((FragmentActivity) driver.current()).getSupportFragmentManager().getFragments())
            if (tab.isInstance(f)) return shows(f.getView(), text);
        return false;
    }

    /**
     * Depth-first search for a TextView whose text equals the given text exactly; a null or
     * not-shown view, and so its whole subtree, counts as absent.
     */
    private static boolean shows(View v, String text) {
        if (v == null || !v.isShown()) return false;
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return true;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) if (shows(((ViewGroup) v).getChildAt(i), text)) return true;
        return false;
    }
}
