/*
 * Serves the version endpoint from a JDK HttpServer on a free loopback port, answering from the
 * minimum and latest fields, and runs VersionCheck against it on a bare activity under a plain
 * Application. check builds and shows the check, then advances the main looper until a listener
 * call or a dialog appears. The tests then read the calls list and the latest dialog.
 */
package fr.torrolix.catp.ui.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.DialogInterface;
import android.os.Looper;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import fr.cityway.android_v2.citura.R;
import versioncheck.VersionCheck;
import versionresult.VersionCheckResult;

/** The splash's version check: the update dialog shows only when the server says the version must be updated. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class VersionCheckTest {
    private HttpServer server;
    private String baseUrl;
    // the versions the test server compares the app's with
    private String minimum = "1.0";
    private String latest = "1.0";
    /**
     * Listener callbacks in the order they came; check stops waiting once the first one arrives.
     */
    private final List<String> calls = new ArrayList<>();
    private AppCompatActivity activity;

    @Before
    public void setUp() throws Exception {
        // Port 0 lets the system pick a free port, and baseUrl is built from the port actually
        // bound.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/feed/Version/checkVersion.json", ex -> {
            // Pulls the value of the version parameter out of the request's query string.
            String version = ex.getRequestURI().getQuery().replaceAll(".*version=([^&]*).*", "$1");
            // A version below minimum forces the update and one below latest asks for it: minimum
            // 4.0, latest 4.0 and app 3.9 give both true, while minimum 1.0 and latest 4.0 give
            // only update.
            boolean force = compare(version, minimum) < 0;
            boolean update = compare(version, latest) < 0;
            byte[] body = ("{\"update_required\":" + update + ",\"force\":" + force + ",\"version\":\"" + latest
                    + "\",\"redirection\":{\"url\":\"market://details?id=fr.torrolix.catp\"}}").getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().add("Content-Type", "application/json");
            // The length is the UTF-8 byte count, not the character count, so the whole body is
            // sent.
            ex.sendResponseHeaders(200, body.length);
            try (OutputStream out = ex.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        baseUrl = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class);
        // The theme is set on the activity before setup, which creates the activity and its views.
        controller.get().setTheme(R.style.AppTheme);
        activity = controller.setup().get();
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    /**
     * Compares dotted versions part by part as integers, a missing part counting as 0: 3.9 against
     * 4.0 gives 3-4 = -1 at the first part, and 1.0 against 1 gives 0; a non-numeric part makes
     * parseInt throw.
     */
    private static int compare(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int d = (i < x.length ? Integer.parseInt(x[i]) : 0) - (i < y.length ? Integer.parseInt(y[i]) : 0);
            if (d != 0) return d;
        }
        return 0;
    }

    /**
     * The retry count is set to 1, and each listener callback is recorded in calls as a word, with
     * the update's redirection url appended.
     */
    private void check(String version) throws InterruptedException {
        new VersionCheck.Builder(activity, baseUrl, "Update", "forced text", "Update", "Cancel")
                .setNoForceText("optional text")
                .setVersion(version)
                .setRetryCount(1)
                .setListener(new VersionCheck.Listener() {
                    @Override public void onUpdate(VersionCheckResult result) { calls.add("update " + result.getRedirection().getUrl()); }
                    @Override public void onRemindLater() { calls.add("later"); }
                    @Override public void onCancel() { calls.add("cancel"); }
                    @Override public void onClose() { calls.add("close"); }
                })
                .build()
                .show();
        long end = System.currentTimeMillis() + 5000;
        // Waits at most five seconds of real time, idling the main looper in 20 ms steps so that
        // results posted back from the HTTP request can run.
        while (System.currentTimeMillis() < end && calls.isEmpty() && ShadowDialog.getLatestDialog() == null) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
        }
    }

    private AlertDialog dialog() {
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void upToDateVersionGoesOnWithoutDialog() throws Exception {
        latest = "3.9";
        check("3.9");
        // No dialog and a single close call: the check lets the app go on.
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(List.of("close"), calls);
    }

    @Test
    public void forcedUpdateShowsDialogAndCancelClosesIt() throws Exception {
        minimum = "4.0";
        latest = "4.0";
        check("3.9");
        assertTrue(dialog().isShowing());
        // The negative button is the builder's Cancel; idling runs the click's posted work before
        // calls is read.
        dialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("cancel"), calls);
    }

    @Test
    public void optionalUpdateOffersTheStorePageOrLater() throws Exception {
        latest = "4.0";
        check("3.9");
        assertTrue(dialog().isShowing());
        // The positive button hands the result to onUpdate, which records the redirection url the
        // server sent.
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("update market://details?id=fr.torrolix.catp"), calls);
    }

    @Test
    public void unreachableServerGoesOn() throws Exception {
        // Stopping the server first makes the request fail; the check must still end in close with
        // no dialog.
        server.stop(0);
        check("3.9");
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(List.of("close"), calls);
    }
}
