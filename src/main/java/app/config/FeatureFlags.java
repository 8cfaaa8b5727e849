package app.config;

import app.resources3.ConfigFlagIds;
import app.resources3.ContextHelper;

import fr.cityway.android_v2.citura.R;

/**
 * The feature switches of the ticket side, read from the configuration resources.
 */
public final class FeatureFlags {

    public static boolean isMultiDepartmentsEnabled() {
        return ContextHelper.getAppResources().getBoolean(ConfigFlagIds.configuration_multi_departments);
    }

    public static boolean isFacebookConnectEnabled() {
        return AppConfig.isFacebookConnectEnabled();
    }

    public static boolean isGoogleSignInEnabled() {
        return AppConfig.isGoogleSignInEnabled();
    }

    public static boolean isPhoneSignInEnabled() {
        return AppConfig.isPhoneSignInEnabled();
    }

    /**
     * The email sent to the push server is encoded by the department, which only multi-department
     * mode has.
     */
    public static boolean isEmailEncryptionEnabled() {
        return isMultiDepartmentsEnabled();
    }

    /** Ticket counts come from the ticket server's wallet rather than the tickets stored on the device. */
    public static boolean useRemoteTickets() {
        return ContextHelper.getAppResources().getBoolean(R.bool.configuration_use_remote_tickets);
    }
}
