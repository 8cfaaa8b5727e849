package app.regions;

import android.content.Context;

import app.config.PaymentApi;
import app.resources3.ContextHelper;

import fr.cityway.android_v2.citura.R;

import kotlin.Pair;

/**
 * A department the app serves in multi-department mode, with its ticket network (siteId), its
 * payment provider and the ticket features it offers (A to I, see app.config.AppConfig). A class,
 * not an enum, so that Kotlin's `name` reads getName(), the shown name.
 */
public class Department {
    public static final Department UNKNOWN = new Department("", 0, PaymentApi.NONE, "");
    // the departments of the multi-department map: code, display name, centre
    public static final Department ARIEGE = new Department("09", "Ariège", 42.9650, 1.6050);
    public static final Department AUDE = new Department("11", "Aude", 43.2130, 2.3491);
    public static final Department AVEYRON = new Department("12", "Aveyron", 44.3506, 2.5750);
    public static final Department GARD = new Department("30", "Gard", 43.8367, 4.3601);
    public static final Department HAUTE_GARONNE = new Department("31", "Haute-Garonne", 43.6045, 1.4440);
    public static final Department GERS = new Department("32", "Gers", 43.6465, 0.5855);
    public static final Department HERAULT = new Department("34", "Hérault", 43.6108, 3.8767);
    public static final Department LOT = new Department("46", "Lot", 44.4475, 1.4419);
    public static final Department LOZERE = new Department("48", "Lozère", 44.5181, 3.5006);
    public static final Department HAUTES_PYRENEES = new Department("65", "Hautes-Pyrénées", 43.2328, 0.0781);
    public static final Department PYRENEES_ORIENTALES = new Department("66", "Pyrénées-Orientales", 42.6887, 2.8948);
    public static final Department TARN = new Department("81", "Tarn", 43.9289, 2.1464);
    public static final Department TARN_ET_GARONNE = new Department("82", "Tarn-et-Garonne", 44.0176, 1.3550);
    private static final Department[] VALUES = {UNKNOWN, ARIEGE, AUDE, AVEYRON, GARD, HAUTE_GARONNE, GERS, HERAULT, LOT, LOZERE, HAUTES_PYRENEES, PYRENEES_ORIENTALES, TARN, TARN_ET_GARONNE};

    private final String code;
    private final int siteId;
    private final PaymentApi paymentProvider;
    private final String features;
    private final String displayName;
    private final double latitude;
    private final double longitude;

    Department(String code, int siteId, PaymentApi paymentProvider, String features) {
        this.code = code;
        this.siteId = siteId;
        this.paymentProvider = paymentProvider;
        this.features = features;
        this.displayName = "";
        this.latitude = 0.0;
        this.longitude = 0.0;
    }

    Department(String code, String displayName, double latitude, double longitude) {
        this.code = code;
        this.siteId = 0;
        this.paymentProvider = PaymentApi.NONE;
        this.features = "";
        this.displayName = displayName;
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public final String getCode() {
        return code;
    }

    public final String getName() {
        return displayName;
    }

    public final int getSiteId() {
        return siteId;
    }

    public final PaymentApi getPaymentProvider() {
        return paymentProvider;
    }

    public final boolean isKnown() {
        return this != UNKNOWN;
    }

    /** The email as the push server knows it for this department's lines. */
    public final String encode(String email) {
        return code + " " + email;
    }

    public final boolean isFeatureA() { return features.indexOf('A') >= 0; }

    public final boolean isFeatureB() { return features.indexOf('B') >= 0; }

    public final boolean isFeatureC() { return features.indexOf('C') >= 0; }

    public final boolean isFeatureD() { return features.indexOf('D') >= 0; }

    public final boolean isFeatureE() { return features.indexOf('E') >= 0; }

    public final boolean isFeatureF() { return features.indexOf('F') >= 0; }

    public final boolean isFeatureG() { return features.indexOf('G') >= 0; }

    public final boolean isFeatureH() { return features.indexOf('H') >= 0; }

    public final boolean isFeatureI() { return features.indexOf('I') >= 0; }

    /** Takes the code or the name (what UserPreferences stores); anything else is UNKNOWN. */
    public static Department fromCode(String code) {
        for (Department department : VALUES) {
            if (department.code.equals(code) || department.displayName.equals(code)) {
                return department;
            }
        }
        return UNKNOWN;
    }

    public final String getDisplayName() {
        return displayName;
    }

    // the department's own feed on the configured server: {client base url}dept/{code}/
    public final String getWebsiteUrl() {
        return ContextHelper.getAppResources().getString(R.string.configuration_client_base_url) + "dept/" + code + "/";
    }

    // the API (version check) base of the department
    public final String getBaseUrl() {
        return getWebsiteUrl();
    }

    // the terms of use of the department, on its feed
    public final String getId() {
        return getWebsiteUrl() + "feed/Cgu/getCgu.json";
    }

    // the v2 network the department's news, traffic and points of interest come from
    public final String getMapId() {
        return ContextHelper.getAppResources().getString(R.string.configuration_scoop_network_id);
    }

    public final String getClientId() {
        return ContextHelper.getAppResources().getString(R.string.client_id_config);
    }

    public final String getClientSecret() {
        return ContextHelper.getAppResources().getString(R.string.client_secret_config);
    }

    public final Pair<Double, Double> getCoordinates() {
        return new Pair<>(latitude, longitude);
    }

    public final boolean hasSiteId() {
        return siteId != 0;
    }

    public final boolean hasDept() {
        return isKnown();
    }

    public final boolean isSelected() {
        return isKnown();
    }

    public final boolean isEnabled() {
        return isKnown();
    }

    // the department's logo, drawable "department_logo_<code>" (0 when there is none)
    public final int getLogoResId(Context context) {
        return context.getResources().getIdentifier("department_logo_" + code, "drawable", context.getPackageName());
    }

    public final int logoResId(Context context) {
        return getLogoResId(context);
    }
}
