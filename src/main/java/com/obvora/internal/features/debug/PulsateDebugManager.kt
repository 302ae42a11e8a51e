package com.obvora.internal.features.debug

import android.app.Application
import android.content.Intent
import com.chuckerteam.chucker.api.Chucker
import com.chuckerteam.chucker.api.ChuckerCollector
import com.chuckerteam.chucker.api.ChuckerInterceptor
import com.chuckerteam.chucker.api.RetentionManager
import com.obvora.internal.PulsateProvider
import com.obvora.internal.features.logger.PulsateLogger
import com.obvora.internal.data.PulsateDataManager
import com.obvora.internal.data.model.location.PulsateBeacon
import com.obvora.internal.data.model.location.PulsateGeofence
import com.obvora.internal.data.network.PulsateRequestManager
import com.obvora.internal.data.room.settings.models.PulsateSettingsDBO
import com.obvora.internal.features.debug.ui.location.beacon.PulsateDebugBeaconActivity
import com.obvora.internal.features.debug.ui.location.geofence.PulsateDebugGeofenceActivity
import com.obvora.internal.features.settings.use_case.PulsateSettingsUseCases
import com.obvora.internal.features.settings.use_case.actions.settings.updates.PulsateUpdateTestMode
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.CompletableObserver
import io.reactivex.rxjava3.core.SingleObserver
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx3.rxSingle
import okhttp3.Interceptor

@Singleton
internal class PulsateDebugManager @Inject constructor(
    private val mApplication: Application,
    private val mPulsateDebugDataManager: PulsateDebugDataManager,
    private val mPulsateRequestManager: PulsateRequestManager,
    private val mPulsateDataManager: PulsateDataManager,
    private val mPulsateSettingsUseCases: PulsateSettingsUseCases
) {

    /**
     * SupervisorJob keeps one failed launch from cancelling the scope, and mHandler reports
     * uncaught failures to New Relic.
     */
    private val mScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    private val mHandler = CoroutineExceptionHandler { _, exception ->
        PulsateProvider.getDI().pulsateNewRelicManager().caughtException(exception)
    }

    /**
     * Used to track if the PulsateDebugManager has been added to the application or not
     */
    private var isInstalled: Boolean = false

    /**
     * Get all the geofences that are currently stored on the device
     *
     * @return List<PulsateGeofence> a list of all the geofences
     */
    fun getAllGeofences(): List<PulsateGeofence> = mPulsateDebugDataManager.getAllGeofences()

    /**
     * Get the active geofences
     *
     * @return List<PulsateGeofence> a list of the active geofences
     */
    fun getActiveGeofences(): List<PulsateGeofence> = mPulsateDebugDataManager.getActiveGeofences()

    /**
     * Get all the beacons that are currently stored on the device
     *
     * @return List<PulsateBeacon> a list of all the beacons
     */
    fun getAllBeacons(): List<PulsateBeacon> = mPulsateDebugDataManager.getAllBeacons()

    /**
     * Install the Pulsate Debug Manger into the [Application]
     *
     * The added interceptor will show the network requests on the device
     *
     * @param application [Application] to add the debugging to
     */
    fun install(application: Application) {
        // The isInstalled guard keeps repeated calls from building another Chucker interceptor.
        // The guard is a plain field, so it is not protected against concurrent callers.
        if (!isInstalled) {
            isInstalled = true
            addInterceptors(application)
            // Keeps the SDK's log lines in memory for the debug logs screen
            PulsateLogger.plantMemoryLogTree()
        }
    }

    /**
     * Removes all the debugging from the application.
     *
     * Removes the interceptor from the [mPulsateRequestManager]
     */
    fun uninstall() {
        // Only an installed manager clears the interceptors, so uninstall on a fresh instance
        // leaves the request manager untouched.
        if (isInstalled) {
            isInstalled = false
            removeInterceptors()
            PulsateLogger.removeMemoryLogTree()
        }
    }

    /**
     * Puts Pulsate into multi-login mode and installs the debug manager
     */
    fun enterMultiloginMode() {
        // Multi-login mode is never reset here. Once it is entered, checkTestMode can no longer
        // turn test mode off.
        if (!PulsateDebugLogger.MULTI_LOGIN_MODE) {
            PulsateDebugLogger.MULTI_LOGIN_MODE = true
            install(mApplication)
        }
    }

    /**
     * Handles the Pulsate push notification that switches the per device test mode
     *
     * "true" installs the debug manager and enters test mode, "false" exits test mode and uninstalls it
     *
     * @param actionValue
     */
    fun handlePulsateNotification(actionValue: String?) {
        // Any value other than exactly "true" or "false", including null, is ignored.
        if (actionValue == "true") {
            install(mApplication)
            enterTestMode()
        } else if (actionValue == "false") {
            // Test mode is exited before uninstalling, so the state log and delayed upload in
            // exitTestMode still run while the interceptor is attached.
            exitTestMode()
            uninstall()
        }
    }

    /**
     * Reads the stored settings and enters or exits test mode accordingly
     */
    fun checkTestMode() {
        rxSingle {
            val getSettings = PulsateProvider.getDI().settingsUseCases().getSettings
            getSettings()
        }.subscribe(object : SingleObserver<PulsateSettingsDBO> {
            override fun onSubscribe(d: Disposable) {
            }

            // A stored test-mode flag always re-installs the debug manager. A cleared flag only
            // tears things down outside multi-login mode, so multi-login keeps the interceptor
            // even when settings say test mode is off.
            override fun onSuccess(pulsateSettingsDBO: PulsateSettingsDBO) {
                //If we are not in multi login mode then allow the test mode to be turned off
                if (pulsateSettingsDBO.isTestMode) {
                    install(mApplication)
                    enterTestMode()
                } else if (!PulsateDebugLogger.MULTI_LOGIN_MODE) {
                    exitTestMode()
                    uninstall()
                }
            }

            // A failed settings read is ignored, so the current in-memory test mode and install
            // state stay as they are.
            override fun onError(e: Throwable) {
            }
        })
    }

    /**
     * Called from the debug manager drawer to wipe all logs that have been stored
     */
    fun deleteAllLogs() {
        // These three deletes run synchronously on the caller's thread. Only the job logs, New
        // Relic data and location history are moved to IO.
        mPulsateDataManager.deletePulsateLogs()
        mPulsateDataManager.deletePulsateBeaconLogs()
        mPulsateDataManager.deletePulsateGeofenceLogs()

        /*
         * Clear the job logs, New Relic data and location history in the background
         */
        mScope.launch(mHandler) {
            mPulsateDataManager.deletePulsateJobLogs()
            mPulsateDataManager.deleteAllNewRelic()
            mPulsateDataManager.deleteLocationHistory()
        }
    }

    /**
     * Start the [PulsateDebugGeofenceActivity]
     */
    fun showMap() {
        val intent = PulsateDebugGeofenceActivity.createIntent(mApplication)
        mApplication.startActivity(intent)
    }

    /**
     * Start the [PulsateDebugBeaconActivity]
     */
    fun showBeacons() {
        val intent = PulsateDebugBeaconActivity.createIntent(mApplication)
        mApplication.startActivity(intent)
    }

    /**
     * Start the Chucker network request activity showing the logged requests
     */
    fun showNetwork() {
        val intent = Chucker.getLaunchIntent(mApplication)
        // Starting an activity from the Application context, which is not an Activity, requires
        // FLAG_ACTIVITY_NEW_TASK. Assigning flags replaces any flags the launch intent already
        // carried before CLEAR_TOP is added.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        mApplication.startActivity(intent)
    }

    fun enterTestMode() {
        // Test mode is only persisted on the false-to-true transition, so repeated "true"
        // notifications or checkTestMode calls do not rewrite settings.
        if (!PulsateDebugLogger.PULSATE_TEST_MODE) {
            PulsateDebugLogger.PULSATE_TEST_MODE = true
            //Save our current test mode status to the settings
            mPulsateSettingsUseCases.updateSettings.invoke(PulsateUpdateTestMode(true))
        }
    }

    /**
     * The in-memory flag is cleared before the settings write and the state log. Calling this
     * again while the flag is already false does nothing, so the upload is scheduled at most once
     * per exit.
     */
    fun exitTestMode() {
        if (PulsateDebugLogger.PULSATE_TEST_MODE) {
            //Remove the test mode flag
            PulsateDebugLogger.PULSATE_TEST_MODE = false
            //Save our test mode to the settings
            mPulsateSettingsUseCases.updateSettings.invoke(PulsateUpdateTestMode(false))
            //Log the current state of Pulsate after turning the test mode off
            PulsateProvider.getDI().pulsateManager().logPulsateState()

            //Send the test mode log files to firebase after a 10 second delay
            Completable.timer(10, TimeUnit.SECONDS, Schedulers.io()).subscribe(object : CompletableObserver {
                override fun onSubscribe(d: Disposable) {
                }

                override fun onComplete() {
                    // The upload runs on mScope rather than on the timer's thread. A failure is
                    // caught here and reported, so it never reaches the SupervisorJob or cancels
                    // other work in the scope.
                    mScope.launch(mHandler) {
                        try {
                            PulsateLogTag.sendLogsToFirebaseStorage()
                            PulsateLogTag.sendScreenLogsToFirebaseStorage()
                        } catch (e: Throwable) {
                            PulsateProvider.getDI().pulsateNewRelicManager().caughtException(e)
                        }
                    }
                }

                override fun onError(e: Throwable) {
                }
            })
        }
    }

    /**
     * This is a hook used for testing, this will cause the Pulsate SDK to crash
     */
    fun crashSDK() {
        throw RuntimeException("Test SDK Crash")
    }

    /**
     * This is a hook used for testing, this will cause the Pulsate SDK to freeze in an endless loop
     */
    fun freezeSDK() {
        var a = 0
        while (true) {
            a++
        }
    }

    /**
     * Add the [ChuckerInterceptor] interceptor to the [mPulsateRequestManager] which will be used to log out the requests
     *
     * @param application
     */
    private fun addInterceptors(application: Application) {
        val interceptors = mutableListOf<Interceptor>()
        // The collector is built with showNotification false and a FOREVER retention period, so
        // captured requests stay until Chucker's own clear action is used.
        val interceptor = ChuckerInterceptor.Builder(application).collector(ChuckerCollector(application, false, RetentionManager.Period.FOREVER)).build()

        interceptors.add(interceptor)

        mPulsateRequestManager.addInterceptors(interceptors)
    }

    /**
     * Clear any existing interceptors in the [mPulsateRequestManager]
     */
    private fun removeInterceptors() {
        val interceptors = mutableListOf<Interceptor>()

        // Passing an empty list to addInterceptors is how interceptors get cleared here, so this
        // relies on addInterceptors replacing the current set rather than appending to it.
        mPulsateRequestManager.addInterceptors(interceptors)
    }
}
