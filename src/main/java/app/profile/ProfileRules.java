package app.profile;

import android.content.Context;
import android.content.res.Resources;

import app.resources3.ContextHelper;

import fr.cityway.android_v2.citura.R;

/**
 * The application's context, resources and name, and the folder its files go in.
 */
public final class ProfileRules {

    public static Context getContext() {
        return ContextHelper.getAppContext();
    }

    public static Resources getAppResources() {
        return ContextHelper.getAppResources();
    }

    public static String getAppName() {
        return getAppResources().getString(R.string.app_name);
    }

    // The app's files (plans, documents) go in a folder named after the app
    public static String getFolderName() {
        return getAppName();
    }
}
