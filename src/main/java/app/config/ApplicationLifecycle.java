/*
 * Passes the AppComponent to activities as they are created. attach stores the component, and
 * onActivityCreated hands it to each activity that implements AppComponent.Injectable. Every other
 * lifecycle and configuration callback does nothing.
 */
package app.config;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentCallbacks;
import android.content.res.Configuration;
import android.os.Bundle;

import app.core.AppComponent;

/**
 * Registered by TicketApplication: each activity that asks for the ticket component gets it when
 * created.
 */
public final class ApplicationLifecycle implements Application.ActivityLifecycleCallbacks, ComponentCallbacks {
    private AppComponent component;

    /**
     * Must run before the activities that need the component are created; one created earlier is
     * not injected later.
     */
    public final void attach(AppComponent component) {
        this.component = component;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        // A missing component or an activity that is not Injectable is skipped without an error.
        if (component != null && activity instanceof AppComponent.Injectable) {
            ((AppComponent.Injectable) activity).inject(component);
        }
    }

    /**
     * This and the remaining callbacks are empty; they exist only because the two interfaces
     * require them.
     */
    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
    }

    @Override
    public void onLowMemory() {
    }
}
