/*
 * Routes androidx lifecycle events to MapManager's handlers: ON_CREATE, ON_PAUSE, ON_RESUME and
 * ON_DESTROY each call the method of the same name, and other events do nothing.
 */
package fr.torrolix.catp.ui.home;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

public class MapManager_LifecycleAdapter implements GeneratedAdapter {
    public final MapManager mapManager;

    public MapManager_LifecycleAdapter(MapManager mapManager) {
        this.mapManager = mapManager;
    }

    @Override
    public void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean onAny, MethodCallsLogger logger) {
        boolean hasLogger = logger != null;
        if (onAny) {
            return;
        }

        if (event == Lifecycle.Event.ON_RESUME) {
            if (!hasLogger || logger.approveCall("onResume", 1)) {
                this.mapManager.onResume();
            }

        } else if (event == Lifecycle.Event.ON_PAUSE) {
            if (!hasLogger || logger.approveCall("onPause", 1)) {
                this.mapManager.onPause();
            }

        } else if (event == Lifecycle.Event.ON_DESTROY) {
            if (!hasLogger || logger.approveCall("onDestroy", 1)) {
                this.mapManager.onDestroy();
            }

        } else if (event == Lifecycle.Event.ON_CREATE) {
            if (!hasLogger || logger.approveCall("onCreate", 1)) {
                this.mapManager.onCreate();
            }

        }
    }
}
