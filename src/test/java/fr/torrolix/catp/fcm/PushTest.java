/*
 * Hands push messages, written as space-separated key=value text, to AppDriver.push and checks the
 * notification and the activity its tap starts. The first test plays the whole path from home
 * through each notification tap to the screen dump. The second only reads the intent each kind of
 * message would start, so no target screen runs there.
 */
package fr.torrolix.catp.fcm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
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

    /**
     * The saved intent of the notification's content PendingIntent, read through Robolectric's
     * shadow without sending it.
     */
    private Intent opens(String data) throws Exception {
        return shadowOf(driver.push(data).contentIntent).getSavedIntent();
    }

    @Test
    public void eachPushOpensItsScreenFromTheStart() throws Exception {
        driver.home();
        Notification n = driver.push("nid=2 message=Horaires des fêtes");
        assertEquals("Horaires des fêtes", shadowOf(n).getContentText());
        driver.step("tap-notification");
        String screen = driver.dump();
        assertTrue(screen, screen.contains("fragment: news.NewsDetailFragment"));
        assertTrue(screen, screen.contains("\n  tv_title_article MaterialTextView \"Horaires des fêtes\""));
        // a traffic push names the disruption's line id (the first field of its id) and its rank: its details open
        driver.step("push id=21 message=Travaux place du Marché");
        driver.step("tap-notification");
        driver.waitFor(2000);
        screen = driver.dump();
        assertTrue(screen, screen.contains("fragment: app.traffic.TrafficInfoDetailsFragment"));
        assertTrue(screen, screen.contains("Marché Victor de la ligne B est déplacé"));
        // A home push tapped on top of the traffic details brings HomeActivity back, so the dump's
        // first line names it.
        driver.step("push home=1 message=Bonjour");
        driver.step("tap-notification");
        assertTrue(driver.dump().startsWith("activity: fr.torrolix.catp.ui.home.HomeActivity\n"));
    }

    @Test
    public void eachKindOfMessageOpensItsScreen() throws Exception {
        Intent traffic = opens("id=21 message=Travaux");
        assertEquals(TrafficInfosActivity.class.getName(), traffic.getComponent().getClassName());
        // The message's id travels as a string extra, "21" here, for the traffic screen to find
        // its disruption.
        assertEquals("21", traffic.getStringExtra("KEY_REDIRECTION_PUSH_ID"));
        // the traffic id goes first when a message holds several keys
        assertEquals(TrafficInfosActivity.class.getName(), opens("id=1 nid=1").getComponent().getClassName());
        assertEquals(VirtuelTicketActivity.class.getName(), opens("ticket=1").getComponent().getClassName());
        // A news push carries its nid under its own extra key, apart from the traffic id.
        assertEquals("1", opens("nid=1").getStringExtra("KEY_REDIRECTION_ACTU_PUSH_ID"));
        assertEquals(NewsActivity.class.getName(), opens("nid=1").getComponent().getClassName());
        assertEquals(HomeActivity.class.getName(), opens("home=1").getComponent().getClassName());
        // A message with no routing key at all falls back to HomeActivity.
        assertEquals(HomeActivity.class.getName(), opens("message=Bonjour").getComponent().getClassName());
    }
}
