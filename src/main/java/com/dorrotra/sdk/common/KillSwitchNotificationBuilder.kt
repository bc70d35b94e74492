/*
 * Builds the ongoing VPN status notification and puts a service in the foreground with it.
 * createNotification returns a notification whose tap opens an activity and whose single action
 * sends a stop intent to SharedVpnService. showServiceNotification creates the channel that
 * notification targets and then calls startForeground. Both rely on the two constants at the end,
 * and on API 26 and later the notification can only appear once showServiceNotification has
 * created the channel.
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

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.app.NotificationCompat
import androidx.core.graphics.drawable.IconCompat

import com.dorrotra.sdk.tunnelwraps.lorvenix.SharedVpnService

internal object KillSwitchNotificationBuilder {
    fun createNotification(
        context: Context,
        @StringRes titleResId: Int,
        @StringRes subtitleResId: Int,
        @StringRes actionTextId: Int,
        @DrawableRes notificationIconId: Int,
        @DrawableRes notificationImageId: Int
    ): Notification {
        // setClassName takes the package name from context, so the activity must belong to the
        // same package as context.
        val mainActivityIntent = Intent().setClassName(context, "com.dalderex.dalderex.MainActivity")
        val pendingMainActivityIntent: PendingIntent =
            PendingIntent.getActivity(
                context,
                0,
                mainActivityIntent,
                // FLAG_IMMUTABLE was introduced in API 23 (M) but made mandatory in API 31 (S):
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                } else {
                    PendingIntent.FLAG_UPDATE_CURRENT
                }
            )
        // Tapping the action starts SharedVpnService with this intent, and the action string is
        // the only thing that marks it as a stop request.
        val stopVpnIntent = Intent(context, SharedVpnService::class.java).also {
            it.action = "tech.httptoolkit.android.STOP_VPN_ACTION"
        }
        // With FLAG_UPDATE_CURRENT, an existing matching PendingIntent is reused and has its
        // extras replaced, instead of a new one being created.
        val stopVpnPendingIntent = PendingIntent.getService(
            context,
            1,
            stopVpnIntent,
            // FLAG_IMMUTABLE was introduced in API 23 (M) but made mandatory in API 31 (S):
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            } else {
                PendingIntent.FLAG_UPDATE_CURRENT
            }
        )

        val builder = NotificationCompat.Builder(
            context,
            WIRE_GUARD_NOTIFICATION_CHANNEL
        )
            .setContentIntent(pendingMainActivityIntent)
            .setContentTitle(context.getString(titleResId))
            .setContentText(context.getString(subtitleResId))
        // Below API 23 no small icon is set on this builder.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            builder.setSmallIcon(IconCompat.createWithResource(context, notificationIconId))
        }
        // decodeResource returns null when the drawable cannot be decoded as a bitmap, and then no
        // large icon is shown. Icon 0 on the action means the button has no icon.
        builder.setLargeIcon(
            BitmapFactory.decodeResource(
                context.resources,
                notificationImageId
            )
        )
            .addAction(0, context.getString(actionTextId), stopVpnPendingIntent)

        return builder.build()
    }

    fun showServiceNotification(
        service: Service,
        notification: Notification
    ) {
        // Channels exist only from API 26. Calling createNotificationChannel again with an
        // existing id does not reset the importance the user chose.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val manager = service.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            manager.createNotificationChannel(
                NotificationChannel(
                WIRE_GUARD_NOTIFICATION_CHANNEL,
                    "VPN Status",
                    NotificationManager.IMPORTANCE_DEFAULT
                )
            )
        }

        // From API 34 the type passed here must match a foreground service type declared for the
        // service, otherwise startForeground throws.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            service.startForeground(
                WIRE_GUARD_NOTIFICATION_ID,
                notification,
                ServiceInfo.FOREGROUND_SERVICE_TYPE_SYSTEM_EXEMPTED
            )
        } else {
            service.startForeground(
                WIRE_GUARD_NOTIFICATION_ID,
                notification
            )
        }
    }

}

/**
 * startForeground needs a nonzero id. Each call with this same id replaces the one notification.
 */
internal const val WIRE_GUARD_NOTIFICATION_ID = 45456
/**
 * The builder and the channel creation both use this id, so on API 26 and later they must stay
 * equal.
 */
internal const val WIRE_GUARD_NOTIFICATION_CHANNEL = "vpn-notifications"
