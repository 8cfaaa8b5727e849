/*
 * Keeps the app's persisted state: a lazily opened SharedPreferences file named by AppConfig, file
 * locations under external or internal storage, the saved access token and location-permission
 * counters. The department is read through UserPreferences, and AppConfig's remote flag decides
 * whether URLs come from the department or from resources. File getters try a folder first and
 * fall back to the internal files directory whenever a folder is missing or cannot be created.
 * Token storage round-trips AuthAccess through Gson as JSON text under one key.
 */
package app.config2;

import android.content.SharedPreferences;
import android.os.Environment;

import kotlin.Lazy;
import kotlin.LazyKt;
import app.config.UserPreferences;
import app.logging.Logger;
import app.profile.ProfileRules;
import app.regions.Department;
import kotlin.jvm.internal.Intrinsics;

import com.google.gson.Gson;

import fr.torrolix.catp.repo.model.AuthAccess;

import java.io.File;

public final class AppStorage {

    public static final AppStorage INSTANCE = new AppStorage();
    public static final AppStorage instance = INSTANCE;
    /**
     * Opened on first getValue(); PreferencesProvider fetches the file name from AppConfig at that
     * point, so the application object must already exist.
     */
    public static final Lazy<SharedPreferences> preferences =
            LazyKt.lazy(PreferencesProvider.INSTANCE);
    /**
     * Reads is_first_start once, on first access, defaulting to true; later writes to that key do
     * not change the cached value.
     */
    public static final Lazy<Boolean> firstStartFlag = LazyKt.lazy(FirstStartFlag.INSTANCE);

    /**
     * Reads preferences during static initialisation. It must stay below the preferences field,
     * because statics initialise in order and preferences would otherwise still be null.
     */
    public static final int rejectedLocationPermissionCount = INSTANCE.getPreferences().getInt("rejected_location_permission", 0);

    public final boolean isExternalStorageMounted() {
        // Compares against the literal state string that Environment reports for mounted external
        // storage.
        return Intrinsics.areEqual(Environment.getExternalStorageState(), "mounted");
    }

    /**
     * Returns null when external storage is not mounted; otherwise the app's external files
     * directory plus the profile folder name, with a trailing slash.
     */
    public final String getExternalFolderPath() {
        if(!isExternalStorageMounted()) {
            return null;
        }
        return ExternalFilesDirProvider.INSTANCE.invoke() + "/" + ProfileRules.getFolderName() + "/";
    }

    /**
     * Falls back to the internal files directory when external storage is absent or the folder is
     * neither present nor creatable, so a File is always returned.
     */
    public final File getExternalFile(String fileName) {
        Intrinsics.checkNotNullParameter(fileName, "fileName");
        File parent = ProfileRules.getContext().getFilesDir();
        String externalFolderPath = getExternalFolderPath();
        if(externalFolderPath != null) {
            File f = new File(externalFolderPath);
            if(f.isDirectory() || f.mkdirs()) {
                parent = f;
            }
        }
        return new File(parent, fileName);
    }

    public final File getExternalFileInFolder(String folderName, String fileName) {
        Intrinsics.checkNotNullParameter(fileName, "fileName");
        // A null-like folder name skips the sub-folder and behaves exactly like getExternalFile.
        if(TicketUtilsKt.isNull(folderName)) {
            return getExternalFile(fileName);
        }
        File parent = ProfileRules.getContext().getFilesDir();
        String externalFolderPath = getExternalFolderPath();
        if(externalFolderPath != null) {
            File f = new File(externalFolderPath + "/" + folderName);
            if(f.isDirectory() || f.mkdirs()) {
                parent = f;
            }
        }
        return new File(parent, fileName);
    }

    public final File getInternalFile(String fileName) {
        Intrinsics.checkNotNullParameter(fileName, "fileName");
        return new File(ProfileRules.getContext().getFilesDir(), fileName);
    }

    /**
     * Builds an internal sub-folder; a failed mkdirs is only logged, and the second isDirectory
     * check then sends the file to the files directory root instead.
     */
    public final File getFileInFolder(String folderName, String fileName) {
        Intrinsics.checkNotNullParameter(fileName, "fileName");
        if(TicketUtilsKt.isNull(folderName)) {
            return getInternalFile(fileName);
        }
        String path = ProfileRules.getContext().getFilesDir().getAbsolutePath();
        File dir = new File(path + File.separator + folderName);
        if(!dir.isDirectory()) {
            if(!dir.mkdirs()) {
                Logger.error("can not create folder " + dir);
            }
        }
        if(dir.isDirectory()) {
            return new File(dir, fileName);
        } else {
            return getInternalFile(fileName);
        }
    }

    public final SharedPreferences getPreferences() {
        return preferences.getValue();
    }

    public final AuthAccess getStoredAuthAccess() {
        // A missing key yields null; stored text is decoded as JSON into an AuthAccess.
        Gson gson = new Gson();
        String asString =  getPreferences().getString("token_access",
                null);
        if (asString != null) {
            return gson.fromJson(asString, AuthAccess.class);
        }
        return null;
    }

    public final void storeAuthAccess(AuthAccess authAccess) {
        Gson gson = new Gson();
        long now = System.currentTimeMillis();
        // A null argument is written as the JSON text null, which getStoredAuthAccess decodes back
        // to null; otherwise a copy is built with the current time in milliseconds passed in.
        String toJson = gson.toJson(authAccess == null ? null : AuthAccess.copy(authAccess, null, null, 0, null, now, 15, null));
        // apply() writes asynchronously; the in-memory preferences reflect the change immediately.
        getPreferences().edit().putString("token_access", toJson).apply();
    }

    public final String getApiUrl() {
        // In remote mode the API address is the department base URL; otherwise it equals
        // getBaseUrl(), the client URL from resources.
        return AppConfig.INSTANCE.isRemoteConfig() ?
            getDept().getBaseUrl() : getBaseUrl();
    }

    public final String getBaseUrl() {
        return !AppConfig.INSTANCE.isRemoteConfig() ?
            AppConfig.INSTANCE.getClientBaseUrl() : getDept().getWebsiteUrl();
    }

    public final Department getDept() {
        return UserPreferences.INSTANCE.getDepartment();
    }

    // A department must be chosen before the home screen while none is known.
    public final boolean isSelectionRequired() {
        return !getDept().isKnown();
    }

    // Set when the app version in use may no longer be used; the splash then runs the version check.
    public final boolean isForceUpdate() {
        return getPreferences().getBoolean("force_update", false);
    }

    public final void clearSession(Department dept) {
        Intrinsics.checkNotNullParameter(dept, "dept");
        // Clears the token before switching department, so the stored access never pairs with the
        // new department.
        storeAuthAccess(null);
        UserPreferences.INSTANCE.setDepartment(dept);
    }

    public final void incrementRejectedLocationPermission() {
        // Read-increment-write on the same key; with no stored value the first call stores 1.
        getPreferences().edit().putInt("rejected_location_permission", getPreferences().getInt("rejected_location_permission", 0) + 1).apply();
    }

    public final boolean shouldAskLocationPermission() {
        // Asking stops once rejections reach 10; for example, after ten increments the count is 10
        // and this returns false until the counter is reset.
        return getPreferences().getInt("rejected_location_permission", 0) < 10;
    }

    public final void resetLocationPermissionRejections() {
        getPreferences().edit().putInt("rejected_location_permission", 0).apply();
    }

    /**
     * Static accessor used by FirstStartFlag to reach the preferences.
     */
    public static final SharedPreferences getPreferencesOf(AppStorage appStorage) {
        return appStorage.getPreferences();
    }
}
