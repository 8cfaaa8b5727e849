/*
 * Reads and writes the user's stored settings in one SharedPreferences, made by
 * SharedPreferencesFactory on first use. It stores a document status, a department and two
 * migration flags, and reports which provider the current login used. Every write uses apply, so a
 * read made right after it in this process already sees the new value.
 */
package app.config

import android.content.SharedPreferences
import app.auth.AuthProvider
import app.credential.LoginProvider
import app.regions.Department
import wd.ShopItemStatus

object UserPreferences {
    @JvmField
    val preferences: Lazy<SharedPreferences> = lazy(SharedPreferencesFactory.INSTANCE)

    fun getPreferences(): SharedPreferences {
        return preferences.value
    }

    fun setDocumentStatus(status: ShopItemStatus?) {
        if (status != null) {
            getPreferences().edit().putString("document_status", status.toString()).apply()
        } else {
            // Storing a null string removes the key, so documentStatus then gives whatever
            // fromCode returns for null.
            getPreferences().edit().putString("document_status", null).apply()
        }
    }

    fun clearDocumentStatus() {
        setDocumentStatus(null)
    }

    val documentStatus: ShopItemStatus?
        get() = ShopItemStatus.fromCode(getPreferences().getString("document_status", null))

    val department: Department
        get() = Department.fromCode(getPreferences().getString("department", null))

    fun setDepartment(dept: Department) {
        getPreferences().edit().putString("department", dept.getName()).apply()
    }

    fun isSocialLogin(): Boolean {
        val loginProvider = AuthProvider.getInstance().getLoginProvider()
        return loginProvider == LoginProvider.FACEBOOK || loginProvider == LoginProvider.GOOGLE
    }

    fun isPhoneLogin(): Boolean {
        return AuthProvider.getInstance().getLoginProvider() == LoginProvider.PHONE
    }

    val isApMigrationDone: Boolean
        get() = getPreferences().getBoolean("ap_migration", false)

    /**
     * Only this setter writes the flag, and it only writes true, so nothing in this object makes
     * the migration count as not done again.
     */
    fun setApMigrationDone() {
        getPreferences().edit().putBoolean("ap_migration", true).apply()
    }

    val isApMigrationDatabaseDone: Boolean
        get() = getPreferences().getBoolean("ap_migration_database", false)

    fun setApMigrationDatabaseDone() {
        getPreferences().edit().putBoolean("ap_migration_database", true).apply()
    }
}
