package app.config;

import android.content.SharedPreferences;
import app.auth.AuthProvider;
import app.credential.LoginProvider;
import app.regions.Department;
import wd.ShopItemStatus;
import kotlin.Lazy;
import kotlin.LazyKt;

/**
 * User state kept in shared preferences. All writes use apply(), so they are asynchronous and not
 * yet on disk when the call returns.
 */
public final class UserPreferences {
    public static final UserPreferences INSTANCE = new UserPreferences();
    /**
     * The preferences file is opened on first use, not when this class loads.
     */
    public static final Lazy preferences = LazyKt.lazy(SharedPreferencesFactory.INSTANCE);

    public final SharedPreferences getPreferences() {
        return (SharedPreferences) preferences.getValue();
    }

    public final void setDocumentStatus(ShopItemStatus status) {
        if (status != null) {
            getPreferences().edit().putString("document_status", status.toString()).apply();
        } else {
            // Passing null to putString removes the key, so later reads get their default.
            getPreferences().edit().putString("document_status", null).apply();
        }
    }

    public final void clearDocumentStatus() {
        setDocumentStatus(null);
    }

    public final ShopItemStatus getDocumentStatus() {
        // A missing key reaches fromCode as null.
        return ShopItemStatus.Companion.fromCode(getPreferences().getString("document_status", null));
    }

    public final Department getDepartment() {
        return Department.Companion.fromCode(getPreferences().getString("department", null));
    }

    public final void setDepartment(Department dept) {
        // dept must not be null. Its name is the code that getDepartment later passes to fromCode.
        getPreferences().edit().putString("department", dept.getName()).apply();
    }

    public final boolean isSocialLogin() {
        LoginProvider loginProvider = AuthProvider.Companion.getInstance().getLoginProvider();
        return loginProvider == LoginProvider.FACEBOOK || loginProvider == LoginProvider.GOOGLE;
    }

    public final boolean isPhoneLogin() {
        return AuthProvider.Companion.getInstance().getLoginProvider() == LoginProvider.PHONE;
    }

    public final boolean isApMigrationDone() {
        // The migration markers only ever move to true. No method here resets them.
        return getPreferences().getBoolean("ap_migration", false);
    }

    public final void setApMigrationDone() {
        getPreferences().edit().putBoolean("ap_migration", true).apply();
    }

    public final boolean isApMigrationDatabaseDone() {
        return getPreferences().getBoolean("ap_migration_database", false);
    }

    public final void setApMigrationDatabaseDone() {
        getPreferences().edit().putBoolean("ap_migration_database", true).apply();
    }
}
