/*
 * Runs a geofence event send as WorkManager work. scheduleJob packs the event fields into input
 * Data and enqueues an expedited request that needs a network connection, under a name built from
 * guid, name and event. doWork first updates the stored geofence log through createLog. It then
 * hands the same input Data to PulsateSendGeofence and blocks until sendRequest ends.
 * getForegroundInfo supplies the notification WorkManager uses if the expedited request runs as
 * foreground work.
 */
package com.obvora.internal.features.location.geofence.jobs

import android.content.Context
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.work.Constraints
import androidx.work.CoroutineWorker
import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.ForegroundInfo
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.OutOfQuotaPolicy
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import com.obvora.R
import com.obvora.internal.PulsateProvider
import com.obvora.internal.common.PulsateConstants
import com.obvora.internal.data.room.logs.models.PulsateGeofenceLogDBO
import com.obvora.internal.features.debug.PulsateDebugLogger
import com.obvora.internal.features.debug.PulsateDebugUtils
import com.obvora.internal.util.PulsateDeviceUtils
import com.obvora.internal.util.PulsateWorkUtils
import io.reactivex.rxjava3.core.CompletableObserver
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.UUID

internal class PulsateSendGeofenceJob(context: Context, workerParams: WorkerParameters): CoroutineWorker(context, workerParams) {

    /**
     * The notification uses minimum priority and secret visibility, so it stays low and is hidden
     * on the lock screen.
     */
    override suspend fun getForegroundInfo(): ForegroundInfo {
        val channelId = applicationContext.getString(R.string.pulsate_notification_channel_id)
        val title = PulsateDeviceUtils.getAppName()
        val cancel = if (PulsateDebugLogger.MULTI_LOGIN_MODE){
            applicationContext.getString(R.string.work_beacon)
        } else {
            applicationContext.getString(R.string.work_text)
        }

        val notification = NotificationCompat.Builder(applicationContext, channelId)
                .setContentTitle(title)
                .setContentText(cancel)
                .setSmallIcon(R.drawable.ic_notification)
                .setPriority(NotificationCompat.PRIORITY_MIN)
                .setVisibility(NotificationCompat.VISIBILITY_SECRET)
                .build()
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q){
            // The id is the hash of a new random UUID, so each call gets a different notification
            // id.
            ForegroundInfo(UUID.randomUUID().hashCode(), notification)
        } else {
            ForegroundInfo(UUID.randomUUID().hashCode(), notification)
        }
    }

    override suspend fun doWork(): Result {
        // Everything below blocks the calling thread, so it runs on Dispatchers.IO.
        return withContext(Dispatchers.IO) {
            try {
                log("PulsateSendGeofenceJob - doWork")
                // The log is written before the send, so the entry exists even when the request
                // later fails.
                createLog(inputData)
                val sendGeofence = PulsateSendGeofence(applicationContext, inputData,
                        PulsateConstants.SendDataMethod.NONE)
                // blockingSubscribe waits for the Completable to finish. An error from sendRequest
                // reaches onError and is only logged; it never escapes to the catch block.
                sendGeofence.sendRequest(false)
                        .subscribeOn(Schedulers.io())
                        .observeOn(Schedulers.io())
                        .blockingSubscribe(object : CompletableObserver {
                            override fun onSubscribe(d: Disposable) {}

                            override fun onError(e: Throwable) {
                                log("PulsateSendGeofenceJob - sendRequest() - onError() - ${e.message}")
                            }

                            override fun onComplete() {
                                log("PulsateSendGeofenceJob - sendRequest() - onComplete()")
                            }
                        })
                // Success is returned even when sendRequest errored. Only a throw from createLog,
                // the constructor or the subscription setup ends in failure, and WorkManager does
                // not retry a failed result.
                Result.success()
            } catch (t: Throwable) {
                PulsateProvider.getDI().pulsateNewRelicManager().caughtException(t)
                Result.failure()
            }
        }
    }

    /**
     * Missing keys fall back to event 0 and the current time. The log is looked up by
     * GEOFENCE_LOG_UUID; if that lookup signals an error, a new log is built from the extras
     * instead, so there is always a log to append to and save.
     */
    private fun createLog(extras: Data?) {
        val beaconLogUuid = extras?.getString("GEOFENCE_LOG_UUID") ?: ""
        val geofenceGuid = extras?.getString("GEOFENCE_GUID") ?: ""
        val geofenceName = extras?.getString("GEOFENCE_NAME") ?: ""
        val geofenceEvent = extras?.getInt("GEOFENCE_EVENT", 0) ?: 0
        val geofenceEventTime = extras?.getLong("GEOFENCE_EVENT_TIME",
                System.currentTimeMillis()) ?: System.currentTimeMillis()
        val faultyLog: PulsateGeofenceLogDBO? = PulsateProvider.getDI().dataManager().getPulsateGeofenceLog(beaconLogUuid)
                .onErrorResumeNext {
                    Single.just(PulsateGeofenceLogDBO(geofenceGuid, geofenceName, geofenceEvent,
                            geofenceEventTime))
                }
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .blockingGet()
        // Appends one line with the job name and the readable current time to the log's details.
        faultyLog?.apply {
            geofenceEventDetails +=
                    """
            PULSATE_SEND_GEOFENCE_JOB - onRunJob() - ${PulsateDebugUtils.getReadableTime(System.currentTimeMillis())}

            """.trimIndent()
        }
        // The log is saved through insertPulsateGeofenceLog whether it was found or newly built.
        PulsateProvider.getDI().dataManager().insertPulsateGeofenceLog(faultyLog!!)
    }

    companion object {
        // Worker logging is switched off.
        fun log(message: String) {}

        /**
         * The triggering lat and lng travel only in the input Data given to PulsateSendGeofence;
         * createLog ignores them.
         */
        fun scheduleJob(context: Context?, logUuid: String?, guid: String,
                        name: String, event: Int, eventTime: Long,
                        triggeringLat: Double, triggeringLng: Double) {
            log("PulsateSendGeofenceJob - scheduleJob")
            val extras = Data.Builder()
                    .putString("GEOFENCE_LOG_UUID", logUuid)
                    .putString("GEOFENCE_GUID", guid)
                    .putString("GEOFENCE_NAME", name)
                    .putInt("GEOFENCE_EVENT", event)
                    .putLong("GEOFENCE_EVENT_TIME", eventTime)
                    .putDouble("GEOFENCE_TRIGGERING_LAT", triggeringLat)
                    .putDouble("GEOFENCE_TRIGGERING_LNG", triggeringLng)
                    .build()
            val constraints = Constraints.Builder()
                    .setRequiredNetworkType(NetworkType.CONNECTED)
                    .build()
            // Asks for expedited execution, and when the expedited quota is used up the request
            // runs as ordinary work instead of being dropped.
            val workRequest = OneTimeWorkRequestBuilder<PulsateSendGeofenceJob>()
                    .setExpedited(OutOfQuotaPolicy.RUN_AS_NON_EXPEDITED_WORK_REQUEST)
                    .setInputData(extras)
                    .setConstraints(constraints)
                    .build()
            // If no WorkManager is returned, nothing is enqueued and the call returns without an
            // error.
            val workManager: WorkManager? = PulsateWorkUtils.getWorkManager(context)
            workManager?.also { manager ->
                val uniqueWorkTag = "$PULSATE_SEND_GEOFENCE_JOB$guid$name$event"
                // The name joins the prefix, guid, name and event with no separator. For example,
                // guid g1, name Home and event 1 give PULSATE_SEND_GEOFENCE_JOBg1Home1. REPLACE
                // cancels an unfinished request with that name, so only the newest time and
                // coordinates are sent.
                manager.enqueueUniqueWork(uniqueWorkTag, ExistingWorkPolicy.REPLACE, workRequest)
            }
        }

        const val PULSATE_SEND_GEOFENCE_JOB = "PULSATE_SEND_GEOFENCE_JOB"
    }

}
