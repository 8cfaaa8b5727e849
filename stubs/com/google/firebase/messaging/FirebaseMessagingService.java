// Stand-in for Firebase Cloud Messaging's FirebaseMessagingService (not on the build): a plain service whose
// two callbacks the app overrides; a test hands it a RemoteMessage or a token directly.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseMessagingService extends Service {

    public void onMessageReceived(RemoteMessage message) {
    }

    public void onNewToken(String token) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
