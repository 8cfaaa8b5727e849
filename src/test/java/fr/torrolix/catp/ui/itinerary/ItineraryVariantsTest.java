package fr.torrolix.catp.ui.itinerary;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.ids.ViewIds;
import app.navigation.AppLauncher;
import fr.torrolix.catp.AppDriver;

/** The itinerary screen the setting selects (here 0: the app's own), and the web variants' pages. */
@RunWith(RobolectricTestRunner.class)
public class ItineraryVariantsTest {
    @Test
    public void eachVariantOpensItsScreenOrPage() {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        AppLauncher.openItinerary(from, null);
        assertEquals(ItineraryActivity.class.getName(), shadowOf(from).getNextStartedActivity().getComponent().getClassName());

        String page = "https://www.commentjyvais.fr/fr/";
        Activity web = Robolectric.buildActivity(ItineraryActivityWeb.class, ItineraryActivityWeb.Companion.createIntent(AppDriver.app(), page)).setup().get();
        assertEquals(page, shadowOf((WebView) web.findViewById(ViewIds.content_itinerary)).getLastLoadedUrl());

        Activity maps = Robolectric.buildActivity(ItineraryActivityGoogleMap.class, ItineraryActivityGoogleMap.Companion.createIntent(AppDriver.app(), null)).setup().get();
        assertEquals("https://www.google.fr/maps/dir/@45.648793,0.156099,14z/?api=1&travelmode=transit",
                shadowOf((WebView) maps.findViewById(ViewIds.content_itinerary)).getLastLoadedUrl());
    }
}
