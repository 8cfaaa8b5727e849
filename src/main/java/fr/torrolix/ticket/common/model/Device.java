/*
 * Captures the OS release, device model and app version name, and turns them into JSON through
 * Companion.toJson, which builds a fresh Device on each call. Gson reads the fields by reflection,
 * so the JSON keys come from the @SerializedName annotations, and os is always sent as "2".
 */
package fr.torrolix.ticket.common.model;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

public final class Device {

    public static final Companion Companion = new Companion(null);
    private static final String ANDROID_REFERENCE = "2";

    /**
     * The value is written as a literal that equals ANDROID_REFERENCE; the field does not read the
     * constant.
     */
    @SerializedName("os")
    private final String os = "2";
    @SerializedName("os_version")
    private final String osVersion;
    @SerializedName("model")
    private final String model;
    @SerializedName("app_version")
    private String appVersion;

    public Device(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        String buildValue = Build.VERSION.RELEASE;
        Intrinsics.checkNotNullExpressionValue(buildValue, "Build.VERSION.RELEASE");
        this.osVersion = buildValue;
        buildValue = Build.MODEL;
        Intrinsics.checkNotNullExpressionValue(buildValue, "Build.MODEL");
        this.model = buildValue;
        String versionName;
        try {
            // If the package name is not found, the checked exception is rethrown unchecked
            // through sneakyThrow, so neither the constructor nor toJson has to declare it.
            versionName = context.getPackageManager().getPackageInfo(context.getApplicationContext().getPackageName(), 256).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            throw Device.<RuntimeException>sneakyThrow(e);
        }
        // versionName can be null, so "unknown" is used instead and app_version is always set.
        if(versionName == null) {
            versionName = "unknown";
        }
        this.appVersion = versionName;
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Generic erasure makes this cast unchecked, so the checked exception escapes as it is;
        // the RuntimeException return type lets callers write "throw".
        throw (T) thrown;
    }

    public static final class Companion {
        public Companion() {
        }

        public final String toJson(Context context) {
            Intrinsics.checkNotNullParameter(context, "context");
            Device device = new Device(context);
            String json = new Gson().toJson(device);
            Intrinsics.checkNotNullExpressionValue(json, "Gson().toJson(device)");
            return json;
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

}
