/*
 * Supplies city, map, URL and feature settings, each read on every call from app resources or, in
 * remote-config mode, from the stored department. The methods that depend on isRemoteConfig() ask
 * AppStorage for the current department, so those answers change when the department changes. With
 * a known department, location and network-id answers come from the department. Without one, they
 * fall back to the resource values. Numeric resources are parsed each time, so a malformed value
 * fails at the call rather than at startup.
 */
package app.config2;

import kotlin.Pair;
import app.regions.Department;
import app.resources3.ContextHelper;
import kotlin.jvm.internal.Intrinsics;

import com.here.android.mpa.common.GeoCoordinate;

import fr.cityway.android_v2.citura.R;

import java.util.TimeZone;

public final class AppConfig {

    /**
     * Both fields refer to the one shared instance; the class holds no state of its own.
     */
    public static final AppConfig INSTANCE = new AppConfig();
    public static final AppConfig instance = INSTANCE;

    /**
     * Parses the resource text with Double.parseDouble, which throws NumberFormatException if the
     * resource is not a decimal number; nothing is cached, so every call repeats the lookup and
     * parse.
     */
    public final double getCityLatitude() {
        String string = ContextHelper.getAppResources().getString(R.string.configuration_city_latitude);
        Intrinsics.checkNotNullExpressionValue(string, "getApplicationResources(\u2026figuration_city_latitude)");
        return Double.parseDouble(string);
    }

    public final double getCityLongitude() {
        String string = ContextHelper.getAppResources().getString(R.string.configuration_city_longitude);
        Intrinsics.checkNotNullExpressionValue(string, "getApplicationResources(\u2026iguration_city_longitude)");
        return Double.parseDouble(string);
    }

    public final GeoCoordinate getCityCenter() {
        // The department is used only when remote config is on and a department is known; either
        // condition failing gives the coordinates from resources.
        if (isRemoteConfig() && AppStorage.INSTANCE.getDept().isKnown()) {
            Pair<Double, Double> coordinates = AppStorage.INSTANCE.getDept().getCoordinates();
            // The pair is read as first = latitude, second = longitude, the same order
            // GeoCoordinate takes.
            return new GeoCoordinate(coordinates.getFirst().doubleValue(), coordinates.getSecond().doubleValue());
        }
        return new GeoCoordinate(getCityLatitude(), getCityLongitude());
    }

    /**
     * Fixed zoom level, not read from resources and not varied by department.
     */
    public final double getDefaultZoom() {
        return 15.0d;
    }

    /**
     * This getter and the three below return the bounding box from resources only, even in
     * remote-config mode, so they may not surround the department centre that getCityCenter
     * returns.
     */
    public final double getCityLatitudeMin() {
        String string = ContextHelper.getAppResources().getString(R.string.configuration_city_latitude_min);
        Intrinsics.checkNotNullExpressionValue(string, "getApplicationResources(\u2026ration_city_latitude_min)");
        return Double.parseDouble(string);
    }

    public final double getCityLatitudeMax() {
        String string = ContextHelper.getAppResources().getString(R.string.configuration_city_latitude_max);
        Intrinsics.checkNotNullExpressionValue(string, "getApplicationResources(\u2026ration_city_latitude_max)");
        return Double.parseDouble(string);
    }

    public final double getCityLongitudeMin() {
        String string = ContextHelper.getAppResources().getString(R.string.configuration_city_longitude_min);
        Intrinsics.checkNotNullExpressionValue(string, "getApplicationResources(\u2026ation_city_longitude_min)");
        return Double.parseDouble(string);
    }

    public final double getCityLongitudeMax() {
        String string = ContextHelper.getAppResources().getString(R.string.configuration_city_longitude_max);
        Intrinsics.checkNotNullExpressionValue(string, "getApplicationResources(\u2026ation_city_longitude_max)");
        return Double.parseDouble(string);
    }

    public final int getItineraryOption() {
        return ContextHelper.getAppResources().getInteger(R.integer.configuration_option_itinerary);
    }

    public final boolean isVoucherEnabled() {
        return ContextHelper.getAppResources().getBoolean(R.bool.configuration_is_voucher_enabled);
    }

    public final String getClientBaseUrl() {
        String string = ContextHelper.getAppResources().getString(R.string.configuration_client_base_url);
        Intrinsics.checkNotNullExpressionValue(string, "getApplicationResources(\u2026guration_client_base_url)");
        return string;
    }

    public final String getScoopBaseUrl() {
        String string = ContextHelper.getAppResources().getString(R.string.configuration_scoop_base_url);
        Intrinsics.checkNotNullExpressionValue(string, "getApplicationResources(\u2026iguration_scoop_base_url)");
        return string;
    }

    public final String getScoopNetworkId() {
        // Same rule as getCityCenter: the department map id is used only when remote config is on
        // and the department is known.
        if (isRemoteConfig() && AppStorage.INSTANCE.getDept().isKnown()) {
            return AppStorage.INSTANCE.getDept().getMapId();
        }
        String string = ContextHelper.getAppResources().getString(R.string.configuration_scoop_network_id);
        Intrinsics.checkNotNullExpressionValue(string, "{\n            getApplica\u2026oop_network_id)\n        }");
        return string;
    }

    public final TimeZone getCityTimeZone() {
        // TimeZone.getTimeZone returns GMT for an unrecognised id instead of null, so a mistyped
        // resource silently yields GMT.
        TimeZone timeZone = TimeZone.getTimeZone(ContextHelper.getAppResources().getString(R.string.configuration_city_timezone));
        Intrinsics.checkNotNull(timeZone);
        return timeZone;
    }

    public final boolean isTicketEnabled() {
        // In remote mode the answer is hasSiteId() of the stored department, checked without
        // isKnown(), unlike the other department-based getters.
        return isRemoteConfig() ? AppStorage.INSTANCE.getDept().hasSiteId() :
            ContextHelper.getAppResources().getBoolean(R.bool.configuration_ticket_enabled);
    }

    public final boolean isPushEnabled() {
        return ContextHelper.getAppResources().getBoolean(R.bool.configuration_push_enabled);
    }

    public final boolean isContainsRealtime() {
        return ContextHelper.getAppResources().getBoolean(R.bool.configuration_is_contains_realtime);
    }

    public final Boolean isGtfsRealtime() {
        // In remote mode realtime is reported only for a known department equal to
        // Department.TARN; any other department, or none, gives false.
        return isRemoteConfig() ?
            AppStorage.INSTANCE.getDept().isKnown() && AppStorage.INSTANCE.getDept() == Department.TARN :
            ContextHelper.getAppResources().getBoolean(R.bool.configuration_gtfs_realtime);
    }

    public final String getSharedPreferencesName() {
        String string = ContextHelper.getAppResources().getString(R.string.configuration_shared_preferences);
        Intrinsics.checkNotNullExpressionValue(string, "getApplicationResources(\u2026ation_shared_preferences)");
        return string;
    }

    public final boolean isRemoteConfig() {
        // Delegates to the other AppConfig class, so remote mode is whatever that class reports
        // for multiple departments.
        return app.config.AppConfig.isMultiDepartments();
    }
}
