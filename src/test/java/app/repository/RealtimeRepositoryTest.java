/*
 * Checks that the realtime repository picks its source from a boolean resource. A Robolectric
 * shadow of Resources answers that one resource from a static flag the test sets and sends every
 * other id to the real method. Before each test a stub transit server is started, and a handler on
 * the root java.util.logging logger records every outgoing GET to a feed path, so the test can see
 * which endpoint was called. One test fetches the same stop with the flag on and then off and
 * compares requests and departures. The other expects an unknown stop to fail under both settings.
 */
package app.repository;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.util.reflector.Reflector.reflector;

import android.content.res.Resources;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowResources;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

import fr.cityway.android_v2.citura.R;
import fr.torrolix.catp.repo.impl.RealTimeSearchException;
import fr.torrolix.catp.repo.model.RealtimeData;
import stubs.transit.TransitServer;

/** A stop's next departures come from the GTFS-realtime feed when the network has one, else from SIRI. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = RealtimeRepositoryTest.GtfsFlag.class)
public class RealtimeRepositoryTest {
    /** the network's configuration_gtfs_realtime setting, as a test chooses it */
    @Implements(Resources.class)
    public static class GtfsFlag extends ShadowResources {
        /**
         * Static because Robolectric creates the shadow instance itself. The test sets it before
         * each fetch, and it keeps its value until changed.
         */
        static boolean gtfs;
        @RealObject Resources real;

        @Implementation
        protected boolean getBoolean(int id) {
            // Only the realtime flag is overridden. Other ids go through the reflector to the
            // unshadowed method, so other boolean resources keep their real values.
            return id == R.bool.configuration_gtfs_realtime ? gtfs : reflector(Original.class, real).getBoolean(id);
        }

        @ForType(Resources.class)
        interface Original {
            @Direct
            boolean getBoolean(int id);
        }
    }

    // the feed requests the app makes, from its HTTP log
    private final List<String> asked = new CopyOnWriteArrayList<>();

    @Before
    public void server() {
        TransitServer.start();
        // The handler sits on the root logger, so it sees records from any logger that passes them
        // up. It keeps only messages that start with the GET arrow and contain the feed path.
        Logger.getLogger("").addHandler(new Handler() {
            @Override public void publish(LogRecord r) {
                if (r.getMessage() != null && r.getMessage().startsWith("--> GET") && r.getMessage().contains("/feed/")) asked.add(r.getMessage());
            }
            @Override public void flush() { }
            @Override public void close() { }
        });
    }

    @Test
    public void theGtfsSettingChoosesTheRealtimeFeedElseSiri() {
        GtfsFlag.gtfs = true;
        // blockingFirst waits for the first emitted list, so the request has already been made and
        // logged before the flag changes on the next line.
        List<RealtimeData> gtfs = RealtimeRepository.INSTANCE.getRealtimeData("CAPI", "6").blockingFirst();
        GtfsFlag.gtfs = false;
        List<RealtimeData> siri = RealtimeRepository.INSTANCE.getRealtimeData("CAPI", "6").blockingFirst();
        // Exactly one request per fetch, in call order, so index 0 must be the GTFS-realtime call
        // and index 1 the SIRI call.
        assertEquals(2, asked.size());
        assertTrue(asked.get(0), asked.get(0).contains("/feed/Realtime/getRealtimeWithErrors.json?stopPoint=CAPI&max=6"));
        assertTrue(asked.get(1), asked.get(1).contains("/feed/SIRI/getSIRIWithErrors.json?stopPoint=CAPI&max=6"));
        // the same departures either way
        assertEquals(6, gtfs.size());
        assertEquals(6, siri.size());
        // Departures are compared by position, so both sources must deliver the same six
        // departures in the same order.
        for (int i = 0; i < 6; i++) {
            assertEquals(gtfs.get(i).getLine().getLineId(), siri.get(i).getLine().getLineId());
            assertEquals(gtfs.get(i).getDestinationName(), siri.get(i).getDestinationName());
            assertEquals(gtfs.get(i).getDepartureTimeText(), siri.get(i).getDepartureTimeText());
        }
    }

    @Test
    public void aStopTheServerDoesNotKnowIsAnError() {
        for (boolean flag : new boolean[]{true, false}) {
            GtfsFlag.gtfs = flag;
            // materialize turns an error into an emitted notification, so blockingFirst returns it
            // instead of throwing. getError then yields the exception, or null if a value came
            // first, which prints as "null" in the failure message.
            Throwable error = RealtimeRepository.INSTANCE.getRealtimeData("NOWHERE", "6").materialize().blockingFirst().getError();
            assertTrue(String.valueOf(error), error instanceof RealTimeSearchException);
        }
    }
}
