/*
 * Combines runs of the whole app through AppDriver with calls made straight to
 * TrafficInfosTranslator. The app runs check the message list, the line badge's drawn colour and
 * the HTML decoded from the detail WebView, and check that the detail survives a recreate. The
 * translator runs feed one TrafficState and wait for the answer with await. They then read line
 * channels back through the translator's lines repository to see what the push server has
 * registered.
 */
package fr.torrolix.catp.ui.trafficinfos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;

import io.reactivex.Observable;
import io.reactivex.observers.TestObserver;

import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import app.ids.ViewIds;
import app.traffic.TrafficInfosUiState;
import app.traffic.TrafficState;
import fr.torrolix.catp.AppDriver;
import fr.torrolix.catp.repo.model.LineStatus;
import fr.torrolix.catp.ui.base.BaseTranslator;

/** Traffic info from the start (the list from the server, one message's detail), and the line
 *  alerts rule: switching a line on or off subscribes or unsubscribes it on the push server. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TrafficInfosTest {
    private final AppDriver driver = new AppDriver(System.out);

    /**
     * The servers are started once for the whole class, not before each test.
     */
    @BeforeClass
    public static void servers() {
        AppDriver.startServers();
    }

    @Test
    public void theCurrentMessagesAndOneDetail() throws Exception {
        assertTrue(driver.launch());
        // Closes the splash promotion; the dialog with tv_ok is answered only when it appears.
        for (String step : new String[]{"wait 2000", "tap im_close", "wait 3000"}) driver.step(step);
        if (driver.find("tv_ok") != null) for (String step : new String[]{"tap checkbox", "tap tv_ok"}) driver.step(step);
        for (String step : new String[]{"tap-text Navigate up", "wait 500", "tap-text Info trafic", "wait 3000"}) driver.step(step);
        String screen = driver.dump();
        assertTrue(screen, screen.contains("fragment: app.traffic.TrafficInfosFragment2"));
        assertTrue(screen, screen.contains("\"Travaux place du Marché\""));
        assertTrue(screen, screen.contains("\"Ligne A : fréquence renforcée\""));
        // message 3's display period is over
        assertFalse(screen, screen.contains("Grève terminée"));
        // the message's line badge: the line's colour (A, #D32F2F) behind its text
        View badge = ((View) driver.findText("Ligne A : fréquence renforcée").getParent()).findViewById(ViewIds.tv_line_number);
        // The class's NATIVE graphics mode makes draw paint real pixels, so the bitmap's colours
        // can be read.
        Bitmap drawn = Bitmap.createBitmap(badge.getWidth(), badge.getHeight(), Bitmap.Config.ARGB_8888);
        badge.draw(new Canvas(drawn));
        // Samples one pixel in from the left edge, halfway down; on failure the message shows it
        // in hex.
        int edge = drawn.getPixel(1, badge.getHeight() / 2);
        assertEquals(Integer.toHexString(edge), Color.parseColor("#D32F2F"), edge);

        driver.step("tap-text Ligne A : fréquence renforcée");
        driver.waitFor(1000);
        screen = driver.dump();
        assertTrue(screen, screen.contains("fragment: app.traffic.TrafficInfoDetailsFragment"));
        WebView detail = (WebView) driver.find("wv_infotraffic_details");
        // The shadow keeps the data last loaded into the WebView; it is Base64, decoded here back
        // to UTF-8 HTML.
        String html = new String(android.util.Base64.decode(shadowOf(detail).getLastLoadData().data, android.util.Base64.DEFAULT), "UTF-8");
        assertTrue(html, html.contains("Une rame toutes les 15 minutes"));

        // back on the list, which still answers: another message's detail
        driver.step("back");
        // The wait lets the list come back before the next message is tapped.
        driver.waitFor(2000);
        driver.step("tap-text Travaux place du Marché");
        driver.waitFor(1000);
        detail = (WebView) driver.find("wv_infotraffic_details");
        html = new String(android.util.Base64.decode(shadowOf(detail).getLastLoadData().data, android.util.Base64.DEFAULT), "UTF-8");
        assertTrue(html, html.contains("rue Victor"));
    }

    /** A message's detail is still shown once the screen is made again (as after a change of the phone's settings). */
    @Test
    public void aDetailStaysShownWhenTheScreenIsMadeAgain() throws Exception {
        driver.home();
        driver.openMenu("Info trafic");
        driver.waitFor(1500);
        driver.step("tap-text Travaux place du Marché");
        driver.waitFor(1000);
        // recreate rebuilds the activity as a settings change would, so the detail must come back
        // rather than the list.
        driver.recreate();
        driver.waitFor(1000);
        String screen = driver.dump();
        assertFalse(screen, screen.contains("fragment: app.traffic.TrafficInfosFragment2"));
        assertTrue(screen, AppDriver.webText((WebView) driver.find("wv_infotraffic_details")).contains("rue Victor"));
    }

    /** The last value of an answer that ends on the main thread. */
    private static <T> T await(Observable<T> answer) throws InterruptedException {
        // Subscribes, then idles the main looper up to 250 times with 20 ms sleeps, about five
        // seconds, until the stream ends; any error fails the test, and taking the last value
        // throws when there is none.
        TestObserver<T> o = answer.test();
        for (int i = 0; i < 250 && !o.isTerminated(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        o.assertNoErrors();
        return o.values().get(o.values().size() - 1);
    }

    private static String registered(TrafficInfosTranslator translator, String lineId) throws InterruptedException {
        // Returns the registered value of the channel named "LINE " plus the id, or null when no
        // such channel is listed.
        for (LineStatus s : await(translator.getLinesRepository().getLineStatuses().toObservable())) {
            if (s.getChannelId().equals("LINE " + lineId)) return s.getRegistered();
        }
        return null;
    }

    @Test
    public void switchingALineSubscribesOrUnsubscribesIt() throws Exception {
        TrafficInfosTranslator translator = BaseTranslator.factory.create(TrafficInfosTranslator.class);
        assertEquals(null, registered(translator, "B"));   // nothing subscribed yet: no channel listed
        // Subscribing B answers a MessageState; afterwards B reads "1" and A, now listed, reads
        // "0".
        assertTrue(await(translator.transform(Observable.just(new TrafficState.Subscribe("B")))) instanceof TrafficInfosUiState.MessageState);
        assertEquals("1", registered(translator, "B"));
        assertEquals("0", registered(translator, "A"));
        // Unsubscribing B answers an ErrorMessageState, and B then reads "0".
        assertTrue(await(translator.transform(Observable.just(new TrafficState.Unsubscribe("B")))) instanceof TrafficInfosUiState.ErrorMessageState);
        assertEquals("0", registered(translator, "B"));
    }

    /** A line search that is no valid expression, such as "(", still filters the messages. */
    @Test
    public void aSearchWithABracketFiltersTheMessages() throws Exception {
        TrafficInfosTranslator translator = BaseTranslator.factory.create(TrafficInfosTranslator.class);
        // An Idle state is sent and awaited first, before the search is sent.
        await(translator.transform(Observable.just(new TrafficState.Idle())));
        // await already fails on an error, so "(" must give an updated state and not an exception.
        assertTrue(await(translator.transform(Observable.just(new TrafficState.Message("(")))) instanceof TrafficInfosUiState.TrafficInfosUpdatedState);
    }
}
