/*
 * Decides whether a location opt-in popup may be shown and, if so, builds one. A single flag
 * ensures that at most one such popup is scheduled at a time through this singleton. Each ask
 * method rejects the call when a popup is already up, the activity is null, finishing or changing
 * configuration, or the permission is already granted; otherwise it hands off to
 * PulsateBigInAppLocation. The flag is cleared through deleteInAppMessage, which the popup's
 * callback invokes on dismissal and on button taps.
 */
package com.obvora.internal.features.location.permission

import android.Manifest
import android.app.Activity
import android.content.pm.PackageManager
import android.os.Build
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.core.app.ActivityCompat
import com.obvora.external.pulsate.listener.IPulsateInAppLocationListener
import com.obvora.internal.view.PulsateOnSingleClickListener
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
internal class PulsateLocationPermissionManagerPrivate @Inject constructor() {
    /**
     * Shared across all activities because the class is a singleton. It is true from scheduling
     * until the popup's callback reports back.
     */
    private var mPopupVisible = false

    /**
     * Returns true only when a popup was scheduled; false means nothing will be shown.
     */
    fun askForLocationPermission(
        activity: Activity?,
        listener: IPulsateInAppLocationListener,
        resultLauncher: ActivityResultLauncher<Array<String>>
    ) : Boolean {
        if (mPopupVisible)
            return false
        if (activity == null)
            return false
        if (activity.isChangingConfigurations || activity.isFinishing)
            return false
        // All three SDK branches perform the same fine-location check, so the popup is skipped on
        // any version once fine location is granted.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            val foregroundCheck = ActivityCompat.checkSelfPermission(activity,
                Manifest.permission.ACCESS_FINE_LOCATION
            )
            if (foregroundCheck == PackageManager.PERMISSION_GRANTED)
                return false
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            val foregroundCheck = ActivityCompat.checkSelfPermission(
                activity,
                Manifest.permission.ACCESS_FINE_LOCATION
            )
            if (foregroundCheck == PackageManager.PERMISSION_GRANTED)
                return false
        } else {
            val foregroundCheck = ActivityCompat.checkSelfPermission(
                activity,
                Manifest.permission.ACCESS_FINE_LOCATION
            )
            if (foregroundCheck == PackageManager.PERMISSION_GRANTED)
                return false
        }

        // Each call builds a new popup helper bound to this activity and launcher; the helper is
        // not kept after scheduling.
        val pulsateBigInAppLocation = PulsateBigInAppLocation(activity, listener, resultLauncher)
        pulsateBigInAppLocation.createLocationPermissionInApp(object : PulsateOnSingleClickListener() {
            override fun onSingleClick(v: View?, action: String?) {
                deleteInAppMessage()
            }
        })

        // Set right after scheduling, before the popup actually appears, so a second call made in
        // between is already rejected.
        mPopupVisible = true

        return true
    }

    /**
     * The background popup is offered only on Android 11 and later, and only when background
     * location is not granted; earlier versions return false at once.
     */
    fun askForBackgroundLocationPermission(
        activity: Activity?,
        listener: IPulsateInAppLocationListener,
        resultLauncher: ActivityResultLauncher<Array<String>>
    ) : Boolean {
        if (mPopupVisible)
            return false
        if (activity == null)
            return false
        if (activity.isChangingConfigurations || activity.isFinishing)
            return false
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            val backgroundCheck = ActivityCompat.checkSelfPermission(activity,
                Manifest.permission.ACCESS_BACKGROUND_LOCATION
            )
            if (backgroundCheck == PackageManager.PERMISSION_GRANTED)
                return false
        } else
            return false
        val pulsateBigInAppLocation = PulsateBigInAppLocation(activity, listener, resultLauncher)
        pulsateBigInAppLocation.createBackgroundLocationPermissionInApp(object : PulsateOnSingleClickListener() {
            override fun onSingleClick(v: View?, action: String?) {
                deleteInAppMessage()
            }
        })

        mPopupVisible = true

        return true
    }

    /**
     * Called from the popup callback, possibly more than once per popup; repeated calls only clear
     * the flag again.
     */
    fun deleteInAppMessage() {
        mPopupVisible = false
    }
}
