/*
 * Sends SDK log messages to Timber and then to the collector returned by pulsateNewRelicManager(),
 * filtering them by per-tag and global flags. It also builds a one-shot text snapshot of settings,
 * the access token, user data and device state by chaining suspend lookups as RxJava Singles. It
 * can plant or remove an in-memory Timber tree as well. PULSATE_DEBUG_MODE is shared by both log
 * methods: it changes whether a message passes and the severity it is forwarded with.
 */
package com.obvora.internal.features.logger

import com.obvora.internal.PulsateProvider
import com.obvora.internal.features.debug.PulsateDebugUtils
import com.obvora.internal.util.PulsateDeviceUtils
import io.reactivex.rxjava3.core.Single
import kotlinx.coroutines.rx3.rxSingle
import timber.log.Timber

internal object PulsateLogger {

    // Configuration flags for logging
    var PULSATE_UNIT_TEST_MODE = false
    var PULSATE_DEBUG_MODE = false
    var PULSATE_CHUCKER_MODE = false
    var PULSATE_LOG_EVERYTHING = false

    // Memory log tree instance (null if not active)
    private var memoryLogTree: PulsateMemoryLogTree? = null

    /**
     * Log a message with specified tag and severity
     */
    @JvmStatic
    fun showLog(
        logTag: PulsateLogTag,
        message: String,
        logSeverity: PulsateLogSeverity = PulsateLogSeverity.DEBUG
    ) {
        // A message passes if any one of the three is true. For example, a disabled tag still logs
        // when only PULSATE_LOG_EVERYTHING is set.
        if (!logTag.mIsLogEnabled && !PULSATE_DEBUG_MODE && !PULSATE_LOG_EVERYTHING) return

        // Timber gets the message at warn level whatever logSeverity is, prefixed with the tag
        // name and a space. Every planted tree receives it, including the memory tree.
        Timber.w(logTag.mLogName + " " + message)
        // In debug mode every forwarded message becomes CRITICAL, so the caller's severity is
        // dropped.
        val logSev =
            if (PULSATE_DEBUG_MODE) PulsateLogSeverity.CRITICAL
            else logSeverity
        // The collector gets the bare message without the tag-name prefix, with the tag passed as
        // a separate argument.
        PulsateProvider.getDI()
            .pulsateNewRelicManager()
            .collectLog(message, logTag, logSev)
    }

    /**
     * Log an error message with specified tag and severity
     */
    @JvmStatic
    fun showErrorLog(
        logTag: PulsateLogTag,
        message: String,
        logSeverity: PulsateLogSeverity = PulsateLogSeverity.DEBUG,
    ) {
        if (!logTag.mIsLogEnabled && !PULSATE_DEBUG_MODE && !PULSATE_LOG_EVERYTHING) return

        // Same gate as showLog, but Timber logs at error level.
        Timber.e(logTag.mLogName + " " + message)
        val logSev =
            if (PULSATE_DEBUG_MODE) PulsateLogSeverity.CRITICAL
            else logSeverity
        PulsateProvider.getDI()
            .pulsateNewRelicManager()
            .collectLog(message, logTag, logSev)
    }

    /**
     * Create a snapshot of all the base features state
     */
    @JvmStatic
    fun createBaseState(): Single<String> {

        // One builder is captured by all three flatMap stages. They run one after another, so the
        // appends land in the order written.
        val baseStateBuilder = StringBuilder()
        // rxSingle runs the suspend getSettings in a coroutine and emits its result. If it throws,
        // the Single errors and the later stages never run.
        return rxSingle {
            PulsateProvider.getDI().settingsUseCases().getSettings()
        }.flatMap { settings ->
            baseStateBuilder.append("App ID: ${settings.appId}").append("\n")
            baseStateBuilder.append("App Key: ${settings.apiKey}").append("\n")
            rxSingle {
                PulsateProvider.getDI().settingsUseCases().getAccessToken()
            }
        }.flatMap { accessToken ->
            baseStateBuilder.append("Access Token: $accessToken").append("\n")
            // The user use cases are fetched from DI when this stage runs, not inside the
            // coroutine.
            val userUseCases = PulsateProvider.getDI().userUseCases()
            rxSingle {
                userUseCases.getUserData()
            }
        }.flatMap { userData ->
            // Get base data
            baseStateBuilder.append("Pulsate SDK Version: ${PulsateDebugUtils.getSdkVersion()}")
                .append("\n")
            // The device and debug values are read only here, after the user data has arrived.
            baseStateBuilder.append("App Version: ${PulsateDeviceUtils.getAppVersion()}")
                .append("\n")
            baseStateBuilder.append("Min SDK: ${PulsateDebugUtils.getMinSDK()} Target SDK: ${PulsateDebugUtils.getTargetSDK()}")
                .append("\n")
            baseStateBuilder.append("Alias: ${userData.alias}")
                .append("\n")
            baseStateBuilder.append("Privacy: ${userData.privacy}")
                .append("\n")
            baseStateBuilder.append("IS Authorized: ${userData.isAuthorized}")
                .append("\n")
            baseStateBuilder.append("Pulsate SDK In App Enabled: ${userData.isInAppEnabled}")
                .append("\n")
            baseStateBuilder.append("Pulsate SDK Push Enabled: ${userData.isPushEnabled}")
                .append("\n")
            baseStateBuilder.append("Device Push Permission: ${PulsateDeviceUtils.isPushPermissionGranted()}")
                .append("\n")
            baseStateBuilder.append("Device Push Importance: ${PulsateDebugUtils.getPushImportance()}")
                .append("\n")
            baseStateBuilder.append("Pulsate SDK Location Enabled: ${userData.isLocationEnabled}")
                .append("\n")
            baseStateBuilder.append("Pulsate SDK Geofence Enabled: ${userData.isGeofenceEnabled}")
                .append("\n")
            baseStateBuilder.append("Device Location Permission: ${PulsateDeviceUtils.isLocationPermissionGranted()}")
                .append("\n")
            baseStateBuilder.append("Device Background Location Permission: ${PulsateDeviceUtils.isBackgroundLocationPermissionGranted()}")
                .append("\n")
            baseStateBuilder.append("Device Location Enabled: ${PulsateDebugUtils.isLocationEnabled()}")
                .append("\n")
            // These three helper results are appended with no label, so their own text must say
            // what they describe.
            baseStateBuilder.append(PulsateDebugUtils.getLocationState()).append("\n")
            baseStateBuilder.append(PulsateDebugUtils.isNearbyPermissionGranted())
                .append("\n")
            baseStateBuilder.append(PulsateDebugUtils.getBleState()).append("\n")
            baseStateBuilder.append("Device DND Active: ${PulsateDebugUtils.isDoNotDisturbActive()}")
                .append("\n")
            baseStateBuilder.append("Device is Background Restricted: ${PulsateDebugUtils.isBackgroundExecutionRestricted()}")
                .append("\n")
            // The extra newline leaves a blank line at the end of the snapshot.
            baseStateBuilder.append("\n")
            // The chain's result is the whole accumulated text, wrapped as an already-completed
            // Single.
            Single.just(baseStateBuilder.toString())
        }

    }


    /**
     * Initialize and plant the memory log tree
     * This enables internal log storage
     */
    @JvmStatic
    fun plantMemoryLogTree() {
        // The null check keeps repeated calls from planting a second tree that would record every
        // message twice.
        if (memoryLogTree == null) {
            memoryLogTree = PulsateMemoryLogTree()
            Timber.plant(memoryLogTree!!)
        }
    }

    /**
     * Remove the memory log tree
     * This disables internal log storage
     */
    @JvmStatic
    fun removeMemoryLogTree() {
        // Only the tree this object planted is uprooted. Clearing the field afterwards lets a
        // later plant create a fresh one.
        memoryLogTree?.let {
            Timber.uproot(it)
            memoryLogTree = null
        }
    }

    /**
     * Get all logged messages
     */
    @JvmStatic
    fun getMemoryLogs(): List<PulsateMemoryLogTree.LogEntry> {
        // This and the following accessors call PulsateMemoryLogTree itself, not the planted
        // instance, so they don't check whether a tree is planted.
        return PulsateMemoryLogTree.getLogs()
    }

    /**
     * Get all logs as a formatted string
     */
    @JvmStatic
    fun getMemoryLogsAsString(): String {
        return PulsateMemoryLogTree.getAllLogsAsText()
    }

    /**
     * Clear all stored logs
     */
    @JvmStatic
    fun clearMemoryLogs() {
        PulsateMemoryLogTree.clearLogs()
    }

    /**
     * Get the current count of stored logs
     */
    @JvmStatic
    fun getMemoryLogCount(): Int {
        return PulsateMemoryLogTree.getLogCount()
    }

    /**
     * Check if memory log tree is active
     */
    @JvmStatic
    fun isMemoryLoggingActive(): Boolean {
        // This reports only whether this object has a tree planted.
        return memoryLogTree != null
    }
}
