/*
 * Gives static access to the process-wide application Context and Resources, and builds a
 * FirebaseConfiguration from six string resources that it looks up by name at run time. Both
 * accessors go through TicketApplication.getContext, so they work only after
 * TicketApplication.onCreate has stored its instance. Called earlier, they fail with a
 * NullPointerException. The Kotlin Intrinsics checks throw as soon as a platform call returns
 * null, and their message names the expression that was null.
 */
package app.resources3;

import android.content.Context;
import android.content.res.Resources;

import fr.torrolix.ticket.common.model.FirebaseConfiguration;

public final class ContextHelper {
  public static final Context getAppContext() {
    // Asking the application context for its application context again keeps the result tied to
    // the process rather than to any single activity.
    Context it = TicketApplication.getContext().getApplicationContext();
    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(it, "getContext().applicationContext");
    return it;
  }

  public static final Resources getAppResources() {
    Resources it = getAppContext().getResources();
    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(it, "getApplicationContext().resources");
    return it;
  }

  /* Construit la configuration Firebase à partir des ressources string de l'application. */
  public static final FirebaseConfiguration buildFirebaseConfiguration(Context context) {
    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "context");
    // getIdentifier resolves each name against this package at run time. If a resource is absent
    // it returns 0, and getString then throws Resources.NotFoundException, so all six strings must
    // exist in the app's resources.
    String s = context.getString(context.getResources()
        .getIdentifier("google_app_id", "string", context.getPackageName()));
    String s1 = context.getString(context.getResources()
        .getIdentifier("google_api_key", "string", context.getPackageName()));
    String s2 = context.getString(context.getResources()
        .getIdentifier("firebase_database_url", "string", context.getPackageName()));
    String s3 = context.getString(context.getResources()
        .getIdentifier("project_id", "string", context.getPackageName()));
    String s4 = context.getString(context.getResources()
        .getIdentifier("gcm_defaultSenderId", "string", context.getPackageName()));
    String s5 = context.getString(context.getResources()
        .getIdentifier("google_storage_bucket", "string", context.getPackageName()));
    // The null checks run only after all six lookups, so a missing resource fails in getString
    // before any of these checks is reached.
    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(s, "getString(context.resour\u2026g\", context.packageName))");
    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(s1, "getString(context.resour\u2026g\", context.packageName))");
    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(s2, "getString(context.resour\u2026g\", context.packageName))");
    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(s5, "getString(context.resour\u2026g\", context.packageName))");
    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(s3, "getString(context.resour\u2026g\", context.packageName))");
    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(s4, "getString(context.resour\u2026g\", context.packageName))");
    // The arguments go in the order app id, api key, database url, storage bucket, project id,
    // sender id, with s5 placed before s3 and s4. This order must line up with the
    // FirebaseConfiguration constructor parameter by parameter.
    return new FirebaseConfiguration(s, s1, s2, s5, s3, s4);
  }
}
