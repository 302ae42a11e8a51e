/*
 * A WorkManager worker that sends one beacon event to the server. scheduleJob packs the beacon
 * fields into the request's input Data and enqueues a one-time job that needs a network
 * connection, under a name built from the beacon and event. When the job runs, doWork first
 * appends a line to the stored beacon log through createLog, then blocks until
 * PulsateSendBeacon.sendRequest finishes. getForegroundInfo supplies the notification that
 * WorkManager uses if it has to run the expedited request as a foreground service.
 */
package com.obvora.internal.features.location.beacon.jobs

import android.content.Context
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.work.Constraints
import androidx.work.CoroutineWorker
import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.ForegroundInfo
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.OutOfQuotaPolicy
import androidx.work.WorkerParameters
import com.obvora.R
import com.obvora.internal.PulsateProvider
import com.obvora.internal.common.PulsateConstants
import com.obvora.internal.data.room.logs.models.PulsateBeaconLogDBO
import com.obvora.internal.features.debug.PulsateDebugLogger
import com.obvora.internal.features.debug.PulsateDebugUtils
import com.obvora.internal.util.PulsateDeviceUtils
import com.obvora.internal.util.PulsateWorkUtils
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.UUID
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class PulsateSendBeaconJob(
  context: Context,
  workerParams: WorkerParameters
) : CoroutineWorker(context, workerParams) {

  companion object {

    const val PULSATE_SEND_BEACON_JOB = "PULSATE_SEND_BEACON_JOB"

    /**
     * The Data keys written here must match the ones createLog reads. uuid is upper-cased both in
     * the data and in the work name, so "ab" and "AB" map to the same work.
     */
    fun scheduleJob(
      context: Context?,
      logUuid: String?,
      uuid: String,
      major: String,
      minor: String,
      event: String,
      eventTime: Long
    ) {

      log("PulsateSendBeaconJob - scheduleJob()")

      val extras = Data.Builder()
        .putString("BEACON_LOG_UUID", logUuid)
        .putString("BEACON_UUID", uuid.uppercase())
        .putString("BEACON_MAJOR", major)
        .putString("BEACON_MINOR", minor)
        .putString("BEACON_EVENT", event)
        .putLong("BEACON_EVENT_TIME", eventTime)
        .build()

      val builder = OneTimeWorkRequest.Builder(PulsateSendBeaconJob::class.java)
        .setExpedited(OutOfQuotaPolicy.RUN_AS_NON_EXPEDITED_WORK_REQUEST)
        .setInputData(extras)
        .setConstraints(
          Constraints.Builder()
            .setRequiredNetworkType(NetworkType.CONNECTED)
            .build()
        )

      val request = builder.build()

      // If no WorkManager is returned, nothing is enqueued and the event is dropped without an
      // error.
      PulsateWorkUtils.getWorkManager(context)?.also {
        // For example, uuid "ab", major "1", minor "2", event "enter" gives
        // "PULSATE_SEND_BEACON_JOBAB_1_2_enter".
        val uniqueIdentifier = "$PULSATE_SEND_BEACON_JOB${uuid.uppercase()}_${major}_${minor}_$event"

        // REPLACE cancels any pending or running work with the same name and enqueues this
        // request, so only the latest event for a beacon and event type is sent.
        it.enqueueUniqueWork(
          uniqueIdentifier,
          ExistingWorkPolicy.REPLACE,
          request
        )
      }

    }

    internal fun log(message: String) {
      // no-op
    }

  }

  /**
   * Each call uses a random notification id taken from a UUID hash.
   */
  override suspend fun getForegroundInfo(): ForegroundInfo {

    val channelId = applicationContext.getString(R.string.pulsate_notification_channel_id)
    // MULTI_LOGIN_MODE only changes the notification text; the channel, icon and hidden,
    // minimum-priority settings are the same in both cases.
    val text = if (PulsateDebugLogger.MULTI_LOGIN_MODE) {
      applicationContext.getString(R.string.work_beacon)
    } else {
      applicationContext.getString(R.string.work_text)
    }

    val notification = NotificationCompat.Builder(applicationContext, channelId)
      .setContentTitle(PulsateDeviceUtils.getAppName())
      .setContentText(text)
      .setSmallIcon(R.drawable.ic_notification)
      .setPriority(NotificationCompat.PRIORITY_MIN)
      .setVisibility(NotificationCompat.VISIBILITY_SECRET)
      .build()

    return when {
      Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q -> {
        ForegroundInfo(
          UUID.randomUUID().hashCode(),
          notification
        )
      }
      else -> ForegroundInfo(UUID.randomUUID().hashCode(), notification)
    }
  }

  override suspend fun doWork(): Result =
    withContext(Dispatchers.IO) {
      try {
        log("PulsateSendBeaconJob - doWork()")

        val inputData = this@PulsateSendBeaconJob.inputData
        // The log line is written before the send, so the attempt is recorded even if sending
        // fails.
        createLog(inputData)

        // blockingSubscribe holds the IO thread until the Completable ends. Errors it emits go to
        // DoWorkObserver and are not thrown, so the catch below only sees exceptions thrown
        // outside that stream, such as from createLog.
        PulsateSendBeacon(applicationContext, inputData, PulsateConstants.SendDataMethod.NONE)
          .sendRequest(false)
          .subscribeOn(Schedulers.io())
          .observeOn(Schedulers.io())
          .blockingSubscribe(DoWorkObserver())

        Result.success()
      } catch (t: Throwable) {
        PulsateProvider.getDI().pulsateNewRelicManager()
          .caughtException(t)

        // failure, not retry, so WorkManager does not run this request again.
        Result.failure()
      }
    }

  /**
   * Each missing input value falls back to an empty string; a missing event time falls back to the
   * current time.
   */
  private fun createLog(inputData: Data?) {
    val beaconLogUuid: String = inputData?.getString("BEACON_LOG_UUID") ?: ""
    val uuid: String = inputData?.getString("BEACON_UUID") ?: ""
    val major: String = inputData?.getString("BEACON_MAJOR") ?: ""
    val minor: String = inputData?.getString("BEACON_MINOR") ?: ""
    val event: String = inputData?.getString("BEACON_EVENT") ?: ""
    val eventTime: Long = inputData?.getLong(
      "BEACON_EVENT_TIME",
      System.currentTimeMillis()
    ) ?: System.currentTimeMillis()

    val dataManager = PulsateProvider.getDI().dataManager()

    // Loads the existing log for the job's log UUID. If the lookup fails, for example because
    // logUuid was null and "" matches no row, a new log is built from the job's input with three
    // empty string fields.
    var beaconLog = dataManager.getPulsateBeaconLog(beaconLogUuid)
      .onErrorResumeNext {
        Single.just(
          PulsateBeaconLogDBO(
            uuid,
            major,
            minor,
            event,
            eventTime,
            "",
            "",
            ""
          )
        )
      }
      .subscribeOn(Schedulers.io())
      .observeOn(Schedulers.io())
      .blockingGet()

    // trimIndent drops the blank first and last lines but keeps the inner empty one, so each
    // appended entry ends with a newline.
    beaconLog.beaconEventDetails += """
            PULSATE_SEND_BEACON_JOB - onRunJob() - ${PulsateDebugUtils.getReadableTime(System.currentTimeMillis())}

            """.trimIndent()

    // Runs for both a loaded log and a newly built one, so a failed lookup still leaves a stored
    // entry.
    dataManager.insertPulsateBeaconLog(beaconLog)

  }
}
