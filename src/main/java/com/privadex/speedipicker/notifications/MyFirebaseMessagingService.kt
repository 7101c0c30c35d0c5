/*
 * Every push message received here causes a local broadcast with the action "Order Canceled", and
 * its title, body and data are not read. The other methods turn a message into a system
 * notification. handleNotification passes straight to regular. regular picks a title and a body,
 * preferring Arabic text and falling back to English. sendNotification then puts the data map, as
 * JSON, on an intent that opens the given activity, and posts the notification on one channel. The
 * atomic counter gives each posted notification its own id.
 */
package com.privadex.speedipicker.notifications

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Intent
import android.media.RingtoneManager
import android.os.Build
import android.util.Log
import androidx.core.app.NotificationCompat
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.google.gson.Gson
import com.privadex.speedipicker.R
import com.privadex.speedipicker.activity.SplashActivity
import java.util.concurrent.atomic.AtomicInteger

class MyFirebaseMessagingService : FirebaseMessagingService() {
    /**
     * Incremented just before each notify call, so ids start at 1 and a new notification does not
     * replace an earlier one from this service instance.
     */
    private val notificationCounter = AtomicInteger(0)
    /**
     * Extra key under which sendNotification stores the data map encoded as JSON.
     */
    val EXTRA_DATA = "extra_data"

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        Log.e("FirebaseMessaging", "FirebaseMessaging")

        // Every incoming message is treated as an order cancellation signal
        val intent = Intent("Order Canceled")
        // The local broadcast stays inside this app's process and reaches only receivers
        // registered for the action string "Order Canceled".
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent)
    }

    private fun handleNotification(
        notification: RemoteMessage.Notification?,
        data: Map<String, String>
    ) {
        regular(notification, data)
    }

    /**
     * Both titles start as the app name. Both bodies start as the notification body, or "" when
     * the message has no notification part. Data keys ArabicTitle, EnglishTitle, ArabicBody and
     * EnglishBody override them when present. Example: notification null and data {EnglishBody:
     * "Hi"} gives arabicMsg "", so the English branch posts "Hi" under the app-name title.
     */
    private fun regular(notification: RemoteMessage.Notification?, data: Map<String, String>) {
        var arabicTitle: String? = getString(R.string.app_name)
        var englishTitle: String? = getString(R.string.app_name)
        // A notification part whose body is null throws here because of the non-null assertion.
        var arabicMsg: String? = if (notification == null) "" else notification.body!!
        var englishMsg: String? = arabicMsg

        val str = StringBuilder()

        for ((key, value) in data) {
            str.append(key)
            str.append(" : ")
            str.append(value)
            str.append("\n\n\n")
        }

        if (data["ArabicTitle"] != null) arabicTitle = data["ArabicTitle"]
        if (data["EnglishTitle"] != null) englishTitle = data["EnglishTitle"]
        if (data["ArabicBody"] != null) arabicMsg = data["ArabicBody"]
        if (data["EnglishBody"] != null) englishMsg = data["EnglishBody"]

        // Non-empty Arabic text wins and English is only the fallback; when both bodies are null
        // or empty, nothing is posted.
        if (arabicMsg != null && arabicMsg.length > 0) {
            sendNotification(arabicTitle!!, arabicMsg, data, SplashActivity::class.java)
        } else if (englishMsg != null && englishMsg.length > 0) {
            sendNotification(englishTitle!!, englishMsg, data, SplashActivity::class.java)
        }
    }

    private fun sendNotification(
        title: String,
        body: String,
        data: Map<String, String>,
        className: Class<*>
    ) {
        val intent = Intent(this, className)

        // The whole data map is serialized so the opened activity can read it back under
        // EXTRA_DATA.
        val myJsonData = Gson().toJson(data)

        intent.putExtra(EXTRA_DATA, myJsonData)

        // If the target activity is already in the task, the activities above it are finished and
        // it comes to the front.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)

        // Every notification uses request code 0 and the same target class, so they share one
        // PendingIntent. FLAG_UPDATE_CURRENT overwrites its extras, so tapping an older
        // notification delivers the newest data.
        val pendingIntent = PendingIntent.getActivity(
            this, 0 /* Request code */, intent,
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        )

        val defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
        val notificationBuilder = NotificationCompat.Builder(this, CHANNEL_ID)
            .setSmallIcon(R.drawable.ic_speedi_picker_en)
            .setAutoCancel(true)
            .setSound(defaultSoundUri)
            .setContentIntent(pendingIntent)

        // An empty title falls back to the app name, so the notification always shows a title.
        if (title.isNotEmpty()) {
            notificationBuilder.setContentTitle(title)
        } else {
            notificationBuilder.setContentTitle(baseContext.getString(R.string.app_name))
        }

        if (body.isNotEmpty()) {
            notificationBuilder.setContentText(body)
        }

        // The big-text style is applied even when the body is empty.
        val bigTextStyle = NotificationCompat.BigTextStyle().bigText(body)

        notificationBuilder.setStyle(bigTextStyle)

        val name = getString(R.string.app_name)
        // This value is only used for the channel created on API 26 and later, so the pre-N value
        // 0 never reaches a channel.
        val importance = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            NotificationManager.IMPORTANCE_HIGH
        } else {
            0
        }

        val notificationManager =
            getSystemService(NOTIFICATION_SERVICE) as NotificationManager
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // This runs for every notification; creating a channel whose id already exists does
            // not change that channel's importance.
            val notificationChannel = NotificationChannel(CHANNEL_ID, name, importance)
            notificationManager.createNotificationChannel(notificationChannel)
        }
        notificationManager.notify(notificationCounter.incrementAndGet(), notificationBuilder.build())
    }

    companion object {
        private const val CHANNEL_ID = "notify_001"
    }
}
