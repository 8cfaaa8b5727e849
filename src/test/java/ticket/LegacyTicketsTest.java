package ticket;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.List;

import fr.cityway.android_v2.citura.R;
import fr.torrolix.catp.AppDriver;
import fr.torrolix.grandlac.legacy.migration.LegacyDatabaseHelper;
import fr.torrolix.grandlac.legacy.model.TorrolixTicket;

/** The stored-tickets build (values-mcc994), from the start: the home's ticket state counts the legacy tickets database
 *  (ORMLite, ticketvirtuelleGrandLac.db) that an earlier version left on the phone (stubs/data/ticketvirtuelleGrandLac.sql):
 *  the signed-in user's tickets of the network, those ended more than a day ago deleted on the way. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "mcc994")
public class LegacyTicketsTest {
    private final AppDriver driver = new AppDriver(new PrintStream(new ByteArrayOutputStream(), true));

    @Before
    public void newPhone() {
        LegacyDatabaseHelper.instance = null;   // the helper an earlier test opened holds that test's file
    }

    @Test
    public void validTicketsAreTheUsersOnTheNetworkAndOnesEndedOverADayAgoAreDeleted() throws Exception {
        // L-1 ended two days ago, L-2 two hours ago, L-3 ends in two days; L-4 another user's, L-5 another network's
        driver.step("database stubs/data/ticketvirtuelleGrandLac.sql");
        driver.signIn();
        driver.back();   // home, whose ticket icon shows the tickets in use
        driver.waitFor(1500);
        ImageView ticket = (ImageView) driver.find("toolbar_ticket");
        assertEquals(driver.dump(), R.drawable.header_ticket_en_cours, shadowOf(ticket.getDrawable()).getCreatedFromResId());

        TicketManager manager = new TicketManager();
        assertEquals(List.of("L-2", "L-3", "L-4", "L-5"), ids(manager.ticketDao.queryForAll()));
        assertEquals(List.of("L-2", "L-3"), ids(manager.getValidTickets("U-1", "1")));
    }

    @Test
    public void withNoStoredTicketTheCounterShowsTheServersTicketsToUse() {
        driver.signIn();   // Alice: 3 tickets to use on the ticket server
        driver.back();
        driver.waitFor(1500);
        assertEquals(driver.dump(), "3", ((TextView) driver.find("tv_ticket_count")).getText().toString());
    }

    private static List<String> ids(List<TorrolixTicket> tickets) {
        List<String> ids = new ArrayList<>();
        for (TorrolixTicket t : tickets) ids.add(t.getTicketId());
        return ids;
    }
}
