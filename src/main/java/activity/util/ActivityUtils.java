package activity.util;

import android.app.Activity;

import ch.d_2;

/**
 * Activity Utils
 */

public final class ActivityUtils {

    static {
        // An instance is created once at class load; all members are static.
        new ActivityUtils();
    }

    /**
     * Will assert that activity is not null
     *
     * @param activity The activity to be checked
     */
    public static final void checkActivity(final Activity activity) {
        d_2.awf(activity, "activity");
    }
}
