/*
 * Watches one navigation-bar system setting and tells listeners whether the bar is visible each
 * time that setting changes. register chooses the setting through NavigationBarHelper checks and
 * subscribes once. onChange repeats those checks to read the current value, and unregister drops
 * the subscription and the stored context. The listener list survives unregister, except for the
 * listener passed to it.
 */
package app.navbar;

import android.content.Context;
import android.database.ContentObserver;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;

import java.util.ArrayList;

public final class NavigationBarObserver extends ContentObserver {
    public Context context;
    public ArrayList<NavigationBarListener> listeners;
    public Boolean registered = false;

    public static NavigationBarObserver getInstance() {
        return InstanceHolder.getInstance();
    }

    /**
     * Callbacks are posted to the main looper, so onChange and every listener run on the UI
     * thread.
     */
    public NavigationBarObserver() {
        super(new Handler(Looper.getMainLooper()));
    }

    public void addListener(NavigationBarListener listener) {
        if (listener == null) return;
        if (listeners == null) listeners = new ArrayList<>();
        if(!listeners.contains(listener)) listeners.add(listener);
    }

    public void register(Context context) {
        Uri uri = null;

        // Keeps the application context rather than the caller's, and keeps it even when nothing
        // gets registered.
        this.context = context.getApplicationContext();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            if (context.getContentResolver() != null) {
                // The flag blocks a second subscription. If neither helper check matches, uri
                // stays null and the flag stays false, so a later call can try again.
                if (!registered) {
                    if (NavigationBarHelper.isFsgNavBarForced()) {
                        uri = Settings.Global.getUriFor("force_fsg_nav_bar");
                    } else if (NavigationBarHelper.isNavBarMinMode()) {
                        // Below API 21, or when isUseGlobalSettings is true, the setting is
                        // watched in Settings.System; otherwise it is watched in Settings.Global.
                        // onChange makes the same choice when it reads the value.
                        if (NavigationBarHelper.isUseGlobalSettings() || Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                            uri = Settings.System.getUriFor("navigationbar_is_min");
                        } else {
                            uri = Settings.Global.getUriFor("navigationbar_is_min");
                        }
                    }

                    if (uri != null) {
                        context.getContentResolver().registerContentObserver(uri, true, this);
                        registered = true;
                    }
                }
            }
        }
    }

    public void unregister(NavigationBarListener listener) {
        if (registered) {
            context.getContentResolver().unregisterContentObserver(this);
            registered = false;
        }
        // With the context cleared, onChange returns early until register runs again.
        context = null;
        if (listener != null && listeners != null)
            listeners.remove(listener);
    }

    @Override
    public void onChange(boolean selfChange) {
        super.onChange(selfChange);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            if (context != null && context.getContentResolver() != null && listeners != null) {
                if (!listeners.isEmpty()) {
                    int isMinMode = 0;

                    // An absent setting reads as 0, so listeners get visible = true; only a stored
                    // 1 gives false. If no helper check matches, isMinMode stays 0 and listeners
                    // also get true.
                    if (NavigationBarHelper.isFsgNavBarForced()) {
                        isMinMode = Settings.Global.getInt(context.getContentResolver(), "force_fsg_nav_bar", 0);
                    } else if (NavigationBarHelper.isNavBarMinMode()) {
                        if (NavigationBarHelper.isUseGlobalSettings() || Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                            isMinMode = Settings.System.getInt(context.getContentResolver(), "navigationbar_is_min", 0);
                        } else {
                            isMinMode = Settings.Global.getInt(context.getContentResolver(), "navigationbar_is_min", 0);
                        }
                    }

                    for (NavigationBarListener listener : listeners) {
                        listener.onNavigationBarChanged(isMinMode != 1);
                    }
                }
            }
        }
    }

    /**
     * The nested class creates the shared instance the first time it is used.
     */
    public static class InstanceHolder {
        public static final NavigationBarObserver INSTANCE = new NavigationBarObserver();

        public static NavigationBarObserver getInstance() {
            return INSTANCE;
        }
    }
}
