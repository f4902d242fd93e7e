/*
 * Handles Firebase Cloud Messaging callbacks. A refreshed token is stored in Globals and in
 * SPSecure settings, and each incoming message that has a notification payload is relayed inside
 * the app and shown to the user. onCreate gets the LocalBroadcastManager. onMessageReceived sends
 * a 'custom-listener' local broadcast carrying the data 'type', registers three channels through
 * createchannel, then posts on the third channel through and5_notificaiton. The manager nm and the
 * counter NotID are shared instance state: nm is set at the start of each message, and NotID gives
 * each posted notification its own id and PendingIntent request code.
 */
package mn.gmobile.mygmobile.Firebase

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.util.Log

import androidx.core.app.NotificationCompat
import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage

import mn.gmobile.mygmobile.Activities.MainActivity
import mn.gmobile.mygmobile.ApiService
import mn.gmobile.mygmobile.R
import mn.gmobile.mygmobile.db.SPSecure
import mn.gmobile.mygmobile.globals.Globals

class FirebaseService: FirebaseMessagingService() {
    private var service: ApiService? = null
    /**
     * Null until onCreate runs; the safe call in onMessageReceived then skips the broadcast
     * instead of throwing.
     */
    private var broadcaster: LocalBroadcastManager? = null
    /**
     * Assigned at the start of onMessageReceived, and createchannel and and5_notificaiton read it,
     * so calling either before a message arrives throws UninitializedPropertyAccessException.
     */
    private lateinit var nm: NotificationManager

    /**
     * Serves as both notification id and request code, e.g. the first message posts id 1 and the
     * second id 2, so earlier notifications stay; being an instance field, it restarts at 1
     * whenever the service is recreated.
     */
    var NotID = 1
    /**
     * createchannel registers these channel ids, and and5_notificaiton posts only on id3.
     */
    var id1 = "test_channel_01"
    var id2 = "test_channel_02"
    var id3 = "test_channel_03"



    override fun onCreate() {
        broadcaster = LocalBroadcastManager.getInstance(this)
    }

    override fun onNewToken(token: String) {
        Log.d(":)","Refreshed token")
        // Keeps the token in Globals for in-process readers, alongside the persisted copy written
        // next.
        Globals.setFirebaseToken(token)
        // The older screens (Amain.sendTokenToServer) read the token from their own settings.
        SPSecure(this).edit().putString("token", token).commit()
    }

    override fun onMessageReceived(remoteMessage: RemoteMessage){
        // Fetched on every message, which also initialises nm before createchannel and
        // and5_notificaiton use it.
        nm = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
        Log.d("evderhii hun", "From: ${remoteMessage.data}")
        // Data-only messages (no notification payload) are ignored here: no broadcast and no
        // notification.
        remoteMessage.notification?.let {
            val intent = Intent("custom-listener")
            // The 'message' extra is null when the data map has no 'type' key.
            intent.putExtra("message", remoteMessage.data["type"])
            // For example, type 'payment' yields both 'message' and 'description' extras, while
            // any other type yields only 'message'.
            if (remoteMessage.data["type"] == "payment")
                intent.putExtra("description", it.body)
            broadcaster?.sendBroadcast(intent)
            Log.d("its me", "Message Notification Body: ${remoteMessage.data}")
            Log.d("body", "Message Notification Body: ${it.body}")
            Log.d("title", "Message Notification Body: ${it.title}")
            // Channels must exist before posting, since on API 26+ a notification on an
            // unregistered channel is not shown; re-registering an existing id on later messages
            // only updates its name and description.
            createchannel()
            and5_notificaiton(it.title, it.body)


        }
    }
    /**
     * Registers one default-importance channel whose id comes from resources, and does nothing
     * below API 26.
     */
    fun createNotificationChannel() {
        // Create the NotificationChannel, but only on API 26+ because
        // the NotificationChannel class is new and not in the support library
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val importance = NotificationManager.IMPORTANCE_DEFAULT
            val channelId = getString(R.string.default_notification_channel_id)
            val channel = NotificationChannel(channelId, "General Notifications", importance)
            channel.description = "This is default channel used for all other notifications"

            // Register the channel with the system
            val notificationManager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
            notificationManager.createNotificationChannel(channel)
        }
    }

    private fun showNotification(title: String?, body: String?) {
        // Posts with the fixed id 123, so each call replaces the previous notification from this
        // method.
        createNotificationChannel()
        val intent = Intent(this, MainActivity::class.java)
        // Request code 0 with FLAG_UPDATE_CURRENT reuses a single PendingIntent across calls and
        // refreshes its extras.
        val pendingIntent = PendingIntent.getActivity(
            this, 0, intent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
        val builder = NotificationCompat.Builder(this, "all_notifications")
            .setSmallIcon(R.mipmap.logo_gmobile)
            .setContentTitle(title)
            .setContentText(body)
            .setPriority(NotificationCompat.PRIORITY_HIGH)
            .setVibrate(longArrayOf(1000L, 1000L, 1000L, 1000L))
            .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
        builder.setContentIntent(pendingIntent)
            .setAutoCancel(true)
        val notificationManager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
        notificationManager.notify(123, builder.build())
    }
    fun and5_notificaiton(title: String?, body: String?){

        val intent = Intent(applicationContext, MainActivity::class.java)
        intent.putExtra("mytype", "iconmsg$NotID")
        // Using NotID as the request code keeps each PendingIntent distinct, because extras such
        // as 'mytype' (e.g. 'iconmsg3') do not distinguish PendingIntents by themselves.
        val contentIntent: PendingIntent = PendingIntent.getActivity(
            this, NotID, intent,
            PendingIntent.FLAG_IMMUTABLE
        )
        // On API 26+ the IMPORTANCE_HIGH of channel id3 governs, and setPriority only affects
        // older versions.
        val note2 = NotificationCompat.Builder(applicationContext, this.id3)
            .setSmallIcon(R.mipmap.logo_gmobile)
            .setWhen(System.currentTimeMillis())
            .setContentTitle(title)
            .setContentText(body)
            .setPriority(NotificationCompat.PRIORITY_HIGH)
            .setVibrate(longArrayOf(500L, 500L, 500L, 500L, 500L))
            .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
            .setContentIntent(contentIntent)
            .setAutoCancel(true)
            .setChannelId(this.id3)
            .build()
        // Posting under NotID and then incrementing gives each message its own slot rather than
        // replacing the last one.
        nm.notify(NotID, note2)
        NotID++
    }

    /**
     * On API 26+ this registers three channels that differ in importance (default, low, high),
     * light colour and description; below API 26 it does nothing.
     */
    private fun createchannel() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // After the first registration, lights and vibration keep their first values, because
            // the system lets later calls change only the name and description.
            val mChannel = NotificationChannel(id1, getString(R.string.channel_name), NotificationManager.IMPORTANCE_DEFAULT)
            // Configure the notification channel.
            mChannel.description = getString(R.string.channel_description)
            mChannel.enableLights(true)
            // Sets the notification light color for notifications posted to this
            // channel, if the device supports this feature.
            mChannel.lightColor = Color.RED
            mChannel.enableVibration(true)
            mChannel.setShowBadge(true)
            // All three channels use this nine-value pattern: a 100 ms delay, then alternating on
            // and off durations.
            mChannel.vibrationPattern = longArrayOf(100, 200, 300, 400, 500, 400, 300, 200, 400)
            nm.createNotificationChannel(mChannel)

            val mChannel2 = NotificationChannel(id2, getString(R.string.channel_name2), NotificationManager.IMPORTANCE_LOW)
            // Configure the notification channel.
            mChannel2.description = getString(R.string.channel_description2)
            mChannel2.enableLights(true)
            // Sets the notification light color for notifications posted to this
            // channel, if the device supports this feature.
            mChannel2.lightColor = Color.BLUE
            mChannel2.enableVibration(true)
            mChannel2.setShowBadge(true)
            mChannel2.vibrationPattern = longArrayOf(100, 200, 300, 400, 500, 400, 300, 200, 400)
            nm.createNotificationChannel(mChannel2)


            // Channels id2 and id3 share the channel_name2 label, so users see the same name for
            // both.
            val mChannel3 = NotificationChannel(id3, getString(R.string.channel_name2), NotificationManager.IMPORTANCE_HIGH)
            // Configure the notification channel.
            mChannel3.description = getString(R.string.channel_description3)
            mChannel3.enableLights(true)
            // Sets the notification light color for notifications posted to this
            // channel, if the device supports this feature.
            mChannel3.lightColor = Color.GREEN
            mChannel3.enableVibration(true)
            mChannel3.setShowBadge(true)
            mChannel3.vibrationPattern = longArrayOf(100, 200, 300, 400, 500, 400, 300, 200, 400)
            nm.createNotificationChannel(mChannel3)

        }


    }
}
