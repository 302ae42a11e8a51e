/*
 * Starts the SDK's background services and tears them down again. initWithDefaults runs one
 * coroutine on the IO scope that, in order, uploads pending New Relic logs, makes sure WorkManager
 * exists, registers the notification channel, starts a periodic test-mode check, registers
 * lifecycle callbacks, starts the manager, schedules daily jobs and applies stored feature flags.
 * Uncaught failures in these coroutines go to the shared handler in the companion, which reports
 * them to New Relic. stopEverything undoes the persistent side: scheduled work, database contents,
 * queues, coroutines and pending requests.
 */
package com.obvora.internal

import android.app.Application
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import androidx.work.Configuration
import androidx.work.WorkManager
import com.obvora.R
import com.obvora.external.pulsate.listener.IPulsateLinkListener
import com.obvora.internal.common.PulsateNetworkConnectionMonitor
import com.obvora.internal.data.room.PulsateAppDatabase
import com.obvora.internal.data.room.settings.models.PulsateFeatureFlagsDBO
import com.obvora.internal.features.analytics.jobs.PulsateSyncEventsJob
import com.obvora.internal.features.analytics.screen.PulsateScreenRecorder
import com.obvora.internal.features.debug.PulsateDebugLogger
import com.obvora.internal.features.debug.PulsateLogTag
import com.obvora.internal.features.location.jobs.PulsateRestartLocationManagerJob
import com.obvora.internal.features.newrelic.PulsateNewRelicManager
import com.obvora.internal.features.newrelic.jobs.PulsateUploadNewRelicJob
import com.obvora.internal.features.settings.use_case.PulsateSettingsUseCases
import com.obvora.internal.util.PulsateCoroutineController
import com.obvora.internal.util.PulsateQueueController
import com.obvora.internal.util.PulsateWorkUtils
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Observer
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

@Singleton
internal class Pulsate @Inject constructor(
        private val application: Application,
        private val pulsateScreenRecorder: PulsateScreenRecorder,
        private val pulsateNewRelicManager: PulsateNewRelicManager,
        private val pulsateNetworkConnectionMonitor: PulsateNetworkConnectionMonitor,
        private val mPulsateSettingsUseCases: PulsateSettingsUseCases
) {

    /**
     * SupervisorJob keeps one failed child from cancelling the scope, so later launches such as
     * handleFeatureFlags still run after a sibling fails.
     */
    private val mScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)


    /************************************************************************
     *  INITIALIZE PULSATE
     ***********************************************************************/
    init {
        log("Pulsate - init")
    }


    fun initWithDefaults(){
        // The steps run one after another in this coroutine; an exception in any step skips all
        // later steps and is passed to mHandler.
        mScope.launch(mHandler) {
            log("Pulsate - initWithDefaults")
            // sendNRLogs launches its own child coroutine, so the upload runs alongside startup
            // instead of delaying it.
            sendNRLogs()
            /** INITIALIZE WORK MANAGER **/
            initializeWorkManager(application)
            /** CREATE NOTIFICATION CHANNEL **/
            createNotificationChannel(application = application)
            createTestModeMonitor()
            application.registerActivityLifecycleCallbacks(PulsateProvider.getDI(application).pulsateLifecycleManager())
            /** START PULSATE **/
            PulsateProvider.getDI(application).pulsateManager().start()
            /** INITIALIZE WORKERS **/
            scheduleJobs()
            handleFeatureFlags()
        }
    }



    /**
     * Deletes scheduled work first, then empties every table and runs VACUUM so the database file
     * shrinks once the rows are gone, then clears in-memory queues, coroutines and pending
     * requests.
     */
    suspend fun stopEverything(){
        val mApplication = PulsateProvider.getDI().application()
        PulsateWorkUtils.deleteAllJobs(mApplication)
        PulsateAppDatabase.getInstance(mApplication).clearAllTables()
        PulsateAppDatabase.getInstance(mApplication).query("VACUUM", null)
        PulsateQueueController.clearAll()
        PulsateCoroutineController.stopAll()
        PulsateProvider.getDI().pulsateRequestManager().cancelAllRequests()

    }

    private fun sendNRLogs(){
        mScope.launch(mHandler) {
            val mPulsateNewRelicManager = PulsateProvider.getDI(application).pulsateNewRelicManager()
            mPulsateNewRelicManager.upload()
        }
    }


    private fun createNotificationChannel(application: Application) {
        log("Pulsate - createNotificationChannel()")
        // Create the NotificationChannel, but only on API 26+
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val name: CharSequence = application.getString(R.string.pulsate_notification_channel_name)
            val description: String = application.getString(R.string.pulsate_notification_channel_description)
            val notificationChannelID = application.getString(R.string.pulsate_notification_channel_id)
            val importance = NotificationManager.IMPORTANCE_HIGH
            // Creating a channel whose ID already exists does not add a second channel, so this is
            // harmless on every start.
            val channel = NotificationChannel(notificationChannelID, name, importance)
            channel.description = description
            channel.enableVibration(true)
            // Values alternate between off and on times in milliseconds, starting with a delay:
            // wait 100, vibrate 200, pause 300, and so on, 2800 ms in total.
            channel.vibrationPattern = longArrayOf(100, 200, 300, 400, 500, 400, 300, 200, 400)
            channel.setShowBadge(true)
            // Register the channel with the system
            val notificationManager = application.getSystemService(NotificationManager::class.java)
            // getSystemService can return null, in which case the channel is silently not
            // registered.
            notificationManager?.createNotificationChannel(channel)
        }
    }


    private fun createTestModeMonitor(){

        log("Pulsate - createTestModeMonitor()")

        // The first tick comes after 10 seconds and then every 60 seconds, so test mode is checked
        // at 10 s, 70 s, 130 s and onward.
        Observable.interval(10, 60, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(object : Observer<Long> {
                    override fun onSubscribe(d: Disposable) {}
                    override fun onNext(aLong: Long) {
                        PulsateProvider.getDI(application).pulsateDebugManager().checkTestMode()
                    }
                    // In RxJava an error ends the interval stream, so after this report no further
                    // test-mode checks run.
                    override fun onError(e: Throwable) {
                        PulsateProvider.getDI(application).pulsateNewRelicManager().caughtException(e)
                    }
                    override fun onComplete() {}
                })
    }


    private fun scheduleJobs(){
        PulsateUploadNewRelicJob.scheduleDailyJob(application)
        PulsateSyncEventsJob.scheduleDailyJob(application)
        PulsateRestartLocationManagerJob.scheduleDailyJob(application)
    }


    private fun handleFeatureFlags(){
        mScope.launch(mHandler) {
            val mPulsateDataManager = PulsateProvider.getDI(application).dataManager()
            var mPulsateFlags = mPulsateSettingsUseCases.getFeatureFlags.invoke()
            // When nothing is stored yet, a default record is built; it is saved below, so the
            // next start finds stored flags.
            if(mPulsateFlags == null){ mPulsateFlags = PulsateFeatureFlagsDBO(1, true, false)}
            // The flag is cleared before cleanup and saved afterwards; if cleanup throws, the
            // insert is never reached, the stored flag stays set and cleanup is tried again on the
            // next start.
            if(mPulsateFlags.shouldVacuumDB){
                mPulsateFlags.shouldVacuumDB = false
                mPulsateDataManager.exceptionCleanupDatabase()
            }
            mPulsateSettingsUseCases.insertFeatureFlags.invoke(mPulsateFlags)
        }
    }

    /************************************************************************
     *  LINK LISTENER
     ***********************************************************************/
    companion object{
        /**
         * Process-wide listener set from outside this class; null means no listener is registered.
         */
        var mPulsateLinkListener: IPulsateLinkListener? = null

        /**
         * Shared by every launch in this class, so uncaught coroutine exceptions are reported to
         * New Relic instead of crashing the app.
         */
        val mHandler = CoroutineExceptionHandler{ context, throwable ->
            PulsateProvider.getDI().pulsateNewRelicManager().caughtException(throwable)
        }

        private fun log(message: String){
            PulsateDebugLogger.showLog(PulsateDebugLogger.LOG_PULSATE, PulsateLogTag.PULSATE, message)
        }

        /************************************************************************
         *  INTERNAL SDK INITIALIZATION
         ***********************************************************************/
        /**
         * INITIALIZE WORK MANAGER
         */
        @JvmStatic
        fun initializeWorkManager(context: Context) {
            log("Pulsate - initializeWorkManager()")
            // getInstance throws when WorkManager was not initialized, for example when its
            // automatic startup is disabled; the fallback then initializes it with a default
            // configuration. If that also fails, the error is only reported and WorkManager stays
            // unavailable.
            try {
                WorkManager.getInstance(context)
            } catch (ex: Exception) {
                PulsateProvider.getDI().pulsateNewRelicManager().caughtException(ex)
                try {
                    val myConfig = Configuration.Builder().build()
                    WorkManager.initialize(context, myConfig)
                    WorkManager.getInstance(context)
                } catch (exc: Exception) {
                    PulsateProvider.getDI().pulsateNewRelicManager().caughtException(exc)
                }
            }
        }
    }
}
