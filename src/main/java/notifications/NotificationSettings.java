/*
 * Wraps NotificationManagerCompat behind a static factory, so callers get a yes-or-no answer on
 * whether the system allows this app's notifications.
 */
package notifications;

import android.content.Context;

import androidx.core.app.NotificationManagerCompat;

/**
 * Whether the user lets this app show notifications (the system setting).
 */
public final class NotificationSettings {
    private final NotificationManagerCompat manager;

    /**
     * The private constructor means instances come only from from(context).
     */
    private NotificationSettings(NotificationManagerCompat manager) {
        this.manager = manager;
    }

    public static NotificationSettings from(Context context) {
        return new NotificationSettings(NotificationManagerCompat.from(context));
    }

    public boolean areEnabled() {
        // Asks the system on every call and caches nothing, so a setting the user changes shows up
        // on the next call.
        return manager.areNotificationsEnabled();
    }
}
