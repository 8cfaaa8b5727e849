package activity.util;

import android.app.Activity;

import kotlin.jvm.internal.Intrinsics;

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
        Intrinsics.checkNotNullParameter(activity, "activity");
    }
}
