/*
 * Answers questions about the host app and the device from the application held by the DI graph:
 * the app label and version, hardware identifiers, the standby bucket, and the location and
 * notification permissions. Everything sits in the companion, so callers need no instance. The
 * string getters return an empty string or a label rather than null.
 */
package com.obvora.internal.util

import android.Manifest
import android.annotation.SuppressLint
import android.app.usage.UsageStatsManager
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.provider.Settings
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import com.obvora.internal.PulsateProvider
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Facts about the app and the device, read from the application context.
 */
@Singleton
class PulsateDeviceUtils @Inject constructor() {

    companion object {

        /**
         * Fetched from the DI graph on each call rather than kept in a field.
         */
        private fun context(): Context = PulsateProvider.getDI().application()

        /**
         * The app's label, the same as [getAppName].
         */
        @get:JvmName("appName")
        val appName: String
            get() = getAppName()

        fun getAppName(): String {
            val context = context()
            val applicationInfo = context.applicationInfo
            // A label given as a resource id is resolved through getString, so it is localized;
            // otherwise the literal label is used, or an empty string when there is none.
            return if (applicationInfo.labelRes == 0) applicationInfo.nonLocalizedLabel?.toString() ?: ""
            else context.getString(applicationInfo.labelRes)
        }

        fun getAppVersion(): String {
            val context = context()
            return try {
                // A null versionName becomes an empty string; a failed package lookup is reported
                // and also yields an empty string.
                context.packageManager.getPackageInfo(context.packageName, 0).versionName ?: ""
            } catch (e: PackageManager.NameNotFoundException) {
                PulsateProvider.getDI().pulsateNewRelicManager().caughtException(e)
                ""
            }
        }

        @Suppress("DEPRECATION")
        fun getSerial(): String = Build.SERIAL ?: ""

        @SuppressLint("HardwareIds")
        fun getAndroidID(): String =
            Settings.Secure.getString(context().contentResolver, Settings.Secure.ANDROID_ID) ?: ""

        /**
         * The app standby bucket the system has put the app in (it decides how often jobs and
         * alarms run); "NOT SUPPORTED" before Android P.
         */
        fun getBatteryBucket(): String {
            // appStandbyBucket only exists from API 28.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) return "NOT SUPPORTED"
            // A missing service gives UNKNOWN; bucket values not listed below keep their numeric
            // value in parentheses after UNKNOWN.
            val usageStatsManager = context().getSystemService(Context.USAGE_STATS_SERVICE) as? UsageStatsManager
                ?: return "UNKNOWN"
            return when (val bucket = usageStatsManager.appStandbyBucket) {
                UsageStatsManager.STANDBY_BUCKET_ACTIVE -> "ACTIVE"
                UsageStatsManager.STANDBY_BUCKET_WORKING_SET -> "WORKING_SET"
                UsageStatsManager.STANDBY_BUCKET_FREQUENT -> "FREQUENT"
                UsageStatsManager.STANDBY_BUCKET_RARE -> "RARE"
                UsageStatsManager.STANDBY_BUCKET_RESTRICTED -> "RESTRICTED"
                else -> "UNKNOWN ($bucket)"
            }
        }

        /**
         * Only fine location is checked, so coarse location alone counts as not granted.
         */
        fun isLocationPermissionGranted(): Boolean =
            ContextCompat.checkSelfPermission(context(), Manifest.permission.ACCESS_FINE_LOCATION) ==
                    PackageManager.PERMISSION_GRANTED

        /**
         * Before Android Q background access comes with the location permission itself.
         */
        fun isBackgroundLocationPermissionGranted(): Boolean =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                // From Q the separate background permission is checked on its own, without the
                // foreground one.
                ContextCompat.checkSelfPermission(context(), Manifest.permission.ACCESS_BACKGROUND_LOCATION) ==
                        PackageManager.PERMISSION_GRANTED
            } else isLocationPermissionGranted()

        /**
         * Asks whether notifications are enabled for the app rather than whether a permission was
         * granted, so notifications blocked in settings also give false.
         */
        fun isPushPermissionGranted(): Boolean =
            NotificationManagerCompat.from(context()).areNotificationsEnabled()
    }
}
