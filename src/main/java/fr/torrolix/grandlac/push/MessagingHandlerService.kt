/*
 * Turns incoming Firebase Cloud Messaging data into a system notification that opens MainActivity
 * when tapped, and resubscribes to push when the messaging token changes. onMessageReceived picks
 * the tap intent: a message carrying the document key records a pending document type in FlowState
 * and gets a launcher-style intent, and any other message gets a plain intent to MainActivity.
 * showNotification wraps that intent in an immutable PendingIntent and posts a notification whose
 * id comes from the current second.
 */
package fr.torrolix.grandlac.push

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.media.RingtoneManager
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import app.config.AppConfig
import app.config.FlowState
import app.config.PushSubscriptionHelper
import app.resources3.ColorRes
import app.resources3.LauncherIconId
import app.resources3.StringResources
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import fr.torrolix.grandlac.ui.main.MainActivity

/*
 * Handle push notification.
 */
class MessagingHandlerService : FirebaseMessagingService() {

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        super.onMessageReceived(remoteMessage)

        // Null when the payload has no "message" entry, and the notification is then shown with no
        // body text.
        val msg = remoteMessage.data["message"]

        val intent : Intent
        // Only the key's presence is tested, and its value is ignored. The pending type is stored
        // when the message arrives, not when the notification is tapped.
        if (remoteMessage.data.containsKey(PushType.DOCUMENT.key)) {
            // Document push: remember it and reopen the launcher activity.
            FlowState.setPendingType(PushType.DOCUMENT)
            intent = Intent(this, MainActivity::class.java)
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
            intent.action = Intent.ACTION_MAIN
            intent.addCategory(Intent.CATEGORY_LAUNCHER)
        } else {
            // Default intent.
            intent = createDefaultIntent()
        }

        showNotification(msg, intent)
    }

    override fun onNewToken(token: String) {
        super.onNewToken(token)
        // When push is disabled, the new token is ignored and no subscription is made.
        if (AppConfig.isPushEnabled()) {
            // New push token: force subscribe calling.
            PushSubscriptionHelper.clearSelectionSaved()
            PushSubscriptionHelper.subscribe()
        }
    }

    private fun createDefaultIntent(): Intent {
        return Intent(this, MainActivity::class.java)
    }

    private fun showNotification(msg: String?, intent: Intent) {
        // Seconds since the epoch, truncated to Int, serve as both the PendingIntent request code
        // and the notification id. Two messages in the same second share an id, so the second
        // replaces the first, while messages in different seconds stack.
        val requestID = (System.currentTimeMillis() / 1000).toInt()
        val pendingIntent = PendingIntent.getActivity(
            this, requestID, intent,
            PendingIntent.FLAG_IMMUTABLE
        )

        val defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
        val notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val notificationBuilder: NotificationCompat.Builder
        // From Android O the channel controls sound, vibration and lights. Creating a channel
        // whose id already exists does not override the importance or sound the user chose. The id
        // is the app name string, so changing that string registers a new channel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channelId = resources.getString(StringResources.app_name)
            val channelName = "${channelId}notification channel"
            val channelDescription = "${channelId}notification"
            val channel = NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_DEFAULT)
            channel.description = channelDescription
            channel.vibrationPattern = longArrayOf(500, 1000)
            channel.enableLights(true)
            channel.lightColor = ContextCompat.getColor(this, ColorRes.tickets_colorPrimary)
            notificationManager.createNotificationChannel(channel)
            notificationBuilder = NotificationCompat.Builder(this, channelId)
        } else {
            notificationBuilder = NotificationCompat.Builder(this)
        }

        notificationBuilder.setContentTitle(getString(StringResources.app_name))
            .setContentText(msg)
            .setSmallIcon(LauncherIconId.launcher)
            .setSound(defaultSoundUri)
            .setVibrate(longArrayOf(500, 1000))
            .setAutoCancel(true)
            .setContentIntent(pendingIntent)
        notificationManager.notify(requestID, notificationBuilder.build())
    }
}
