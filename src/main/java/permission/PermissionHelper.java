package permission;

import android.app.Activity;
import android.content.pm.PackageManager;

import app.logging.Logger;

/**
 * Handles the answers to the permission requests of the ticket screens.
 */
public final class PermissionHelper {

    private PermissionHelper() {
    }

    /**
     * The fragments that asked get the answer from the activity; a refused permission is logged.
     */
    public static void handleResult(Activity activity, int requestCode, String[] permissions, int[] results) {
        for (int i = 0; i < permissions.length && i < results.length; i++) {
            if (results[i] != PackageManager.PERMISSION_GRANTED) {
                Logger.logWarning("permission refused: " + permissions[i] + " (request " + requestCode + ")");
            }
        }
    }
}
