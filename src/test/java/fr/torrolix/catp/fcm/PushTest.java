package fr.torrolix.catp.fcm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.google.firebase.messaging.RemoteMessage;

import java.util.List;
import java.util.Map;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import fr.torrolix.catp.AppDriver;
import fr.torrolix.catp.ui.home.HomeActivity;
import fr.torrolix.catp.ui.news.NewsActivity;
import fr.torrolix.catp.ui.ticket.VirtuelTicketActivity;
import fr.torrolix.catp.ui.trafficinfos.TrafficInfosActivity;

/** A push message handed to the messaging service shows a notification that opens its screen. */
@RunWith(RobolectricTestRunner.class)
public class PushTest {
    private final AppDriver driver = new AppDriver(System.out);

    @BeforeClass
    public static void servers() {
        AppDriver.startServers();
    }

    /** The notification shown for a message with these data. */
    private static Notification push(Map<String, String> data) {
        NotificationManager manager = (NotificationManager) AppDriver.app().getSystemService(Context.NOTIFICATION_SERVICE);
        manager.cancelAll();
        Robolectric.setupService(FCMessagingService.class).onMessageReceived(new RemoteMessage("network", data));
        List<Notification> shown = shadowOf(manager).getAllNotifications();
        assertEquals(1, shown.size());
        return shown.get(0);
    }

    private static Intent opens(Map<String, String> data) {
        return shadowOf(push(data).contentIntent).getSavedIntent();
    }

    @Test
    public void aNewsMessageOpensThatNews() throws Exception {
        assertTrue(driver.launch());
        for (String step : new String[]{"wait 2000", "tap im_close", "wait 3000"}) driver.step(step);
        if (driver.find("tv_ok") != null) for (String step : new String[]{"tap checkbox", "tap tv_ok"}) driver.step(step);
        Notification n = push(Map.of("nid", "2", "message", "Horaires des fêtes"));
        assertEquals("Horaires des fêtes", shadowOf(n).getContentText());
        n.contentIntent.send();
        driver.waitFor(3000);
        String screen = driver.dump();
        assertTrue(screen, screen.contains("activity: fr.torrolix.catp.ui.news.NewsActivity"));
        assertTrue(screen, screen.contains("fragment: news.NewsDetailFragment"));
        assertTrue(screen, screen.contains("\n  tv_title_article MaterialTextView \"Horaires des fêtes\""));
    }

    @Test
    public void eachKindOfMessageOpensItsScreen() {
        Intent traffic = opens(Map.of("id", "ligne-b1", "message", "Travaux"));
        assertEquals(TrafficInfosActivity.class.getName(), traffic.getComponent().getClassName());
        assertEquals("ligne-b1", traffic.getStringExtra("KEY_REDIRECTION_PUSH_ID"));
        // the traffic id goes first when a message holds several keys
        assertEquals(TrafficInfosActivity.class.getName(), opens(Map.of("id", "1", "nid", "1")).getComponent().getClassName());
        assertEquals(VirtuelTicketActivity.class.getName(), opens(Map.of("ticket", "1")).getComponent().getClassName());
        assertEquals("1", opens(Map.of("nid", "1")).getStringExtra("KEY_REDIRECTION_ACTU_PUSH_ID"));
        assertEquals(NewsActivity.class.getName(), opens(Map.of("nid", "1")).getComponent().getClassName());
        assertEquals(HomeActivity.class.getName(), opens(Map.of("home", "1")).getComponent().getClassName());
        assertEquals(HomeActivity.class.getName(), opens(Map.of("message", "Bonjour")).getComponent().getClassName());
    }
}
