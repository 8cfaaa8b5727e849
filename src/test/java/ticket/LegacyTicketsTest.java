package ticket;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import fr.torrolix.grandlac.legacy.model.TicketInfo;
import fr.torrolix.grandlac.legacy.model.TorrolixTicket;

/** The legacy tickets database (ORMLite, ticketvirtuelleGrandLac.db): the user's tickets of the network,
 *  those ended more than a day ago deleted on the way. */
@RunWith(RobolectricTestRunner.class)
public class LegacyTicketsTest {

    @Test
    public void validTicketsAreTheUsersOnTheNetworkAndOnesEndedOverADayAgoAreDeleted() {
        TicketManager manager = new TicketManager();
        long hour = 3_600_000L;
        store(manager, "L-1", "U-1", "1", -48 * hour);   // ended two days ago
        store(manager, "L-2", "U-1", "1", -2 * hour);    // ended two hours ago
        store(manager, "L-3", "U-1", "1", 48 * hour);
        store(manager, "L-4", "U-2", "1", 48 * hour);    // another user's
        store(manager, "L-5", "U-1", "2", 48 * hour);    // another network's

        assertEquals(List.of("L-2", "L-3"), ids(manager.getValidTickets("U-1", "1")));
        assertEquals(List.of("L-2", "L-3", "L-4", "L-5"), ids(manager.ticketDao.queryForAll()));
    }

    private static void store(TicketManager manager, String id, String userId, String networkId, long endFromNow) {
        TorrolixTicket ticket = new TorrolixTicket();
        ticket.setTicketId(id);
        ticket.setUserId(userId);
        ticket.setNetworkId(networkId);
        ticket.setTimezone("UTC");
        manager.ticketDao.create(ticket);
        TicketInfo info = new TicketInfo();
        info.setTorrolixTickets(ticket);
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.FRENCH);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        info.setTicketEndDate(format.format(new Date(System.currentTimeMillis() + endFromNow)));
        manager.ticketInfoManager.ticketInfoDao.create(info);
    }

    private static List<String> ids(List<TorrolixTicket> tickets) {
        List<String> ids = new ArrayList<>();
        for (TorrolixTicket t : tickets) ids.add(t.getTicketId());
        return ids;
    }
}
