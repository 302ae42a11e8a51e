/*
 * Gates debug logging behind boolean flags and builds a diagnostic text snapshot. Each show method
 * writes through Timber only when its own flag, PULSATE_TEST_MODE or PULSATE_ALL_LOGS is true. It
 * prefixes the message with the tag's mTag. createBaseState chains settings, access token and user
 * data lookups as Rx Singles, one after another, into one StringBuilder. It then adds device and
 * permission lines from PulsateDebugUtils.
 */
package com.obvora.internal.features.debug

import com.obvora.internal.PulsateProvider
import io.reactivex.rxjava3.core.Single
import kotlinx.coroutines.rx3.rxSingle
import timber.log.Timber

object PulsateDebugLogger {
    @JvmField
    var LOG_PULSATE = false
    @JvmField
    var LOG_PULSATE_MANAGER = false
    @JvmField
    var LOG_PULSATE_USER_MANAGER = false
    @JvmField
    var LOG_PULSATE_SCREEN_RECORD_MANAGER = false
    @JvmField
    var LOG_PULSATE_NEW_RELIC = false
    @JvmField
    var LOG_SESSION_MANAGER = false
    @JvmField
    var LOG_PULSATE_LIFECYCLE_MANAGER = false
    @JvmField
    var LOG_ROOM = false
    @JvmField
    var LOG_PULSATE_DATA_MANAGER = false
    @JvmField
    var LOG_PULSATE_FCM_MANAGER = false
    @JvmField
    var LOG_PULSATE_FCM = false
    @JvmField
    var LOG_PULSATE_FEED_MANAGER = false
    @JvmField
    var LOG_INBOX_MANAGER = false
    @JvmField
    var LOG_IN_APP_MANAGER = false
    @JvmField
    var LOG_LOCATION_MANAGER = false
    @JvmField
    var LOG_LOCATION_UPDATE = false
    @JvmField
    var LOG_GEOFENCE_MANAGER = false
    @JvmField
    var LOG_LOCATION_CLIENT = false
    @JvmField
    var LOG_GEOFENCING_CLIENT = false
    @JvmField
    var LOG_GEOFENCE_EVENTS = false
    @JvmField
    var LOG_BEACON_MANAGER = false
    @JvmField
    var LOG_BEACON_EVENTS = false
    /**
     * When true, this overrides the type argument in all three show methods, so every call logs.
     */
    @JvmField
    var PULSATE_ALL_LOGS = false
    /**
     * This has the same overriding effect as PULSATE_ALL_LOGS in the show methods.
     */
    @JvmField
    var PULSATE_TEST_MODE = false
    @JvmField
    var UNIT_TEST_MODE = false
    @JvmField
    var MULTI_LOGIN_MODE = false
    @JvmField
    var PULSATE_LOG_NETWORK = false

    /**
     * Logs at warning level as mTag, a space, then message. For example, mTag "[X]" with "start"
     * gives "[X] start".
     */
    @JvmStatic
    fun showLog(type: Boolean, logTag: PulsateLogTag, message: String) {
        if (type || PULSATE_TEST_MODE || PULSATE_ALL_LOGS) {
            Timber.w("${logTag.mTag} $message")
        }
    }

    /**
     * Uses the same condition as showLog but logs at error level.
     */
    @JvmStatic
    fun showErrorLog(type: Boolean, logTag: PulsateLogTag, message: String) {
        if (type || PULSATE_TEST_MODE || PULSATE_ALL_LOGS) {
            Timber.e("${logTag.mTag} $message")
        }
    }

    /**
     * Uses the same condition and warning level as showLog.
     */
    @JvmStatic
    fun showJobLog(type: Boolean, logTag: PulsateLogTag, message: String) {
        if (type || PULSATE_TEST_MODE || PULSATE_ALL_LOGS) {
            Timber.w("${logTag.mTag} $message")
        }
    }

    /**
     * Collects the SDK settings, the current user data and the device state into a diagnostic text.
     */
    @JvmStatic
    fun createBaseState(): Single<String> {
        // All the flatMap stages below append to this one builder, so lines appear in stage order.
        val baseStateBuilder = StringBuilder()

        // Each stage starts only after the previous Single succeeds. A failed lookup ends the
        // chain with that error, and no text is emitted.
        return rxSingle {
            PulsateProvider.getDI().settingsUseCases().getSettings()
        }.flatMap { settings ->
            baseStateBuilder.append("App ID: ")
                .append(settings.appId).append("\n")
            baseStateBuilder.append("App Key: ")
                .append(settings.apiKey).append("\n")
            rxSingle { PulsateProvider.getDI().settingsUseCases().getAccessToken() }
        }.flatMap { token ->
            baseStateBuilder.append("Access Token: ")
                .append(token).append("\n")
            val userUseCases = PulsateProvider.getDI().userUseCases()
            rxSingle { userUseCases.getUserData() }
        }.flatMap { user ->
            baseStateBuilder.append("Alias: ")
                .append(user.alias).append("\n")
            baseStateBuilder.append("Privacy: ")
                .append(user.privacy).append("\n")
            baseStateBuilder.append("Pulsate Push Enabled: ")
                .append(user.isPushEnabled).append("\n")
            baseStateBuilder.append("Pulsate Location Enabled: ")
                .append(user.isLocationEnabled).append("\n")
            // These values are appended without labels, exactly as PulsateDebugUtils returns them.
            baseStateBuilder.append(PulsateDebugUtils.getSdkVersion()).append("\n")
            baseStateBuilder.append(PulsateDebugUtils.getAppVersion()).append("\n")
            // The minimum and target SDK values share one line, separated by a space.
            baseStateBuilder.append(PulsateDebugUtils.getMinSDK() + " " + PulsateDebugUtils.getTargetSDK()).append("\n")
            baseStateBuilder.append(PulsateDebugUtils.isNearbyPermissionGranted()).append("\n")
            baseStateBuilder.append(PulsateDebugUtils.isLocationPermissionGranted()).append("\n")
            baseStateBuilder.append(PulsateDebugUtils.isBackgroundLocationPermissionGranted()).append("\n")
            baseStateBuilder.append(PulsateDebugUtils.isPushPermissionGranted()).append("\n")
            baseStateBuilder.append(PulsateDebugUtils.getBleState()).append("\n")
            baseStateBuilder.append(PulsateDebugUtils.getLocationState()).append("\n\n")
            // Emits the whole text, which ends with the blank line added just above.
            Single.just(baseStateBuilder.toString())
        }
    }
}
