/*
 * Builds the status notification for a service on the "VPN Status" channel and posts it either as
 * the foreground-service notification or as a plain update. Callers build with createNotification
 * first, then pass the result to showServiceNotification, which makes sure the channel exists
 * before posting. Building and posting share the channel id vpn-notifications, and posting always
 * uses WIRE_GUARD_NOTIFICATION_ID, so each post replaces the one shown before.
 */
package com.dorrotra.sdk.common

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Context
import android.content.Intent
import android.content.pm.ServiceInfo
import android.graphics.BitmapFactory
import android.os.Build
import android.util.Log
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.app.NotificationCompat
import androidx.core.graphics.drawable.IconCompat

object DaldeRexNotificationBuilder {

    fun createNotification(
        context: Context,
        @StringRes title: Int,
        @StringRes subtitle: Int? = null,
        subtitleStr: String? = null,
        @DrawableRes smallIcon: Int,
        @DrawableRes largeIcon: Int
    ): Notification {
        // Tapping the notification opens this activity by explicit class name within the context's
        // own package, so no intent filter is involved.
        val notificationIntent = Intent(Intent.ACTION_VIEW).setClassName(
            context,
            "com.dalderex.dalderex.MainActivity"
        )
        val pendingIntent = PendingIntent.getActivity(
            context, 0,
            notificationIntent,
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            } else {
                PendingIntent.FLAG_UPDATE_CURRENT
            }
        )
        // Text is chosen in order: the subtitle resource if given, else subtitleStr, else "no
        // text"; for example, a null subtitle with subtitleStr "Connected" yields "Connected".
        val text = subtitle?.run { context.getString(subtitle) } ?: subtitleStr ?: "no text"
        // Sound is cleared both here and on the channel, because on Android 8 and later the
        // channel's setting is the one that applies.
        val notificationBuilder = NotificationCompat.Builder(context, "vpn-notifications")
            .setContentIntent(pendingIntent)
            .setContentTitle(context.getString(title))
            .setContentText(text)
            .setStyle(NotificationCompat.BigTextStyle().bigText(text))
            .setSound(null)

        notificationBuilder.setSmallIcon(IconCompat.createWithResource(context, smallIcon))
        notificationBuilder.setLargeIcon(BitmapFactory.decodeResource(context.resources, largeIcon))

        val notification = notificationBuilder.build()
        return notification
    }

    /**
     * Takes the same arguments and returns exactly what createNotification builds.
     */
    fun createBackgroundNotification(
        context: Context,
        @StringRes title: Int,
        @StringRes subtitle: Int? = null,
        subtitleStr: String? = null,
        @DrawableRes smallIcon: Int,
        @DrawableRes largeIcon: Int
    ): Notification {
        return createNotification(
            context,
            title,
            subtitle,
            subtitleStr,
            smallIcon,
            largeIcon
        )
    }

    /**
     * When isForeground is true, the service is promoted to the foreground with this notification;
     * otherwise the notification is only posted or updated.
     */
    fun showServiceNotification(
        service: Service,
        notification: Notification,
        isForeground: Boolean
    ) {
        Log.d("State", "isForeground [$isForeground] notification = $notification")
        val manager = service.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // Channels exist only from Android 8; creating one again with the same id does not add a
        // duplicate, so doing it on every call is allowed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel = NotificationChannel("vpn-notifications", "VPN Status", NotificationManager.IMPORTANCE_DEFAULT)
            channel.setSound(null,null)
            manager.createNotificationChannel(channel)
        }

        if (!isForeground) {
            // The same id is used for startForeground, so either path replaces the one
            // visible notification.
            manager.notify(WIRE_GUARD_NOTIFICATION_ID, notification)
        } else {
            // Android 14 and later take a foreground service type here, and it has to be among the
            // types the service declares in its manifest.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                service.startForeground(WIRE_GUARD_NOTIFICATION_ID, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_SYSTEM_EXEMPTED)
            } else {
                service.startForeground(WIRE_GUARD_NOTIFICATION_ID, notification)
            }
        }
    }
}
