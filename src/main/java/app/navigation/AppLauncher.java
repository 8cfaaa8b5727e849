/*
 * Opens an itinerary in the way the configured itinerary option selects. It can start one of two
 * itinerary activities built around the optional place, a third activity given a fixed web
 * address, or another installed app whose package name comes from a string resource. Launching the
 * external app falls back to its store details page when the app is missing or cannot start.
 */
package app.navigation;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import kotlin.jvm.internal.Intrinsics;

import app.config2.AppConfig;
import app.config2.IntentExtensionsKt;

import fr.torrolix.catp.repo.model.GenericAddress;
import fr.torrolix.catp.ui.itinerary.ItineraryActivity;
import fr.torrolix.catp.ui.itinerary.ItineraryActivityGoogleMap;
import fr.torrolix.catp.ui.itinerary.ItineraryActivityWeb;
import fr.cityway.android_v2.citura.R;

public final class AppLauncher {

    public static final void openItinerary(Activity activity, GenericAddress place) {
        Intrinsics.checkNotNullParameter(activity, "activity");

        // Options outside 0 to 3 match no case, so nothing opens. Only options 0 and 2 pass the
        // place on.
        switch (AppConfig.INSTANCE.getItineraryOption()) {
            case 0:
                IntentExtensionsKt.startActivity(ItineraryActivity.Companion.newIntent(activity, place), activity);
                break;
            case 1:
                String value = activity.getString(R.string.id_app_modalis);
                Intrinsics.checkNotNullExpressionValue(value, "activity.getString(R.string.id_app_modalis)");
                launchOrOpenMarket(activity, value);
                break;
            case 2:
                IntentExtensionsKt.startActivity(ItineraryActivityGoogleMap.Companion.createIntent(activity, place), activity);
                break;
            case 3:
                String url = "https://www.commentjyvais.fr/fr/";
                IntentExtensionsKt.startActivity(ItineraryActivityWeb.Companion.createIntent(activity, url), activity);
                break;
        }
    }

    /**
     * Entry point where the place can be left out: bit value 2 in the mask marks it as omitted. A
     * mask of 2 replaces the given place with null, while a mask of 0 keeps it.
     */
    public static void openItinerary$default(Activity activity, GenericAddress genericAddress, int i, Object obj) {
        if ((i & 2) != 0) {
            genericAddress = (GenericAddress) null;
        }
        openItinerary(activity, genericAddress);
    }

    public static final void launchOrOpenMarket(Activity activity, String appPackageName) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(appPackageName, "appPackageName");
        // Any exception while looking up or starting the app also falls back to the store page,
        // and if that second attempt fails too, the error is swallowed.
        try {
            Intent intent = activity.getPackageManager().getLaunchIntentForPackage(appPackageName);
            if (intent != null) {
                activity.startActivity(intent);
            } else {
                openMarketPage(activity, appPackageName);
            }
        } catch (Exception e) {
            try {
                openMarketPage(activity, appPackageName);
            } catch (Exception e2) {
                // No app handles the store page either; nothing is opened.
            }
        }
    }

    public static final void openMarketPage(Activity activity, String appPackageName) {
        activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=" + appPackageName)));
    }
}
