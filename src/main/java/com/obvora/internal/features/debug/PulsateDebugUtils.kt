/*
 * Reports app, device, network, Bluetooth, location, permission and notification facts, either as
 * "Label - value" strings or as booleans, and posts or clears a low-priority notification. It
 * keeps no fields: every method fetches the application context (or the network monitor) from
 * PulsateProvider.getDI() at call time, so calls can come in any order and always reflect the
 * current state. showNotification and hideNotification work as a pair. Both derive the
 * notification tag and id from the title and message, so a notification can only be cleared with
 * the exact strings used to post it.
 */
package com.obvora.internal.features.debug

import android.Manifest
import android.app.ActivityManager
import android.app.NotificationManager
import android.bluetooth.BluetoothAdapter
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.BitmapFactory
import android.location.LocationManager
import android.os.Build

import androidx.core.app.ActivityCompat
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.location.LocationManagerCompat

import com.obvora.R
import com.obvora.internal.PulsateProvider
import com.obvora.internal.common.PulsateNetworkState
import com.obvora.internal.features.debug.ui.PulsateTestModeActivity

import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

import javax.inject.Singleton

import kotlin.jvm.JvmStatic

@Singleton
object PulsateDebugUtils {

    @JvmStatic
    fun getReadableTime(ts: Long?): String {
        // ts must be non-null, since both this format call and the ts!! below need a value. The
        // date uses the fixed day.month.year pattern in the default locale, and the time part uses
        // the default locale's time style, joined by one space.
        val date = SimpleDateFormat("dd.MM.yyyy", Locale.getDefault()).format(ts)
        val timeFormat: DateFormat = DateFormat.getTimeInstance()
        return "$date ${timeFormat.format(Date(ts!!))}"
    }

    @JvmStatic
    fun getInternetConnection(): Boolean {
        // Reads the monitor's current state once. The when covers every state, and only ENABLED
        // counts as connected, so both DISABLED and NONE give false.
        return when (PulsateProvider.getDI().networkConnectionMonitor().networkState.value) {
            is PulsateNetworkState.ENABLED -> true
            is PulsateNetworkState.DISABLED -> false
            is PulsateNetworkState.NONE -> false
        }
    }

    fun getApplicationNameSimple(): String {
        val context = PulsateProvider.getDI().application()
        val applicationInfo = context.applicationInfo
        // A labelRes of 0 means the label has no string resource, so the plain nonLocalizedLabel
        // is used; otherwise the resource is resolved, which gives the localized name.
        val stringId = if (applicationInfo.labelRes == 0) applicationInfo.nonLocalizedLabel.toString() else context.getString(
            applicationInfo.labelRes
        )
        return stringId
    }

    fun getMinSDK(): String {
        val context = PulsateProvider.getDI().application()
        val applicationInfo = context.applicationInfo
        var minsdk = 0
        // ApplicationInfo.minSdkVersion exists only from API 24, so older devices report "Min SDK
        // - 0".
        if (Build.VERSION.SDK_INT >= 24) {
            minsdk = applicationInfo.minSdkVersion
        }
        return "Min SDK - " + minsdk
    }

    fun getTargetSDK(): String {
        val context = PulsateProvider.getDI().application()
        val applicationInfo = context.applicationInfo
        val target = applicationInfo.targetSdkVersion
        return "Target SDK - $target"
    }

    fun getAppVersion(): String {
        val context = PulsateProvider.getDI().application()
        var version = "0.0"
        try {
            val pInfo = context.packageManager.getPackageInfo(context.packageName, 0)
            // Only NameNotFoundException is caught. It is passed to the exception reporter and the
            // text falls back to "App Version - 0.0".
            version = pInfo.versionName!!
        } catch (e: PackageManager.NameNotFoundException) {
            PulsateProvider.getDI().pulsateNewRelicManager().caughtException(e)
        }
        return "App Version - $version"
    }

    fun getSdkVersion(): String {
        return "Pulsate SDK Version - 4.5.5RC5"
    }

    fun getBleState(): String {
        val context = PulsateProvider.getDI().application()
        var bleState = "unknown"
        // On devices without the Bluetooth LE feature the adapter is never queried and the text
        // stays "BLE State - unknown".
        if (context.packageManager.hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE)) {
            val mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter()
            bleState = if (!mBluetoothAdapter.isEnabled) {
                "off"
            } else {
                "on"
            }
        }
        return "BLE State - $bleState"
    }

    fun isNearbyPermissionGranted(): String {
        val permissionGranted: Boolean
        // Before Android 12 (S) the method returns early with a separate message, because the
        // Bluetooth scan and connect runtime permissions do not exist there. From S on, both must
        // be granted for true.
        permissionGranted = when {
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.S -> {
                val context = PulsateProvider.getDI().application()
                val canScanBluetooth = PackageManager.PERMISSION_GRANTED ==
                        ActivityCompat.checkSelfPermission(
                            context,
                            Manifest.permission.BLUETOOTH_SCAN
                        )
                val canConnectBluetooth = PackageManager.PERMISSION_GRANTED ==
                        ActivityCompat.checkSelfPermission(
                            context,
                            Manifest.permission.BLUETOOTH_CONNECT
                        )

                canScanBluetooth && canConnectBluetooth
            }
            else -> return "Nearby Permission not needed"
        }

        return "Nearby Permission - $permissionGranted"
    }

    fun getLocationState(): String {
        val context = PulsateProvider.getDI().application()

        val lm = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager

        var gps_enabled = false
        var network_enabled = false

        // Each provider is checked in its own try, so an exception from one is reported and leaves
        // only that flag false while the other is still read.
        try {
            gps_enabled = lm.isProviderEnabled(LocationManager.GPS_PROVIDER)
        } catch (ex: Exception) {
            PulsateProvider.getDI().pulsateNewRelicManager().caughtException(ex)
        }

        try {
            network_enabled = lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
        } catch (ex: Exception) {
            PulsateProvider.getDI().pulsateNewRelicManager().caughtException(ex)
        }

        return "Location State - GPS: $gps_enabled Network: $network_enabled"
    }

    /**
     * Whether location is switched on in the device settings.
     */
    fun isLocationEnabled(): Boolean {
        val context = PulsateProvider.getDI().application()
        val lm = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        // The compat call answers the device-wide location switch on every API level, unlike
        // getLocationState, which reports each provider separately.
        return LocationManagerCompat.isLocationEnabled(lm)
    }

    /**
     * Importance of the SDK's notification channel ("NONE", "MIN", "LOW", "DEFAULT", "HIGH"), or
     * "NONE" when the app's notifications are off.
     */
    fun getPushImportance(): String {
        val context = PulsateProvider.getDI().application()
        val notificationManager = NotificationManagerCompat.from(context)
        // App-wide notifications being off takes precedence over any channel setting. On O and
        // later the SDK's channel importance is read, and a missing channel becomes
        // IMPORTANCE_UNSPECIFIED, which maps to "UNSPECIFIED". Before O the app-wide importance is
        // used.
        val importance = if (!notificationManager.areNotificationsEnabled()) {
            NotificationManagerCompat.IMPORTANCE_NONE
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationManager.getNotificationChannel(context.getString(R.string.pulsate_notification_channel_id))
                ?.importance ?: NotificationManagerCompat.IMPORTANCE_UNSPECIFIED
        } else {
            notificationManager.importance
        }
        return when (importance) {
            NotificationManagerCompat.IMPORTANCE_NONE -> "NONE"
            NotificationManagerCompat.IMPORTANCE_MIN -> "MIN"
            NotificationManagerCompat.IMPORTANCE_LOW -> "LOW"
            NotificationManagerCompat.IMPORTANCE_DEFAULT -> "DEFAULT"
            // MAX is folded into "HIGH", so the result has only these five names plus
            // "UNSPECIFIED".
            NotificationManagerCompat.IMPORTANCE_HIGH, NotificationManagerCompat.IMPORTANCE_MAX -> "HIGH"
            else -> "UNSPECIFIED"
        }
    }

    /**
     * Whether Do Not Disturb filters notifications now.
     */
    fun isDoNotDisturbActive(): Boolean {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) return false
        val context = PulsateProvider.getDI().application()
        val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // Any filter other than ALL, such as priority-only, alarms-only or none, counts as active.
        // Before M the method always returns false.
        return notificationManager.currentInterruptionFilter != NotificationManager.INTERRUPTION_FILTER_ALL
    }

    /**
     * Whether the user has restricted the app's background work (Android P and later).
     */
    fun isBackgroundExecutionRestricted(): Boolean {
        // Background restriction can only be queried from Android P, so older devices always
        // report false.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) return false
        val context = PulsateProvider.getDI().application()
        val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        return activityManager.isBackgroundRestricted
    }

    fun isLocationPermissionGranted(): String {
        val context = PulsateProvider.getDI().application()
        // Only fine location is checked, so a device where just coarse location was granted
        // reports false.
        val fineLocation = ActivityCompat.checkSelfPermission(
            context,
            Manifest.permission.ACCESS_FINE_LOCATION
        ) == PackageManager.PERMISSION_GRANTED

        return "Location Permission - $fineLocation"
    }

    fun isBackgroundLocationPermissionGranted(): String {
        val context = PulsateProvider.getDI().application()
        // Background location became a separate permission in Android Q, so earlier versions
        // report true.
        val backgroundLocation = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            ActivityCompat.checkSelfPermission(
                context,
                Manifest.permission.ACCESS_BACKGROUND_LOCATION
            ) == PackageManager.PERMISSION_GRANTED
        } else true

        return "Background Location Permission - $backgroundLocation"
    }

    fun isPushPermissionGranted(): String {
        val context = PulsateProvider.getDI().application()
        // Reflects whether the app's notifications are enabled overall; individual channel
        // settings are not considered.
        val pushPermission = NotificationManagerCompat.from(context).areNotificationsEnabled()

        return "Push Permission - $pushPermission"
    }

    fun showNotification(title: String, message: String) {
        //Build the notification
        val context = PulsateProvider.getDI().application()
        val smallIcon: Int = R.drawable.ic_notification
        val largeIcon = BitmapFactory.decodeResource(context.resources, R.drawable.ic_notification_large)
        val pendingIntent = PulsateTestModeActivity.createPendingIntent()
        var mBuilder: NotificationCompat.Builder? = null
        // Posted on the SDK's channel with minimum priority. setOnlyAlertOnce makes a repost under
        // the same id update silently, setAutoCancel(false) keeps the notification after it is
        // tapped, and tapping opens the test-mode activity through the pending intent.
        // BigTextStyle shows the full message when expanded.
        mBuilder = NotificationCompat.Builder(context, context.getString(R.string.pulsate_notification_channel_id))
            .setContentIntent(pendingIntent)
            .setSmallIcon(smallIcon)
            .setLargeIcon(largeIcon)
            .setContentTitle(title)
            .setContentText(message)
            .setAutoCancel(false)
            .setOnlyAlertOnce(true)
            .setPriority(NotificationCompat.PRIORITY_MIN)
            .setStyle(NotificationCompat.BigTextStyle().bigText(message))

        //Show the notification
        val mNotificationManager =
            NotificationManagerCompat.from(context)
        val BLENotificationTag = "PULSATE"
        // The id is the hash of title and message joined together, under the fixed tag "PULSATE".
        // Posting the same pair again replaces the notification. Pairs with the same joined text
        // share an id: ("ab","c") and ("a","bc") both hash "abc", so the second replaces the
        // first.
        mNotificationManager.notify(
            BLENotificationTag,
            (title + message).hashCode(),
            mBuilder!!.build()
        )
    }

    fun hideNotification(title: String, message: String) {
        val context = PulsateProvider.getDI().application()
        val BLENotificationTag = "PULSATE"
        val mNotificationManager =
            NotificationManagerCompat.from(context)
        // Rebuilds the same tag and id as showNotification, so the title and message must match
        // the posted ones exactly; if nothing matches, the cancel has no effect.
        mNotificationManager.cancel(BLENotificationTag, (title + message).hashCode())
    }

}
