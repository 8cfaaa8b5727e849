/*
 * Receives Firebase Cloud Messaging pushes and turns each one into a system notification. Tapping
 * the notification opens a screen chosen from the message's data keys. onMessageReceived reads the
 * "message" text and a routing key, builds the target Intent with one of the intent builders, and
 * passes both to showNotification. showNotification makes sure the push channel exists on Android
 * 8+ before posting. When Firebase issues a new token, the saved push selection is cleared and
 * subscription is redone.
 */
package fr.torrolix.catp.fcm

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.media.RingtoneManager
import android.os.Build
import android.os.Bundle
import android.util.Log
import androidx.core.app.NotificationCompat
import app.config.PushSubscriptionHelper
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import fr.torrolix.catp.ui.home.HomeActivity
import fr.torrolix.catp.ui.news.NewsActivity
import fr.torrolix.catp.ui.ticket.VirtuelTicketActivity
import fr.torrolix.catp.ui.trafficinfos.TrafficInfosActivity
import fr.cityway.android_v2.citura.R
import menu.DrawerMenuItem

class FCMessagingService : FirebaseMessagingService() {

    /**
     * Built on first use and then reused by this service instance. The lazy delay means it is
     * created only after the service is attached, since the Intent needs the service as its
     * Context. NEW_TASK is required to start an activity from a service, and CLEAR_TOP brings back
     * an existing VirtuelTicketActivity in the task instead of stacking a new one.
     */
    val virtualTicketIntent by lazy {
        Intent(this, VirtuelTicketActivity::class.java).apply {
            addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            // The drawer item's title resource id goes under the same navigation_position key that
            // the traffic info and home intents use.
            putExtra("fr.torrolix.catp.nagivation_position", DrawerMenuItem.MENU_VIRTUEL_TICKET_HOME.titleResId)
        }
    }


    /**
     * The push id goes under KEY_REDIRECTION_PUSH_ID for the traffic info screen to read. The
     * caller passes an empty string when the data has the "id" key with no value.
     */
    fun trafficInfosIntent(idPush:String):Intent{
        return Intent(this, TrafficInfosActivity::class.java).apply {
            addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            putExtra("fr.torrolix.catp.nagivation_position", DrawerMenuItem.MENU_ALERT.titleResId)
            val bundle = Bundle()
            bundle.putString("KEY_REDIRECTION_PUSH_ID", idPush)
            putExtras(bundle)
        }
    }

    /**
     * Unlike the other builders, this one sets no navigation position extra; only the news id is
     * added, under KEY_REDIRECTION_ACTU_PUSH_ID.
     */
    fun newsIntent(idActu: String): Intent{
        return Intent(this, NewsActivity::class.java).apply {
            addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
            val bundle = Bundle()
            bundle.putString("KEY_REDIRECTION_ACTU_PUSH_ID", idActu)
            putExtras(bundle)
        }
    }

    /**
     * Fallback target used when a push carries none of the routing keys.
     */
    fun homeIntent(): Intent{
        return Intent(this, HomeActivity::class.java).apply {
            addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            putExtra("fr.torrolix.catp.nagivation_position", DrawerMenuItem.MENU_HOME.titleResId)
        }
    }


    companion object {
        const val TAG = "MessagingHandlerS"
    }

    /**
     * Keys are checked in a fixed priority: "id", then "ticket", then "nid", otherwise home. A
     * payload holding both "id" and "nid" therefore opens traffic info, not news. A missing
     * "message" gives an empty notification text.
     */
    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        super.onMessageReceived(remoteMessage)
        val from = remoteMessage.from
        val data = remoteMessage.data
            //dans le cas qu'il y a dans data la key id on redirige vers le detail de traffic infos
            val msg = data["message"]
            if (data.containsKey("id")){
                val id = data["id"]
                showNotification(msg?:"", trafficInfosIntent(id?:""))
                Log.d("TAG_PUSH", "id")
            } else if (data.containsKey("ticket")){
               showNotification(msg?:"", virtualTicketIntent)
                Log.d("TAG_PUSH", "ticket")
            } else if (data.containsKey("nid")){
                val nid = data["nid"]
                showNotification(msg?:"", newsIntent(nid?:""))
                Log.d("TAG_PUSH", "nid")
            } else{
                showNotification(msg?:"", homeIntent())
                // A "home" key is the explicit request for the home screen. Any other unrecognised
                // payload still goes home but also logs a warning.
                if (!data.containsKey("home")){
                    Log.w(TAG, "Unrecognized push message, Redirect by default to Home")
                }
                Log.d("TAG_PUSH", "home")
            }
    }

    /**
     * The channel id here must match the one given to NotificationCompat.Builder in
     * showNotification, or Android 8+ has no channel to post the notification to.
     */
    fun createPushChannel() {
        val name = "Push chanel"
        val description = "Commercial push"
        val importance = NotificationManager.IMPORTANCE_HIGH
        val channel =
            NotificationChannel("fr.torrolix.catp.chanel_push", name, importance)
        channel.description = description
        channel.enableLights(true)
        channel.lightColor = Color.RED
        channel.setShowBadge(true)
        channel.enableVibration(true)
        channel.lockscreenVisibility = 1


        val notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        notificationManager.createNotificationChannel(channel)
    }

    fun showNotification(title: String, intent: Intent) {

        // Seconds since the epoch, truncated to Int, serve as both the notification id and the
        // PendingIntent request code; for example, 12,345,678 ms gives 12,345. Two pushes within
        // the same second share an id, so the later notification replaces the earlier one.
        val notificationId = (System.currentTimeMillis() / 1000).toInt()

        // Notification channels exist only from API 26, so older devices skip creating one and the
        // builder's channel id has no effect there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            createPushChannel()
        }

        // Because the request code changes every second, pushes in different seconds each keep
        // their own PendingIntent instead of matching an earlier one built from an equal intent.
        val pendingIntent = PendingIntent.getActivity(this, notificationId, intent, 0)
        val sound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
        // The app name is the title and the push message is the body; auto-cancel removes the
        // notification once it is tapped.
        val notificationBuilder = NotificationCompat.Builder(this, "fr.torrolix.catp.chanel_push")
            .setContentTitle(getString(R.string.app_name))
            .setContentText(title)
            .setSmallIcon(R.mipmap.launcher)
            .setSound(sound)
            .setVibrate(longArrayOf(500, 1000))
            .setAutoCancel(true)
            .setContentIntent(pendingIntent)

        val notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        notificationManager.notify(notificationId /* ID of notification */, notificationBuilder.build())
    }

    /**
     * The saved selection is cleared before subscribe is called again for the refreshed token.
     */
    override fun onNewToken(s: String) {
        super.onNewToken(s)
        PushSubscriptionHelper.clearSelectionSaved()
        PushSubscriptionHelper.subscribe()
    }

}
