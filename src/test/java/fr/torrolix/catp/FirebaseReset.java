package fr.torrolix.catp;

import android.os.Looper;

import com.google.firebase.FirebaseApp;

import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;

/** Robolectric makes the Application anew before each test; the Firebase apps it made before go with the old one. */
public final class FirebaseReset implements TestEnvironmentLifecyclePlugin {
    @Override
    public void onSetupApplicationState() {
        // before the first test of a class there is no main looper yet, nor any Firebase app
        if (Looper.getMainLooper() != null) {
            FirebaseApp.clearInstancesForTest();
        }
    }
}
