/*
 * Offers helpers that launch an Intent from an Activity or Context, some adding back-stack flags
 * first. Each checks both arguments for null, throwing before any launch.
 */
package app.config2;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import kotlin.jvm.internal.Intrinsics;

public final class IntentExtensionsKt {

    public static final void startActivity(Intent $this$startActivity, Activity context) {
        Intrinsics.checkNotNullParameter($this$startActivity, "<this>");
        Intrinsics.checkNotNullParameter(context, "context");
        // The Activity overload keeps the launch within the caller's task, unlike a plain Context.
        context.startActivity($this$startActivity);
    }

    public static final void startActivity(Intent $this$startActivity, Context context) {
        Intrinsics.checkNotNullParameter($this$startActivity, "<this>");
        Intrinsics.checkNotNullParameter(context, "context");
        context.startActivity($this$startActivity);
    }

    /**
     * The result returns to this activity's onActivityResult with the same requestCode.
     */
    public static final void startActivityForResult(Intent $this$startActivityForResult, Activity activity, int requestCode) {
        Intrinsics.checkNotNullParameter($this$startActivityForResult, "<this>");
        Intrinsics.checkNotNullParameter(activity, "activity");
        activity.startActivityForResult($this$startActivityForResult, requestCode);
    }

    /**
     * addFlags changes the caller's Intent itself, so a reused Intent keeps these flags.
     */
    public static final void startActivityReplacing(Intent $this$startActivityReplacing, Activity activity) {
        Intrinsics.checkNotNullParameter($this$startActivityReplacing, "<this>");
        Intrinsics.checkNotNullParameter(activity, "activity");
        // FLAG_ACTIVITY_CLEAR_TOP and FLAG_ACTIVITY_SINGLE_TOP
        $this$startActivityReplacing.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        $this$startActivityReplacing.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity($this$startActivityReplacing, activity);
        // Finishing after the launch removes the caller from the back stack, so Back does not
        // return to it.
        activity.finish();
    }

    /**
     * Same flags as startActivityReplacing, but the calling activity stays alive.
     */
    public static final void startActivityClearingTop(Intent $this$startActivityClearingTop, Activity activity) {
        Intrinsics.checkNotNullParameter($this$startActivityClearingTop, "<this>");
        Intrinsics.checkNotNullParameter(activity, "activity");
        // FLAG_ACTIVITY_CLEAR_TOP and FLAG_ACTIVITY_SINGLE_TOP
        $this$startActivityClearingTop.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        $this$startActivityClearingTop.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity($this$startActivityClearingTop, activity);
    }
}
