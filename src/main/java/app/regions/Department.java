package app.regions;

import app.config.PaymentApi;

/**
 * A department the app serves in multi-department mode, with its ticket network (siteId), its
 * payment provider and the ticket features it offers (A to I, see app.config.AppConfig).
 */
public enum Department {
    UNKNOWN("", 0, PaymentApi.NONE, "");

    private final String code;
    private final int siteId;
    private final PaymentApi paymentProvider;
    private final String features;

    Department(String code, int siteId, PaymentApi paymentProvider, String features) {
        this.code = code;
        this.siteId = siteId;
        this.paymentProvider = paymentProvider;
        this.features = features;
    }

    public final String getCode() {
        return code;
    }

    public final String getName() {
        return name();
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
        for (Department department : values()) {
            if (department.code.equals(code) || department.name().equals(code)) {
                return department;
            }
        }
        return UNKNOWN;
    }
}
