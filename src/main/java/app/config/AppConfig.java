/*
 * Answers configuration questions from Android app resources, reached through
 * ContextHelper.getAppResources(). When FeatureFlags.isMultiDepartmentsEnabled() is true, nine of
 * the boolean switches, the payment provider and, for a known department, the network ID come from
 * the department held by UserPreferences.INSTANCE instead of the resources. Geo settings are
 * parsed from string resources, and the double-valued ones fall back to fixed defaults when
 * parsing fails. Every getter reads resources afresh on each call, so nothing is cached here.
 */
package app.config;

import app.resources3.ConfigFlagIds;
import app.resources3.ConfigResourceIds;
import app.resources3.ContextHelper;
import app.resources3.StringResources;

import fr.torrolix.ticket.common.model.DocumentStatus;

public final class AppConfig {

    /**
     * Sole instance; the static geo getters go through it because parseDoubleResource is an
     * instance method.
     */
    public static final AppConfig INSTANCE = new AppConfig();

    /**
     * How the menus read the document status: the configured status shows as EMPTY when the
     * option is on. This network leaves it off.
     */
    public static final DocumentConfig documentConfig = new DocumentConfig(false, DocumentStatus.UNDEFINED);

    /**
     * Reads the string resource with the given ID and parses it as a double, returning null
     * instead of throwing when the text is not a number: "48.5" gives 48.5 and "abc" gives null.
     * Each caller turns null into its own default.
     */
    public final Double parseDoubleResource(int value) {
        String getString = ContextHelper.getAppResources().getString(value);
        try {
            return Double.valueOf(Double.parseDouble(getString));
        } catch (NumberFormatException unused) {
            return null;
        }
    }

    /**
     * Reads a boolean resource directly, as do the next two getters, so the multi-department mode
     * has no effect on them.
     */
    public static final boolean isPushEnabled() {
        return ContextHelper.getAppResources().getBoolean(ConfigFlagIds.configuration_is_push_enabled);
    }

    public static final boolean isTripFilterEnabled() {
        return ContextHelper.getAppResources().getBoolean(ConfigFlagIds.configuration_is_trip_filter_enabled);
    }

    public static final boolean isPostalCodeNumeric() {
        return ContextHelper.getAppResources().getBoolean(ConfigFlagIds.configuration_is_postal_code_numeric);
    }

    /**
     * Reads the multi-departments resource flag itself; the department-aware getters in this class
     * decide by FeatureFlags.isMultiDepartmentsEnabled() instead and never call this method.
     */
    public static final boolean isMultiDepartments() {
        return ContextHelper.getAppResources().getBoolean(ConfigFlagIds.configuration_multi_departments);
    }

    /**
     * In multi-department mode the selected department's flag wins and the resource is not read at
     * all; each switch from here down to isPostalSendEnabled repeats this two-way choice with its
     * own department flag and resource.
     */
    public static final boolean isDocumentEnabled() {
        if (FeatureFlags.isMultiDepartmentsEnabled()) {
            return UserPreferences.INSTANCE.getDepartment().isFeatureA();
        }
        return ContextHelper.getAppResources().getBoolean(ConfigFlagIds.configuration_is_document_enable);
    }

    public static final boolean isGeoEnabled() {
        if (FeatureFlags.isMultiDepartmentsEnabled()) {
            return UserPreferences.INSTANCE.getDepartment().isFeatureC();
        }
        return ContextHelper.getAppResources().getBoolean(ConfigFlagIds.configuration_is_geo_enabled);
    }

    public static final boolean isProfilingEnabled() {
        if (FeatureFlags.isMultiDepartmentsEnabled()) {
            return UserPreferences.INSTANCE.getDepartment().isFeatureH();
        }
        return ContextHelper.getAppResources().getBoolean(ConfigFlagIds.configuration_is_profiling_enabled);
    }

    public static final boolean isQrValidationEnabled() {
        if (FeatureFlags.isMultiDepartmentsEnabled()) {
            return UserPreferences.INSTANCE.getDepartment().isFeatureI();
        }
        return ContextHelper.getAppResources().getBoolean(ConfigFlagIds.configuration_is_qr_validation_enabled);
    }

    public static final boolean isGoogleSignInEnabled() {
        if (FeatureFlags.isMultiDepartmentsEnabled()) {
            return UserPreferences.INSTANCE.getDepartment().isFeatureD();
        }
        return ContextHelper.getAppResources().getBoolean(ConfigFlagIds.configuration_is_google_sign_in_enabled);
    }

    public static final boolean isFacebookConnectEnabled() {
        if (FeatureFlags.isMultiDepartmentsEnabled()) {
            return UserPreferences.INSTANCE.getDepartment().isFeatureB();
        }
        return ContextHelper.getAppResources().getBoolean(ConfigFlagIds.configuration_is_facebook_connect_enabled);
    }

    public static final boolean isPhoneSignInEnabled() {
        if (FeatureFlags.isMultiDepartmentsEnabled()) {
            return UserPreferences.INSTANCE.getDepartment().isFeatureF();
        }
        return ContextHelper.getAppResources().getBoolean(ConfigFlagIds.configuration_is_phone_sign_in_enabled);
    }

    public static final boolean isPhoneMandatory() {
        if (FeatureFlags.isMultiDepartmentsEnabled()) {
            return UserPreferences.INSTANCE.getDepartment().isFeatureE();
        }
        return ContextHelper.getAppResources().getBoolean(ConfigFlagIds.configuration_is_phone_mandatory);
    }

    public static final boolean isPostalSendEnabled() {
        if (FeatureFlags.isMultiDepartmentsEnabled()) {
            return UserPreferences.INSTANCE.getDepartment().isFeatureG();
        }
        return ContextHelper.getAppResources().getBoolean(ConfigFlagIds.configuration_is_postal_send_enabled);
    }

    /**
     * Unlike the double-valued geo getters this has no fallback: a non-numeric zoom resource makes
     * Float.parseFloat throw NumberFormatException to the caller.
     */
    public static final float getGeoZoom() {
        String getString = ContextHelper.getAppResources().getString(StringResources.configuration_geo_zoom);
        return Float.parseFloat(getString);
    }

    public static final String getClientUrl() {
        return ContextHelper.getAppResources().getString(StringResources.configuration_client_url);
    }

    /**
     * Department mode returns the department's own payment provider; otherwise the configured code
     * string is mapped through PaymentApi.Companion.fromCode.
     */
    public static final PaymentApi getPaymentApi() {
        if (FeatureFlags.isMultiDepartmentsEnabled()) {
            return UserPreferences.INSTANCE.getDepartment().getPaymentProvider();
        }
        String getString = ContextHelper.getAppResources().getString(StringResources.configuration_payment_api);
        return PaymentApi.Companion.fromCode(getString);
    }

    public static final String getPaymentErrorUrl() {
        String getString = ContextHelper.getAppResources().getString(StringResources.configuration_payment_error_url);
        return getString;
    }

    public static final String getPaymentSuccessUrl() {
        String getString = ContextHelper.getAppResources().getString(StringResources.configuration_payment_success_url);
        return getString;
    }

    public static final String getPaymentCancelUrl() {
        String getString = ContextHelper.getAppResources().getString(StringResources.configuration_payment_cancel_url);
        return getString;
    }

    public static final String getVirtualTicketUrl() {
        String getString = ContextHelper.getAppResources().getString(StringResources.configuration_virtual_ticket_url);
        return getString;
    }

    public static final String getNetworkDomainUrl() {
        String getString = ContextHelper.getAppResources().getString(StringResources.configuration_network_domain_url);
        return getString;
    }

    /**
     * Uses the department's site ID only when multi-department mode is on and the department is
     * known; an unknown department falls back to the integer resource, whereas the feature
     * switches use the department without that check.
     */
    public static final int getNetworkId() {
        if (FeatureFlags.isMultiDepartmentsEnabled() && UserPreferences.INSTANCE.getDepartment().isKnown()) {
            return UserPreferences.INSTANCE.getDepartment().getSiteId();
        }
        return ContextHelper.getAppResources().getInteger(ConfigResourceIds.configuration_network_id);
    }

    /**
     * Decimal text of getNetworkId(); for example 42 becomes "42".
     */
    public static final String getNetworkIdString() {
        return String.valueOf(getNetworkId());
    }

    /**
     * Returns the parsed resource, or a fixed fallback when parsing yields null. The three
     * latitude getters share one fallback and the three longitude getters another, so with
     * unparsable resources the centre, minimum and maximum coincide and the bounds enclose a
     * single point.
     */
    public static final double getGeoLat() {
        Double parseDoubleResource = INSTANCE.parseDoubleResource(StringResources.configuration_geo_lat);
        return parseDoubleResource != null ? parseDoubleResource.doubleValue() : 2.217511;
    }

    public static final double getGeoLng() {
        Double parseDoubleResource = INSTANCE.parseDoubleResource(StringResources.configuration_geo_lng);
        return parseDoubleResource != null ? parseDoubleResource.doubleValue() : 48.8406002;
    }

    public static final double getGeoLatMin() {
        Double parseDoubleResource = INSTANCE.parseDoubleResource(StringResources.configuration_geo_lat_min);
        return parseDoubleResource != null ? parseDoubleResource.doubleValue() : 2.217511;
    }

    public static final double getGeoLngMin() {
        Double parseDoubleResource = INSTANCE.parseDoubleResource(StringResources.configuration_geo_lng_min);
        return parseDoubleResource != null ? parseDoubleResource.doubleValue() : 48.8406002;
    }

    public static final double getGeoLatMax() {
        Double parseDoubleResource = INSTANCE.parseDoubleResource(StringResources.configuration_geo_lat_max);
        return parseDoubleResource != null ? parseDoubleResource.doubleValue() : 2.217511;
    }

    public static final double getGeoLngMax() {
        Double parseDoubleResource = INSTANCE.parseDoubleResource(StringResources.configuration_geo_lng_max);
        return parseDoubleResource != null ? parseDoubleResource.doubleValue() : 48.8406002;
    }

    /**
     * Immutable holder for the two values behind the document-status rule on documentConfig;
     * neither can change after construction.
     */
    public static final class DocumentConfig {
        private final boolean emptyStatusEnabled;
        private final DocumentStatus emptyStatus;

        public DocumentConfig(boolean emptyStatusEnabled, DocumentStatus emptyStatus) {
            this.emptyStatusEnabled = emptyStatusEnabled;
            this.emptyStatus = emptyStatus;
        }

        public final boolean isEmptyStatusEnabled() {
            return emptyStatusEnabled;
        }

        public final DocumentStatus getEmptyStatus() {
            return emptyStatus;
        }
    }
}
