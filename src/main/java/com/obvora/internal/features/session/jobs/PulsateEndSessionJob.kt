/*
 * Runs an end-of-session request as WorkManager work that is only sent within fifteen minutes of
 * being scheduled. Scheduling goes through one throttleFirst helper, which cancels earlier
 * end-session work and enqueues a unique request stamped with the current time. Running goes
 * through a second helper, which checks that time and calls PulsateSendEndSession. After every
 * run, doWork cancels all end-session work and calls stopAll on both helpers, which share the
 * companion's scope.
 */
package com.obvora.internal.features.session.jobs

import android.app.Application
import android.content.Context
import android.os.Build
import android.util.Log
import androidx.core.app.NotificationCompat
import androidx.work.CoroutineWorker
import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.ForegroundInfo
import androidx.work.ListenableWorker
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkerParameters
import androidx.work.workDataOf
import com.obvora.R
import com.obvora.external.pulsate.common.PulsateError
import com.obvora.internal.PulsateProvider.Companion.getDI
import com.obvora.internal.features.debug.PulsateDebugLogger
import com.obvora.internal.util.PulsateCoroutineUtils
import com.obvora.internal.util.PulsateDeviceUtils
import com.obvora.internal.util.PulsateWorkUtils
import java.util.UUID
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class PulsateEndSessionJob(context: Context, workerParams: WorkerParameters) :
  CoroutineWorker(context, workerParams) {

  /**
   * Builds a minimum-priority notification with secret visibility, and its text depends on
   * MULTI_LOGIN_MODE. Each call uses a fresh id from a random UUID's hash, so ids are not reused
   * between calls.
   */
  override suspend fun getForegroundInfo(): ForegroundInfo {
    val notificationChannelId =
      applicationContext.getString(R.string.pulsate_notification_channel_id)
    val workMessage =
      if (PulsateDebugLogger.MULTI_LOGIN_MODE) applicationContext.getString(R.string.work_session)
      else applicationContext.getString(
        R.string.work_text
      )

    val notification = NotificationCompat.Builder(applicationContext, notificationChannelId)
      .setContentTitle(PulsateDeviceUtils.appName)
      .setContentText(workMessage)
      .setSmallIcon(R.drawable.ic_notification)
      .setPriority(NotificationCompat.PRIORITY_MIN)
      .setVisibility(NotificationCompat.VISIBILITY_SECRET)
      .build()

    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)
      ForegroundInfo(
        UUID.randomUUID().hashCode(),
        notification,
      )
    else ForegroundInfo(
      UUID.randomUUID().hashCode(),
      notification
    )
  }

  /**
   * Awaits the run helper's deferred result and treats a null result as success. Cleanup runs
   * after the send whatever the result was, including a retry.
   */
  override suspend fun doWork(): Result = withContext(Dispatchers.IO) {
    val result = mJobRunThrottle.invoke(inputData).await()
    deleteJobs()
    stopQueues()
    result ?: Result.success()
  }

  companion object {

    const val PULSATE_END_SESSION_JOB = "PULSATE_END_SESSION_JOB"
    const val PULSATE_END_SESSION_EVENT_TIME = "PULSATE_END_SESSION_EVENT_TIME"

    /**
     * The SupervisorJob keeps one failing launched child from cancelling the others in this shared
     * scope.
     */
    val mScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    private val mPulsateJobCreate = PulsateCoroutineUtils()
    val mJobCreationThrottle = mPulsateJobCreate.throttleFirst<
      Application>(
      10000, mScope
    ) { application ->
      val workManager = PulsateWorkUtils.getWorkManager(application)
      // The scheduling time is stored in the input data so that the run step can check its age.
      val request = OneTimeWorkRequestBuilder<PulsateEndSessionJob>()
        .setInputData(workDataOf(PULSATE_END_SESSION_EVENT_TIME to System.currentTimeMillis()))
        .addTag(PULSATE_END_SESSION_JOB)
        .build()
      // Clear any previously queued end sessions before enqueuing the new one
      mScope.launch {
        deleteJobs()
        // Because the work is unique and uses REPLACE, any pending request under this name is
        // replaced. If getWorkManager returns null, nothing is enqueued.
        workManager?.enqueueUniqueWork(PULSATE_END_SESSION_JOB, ExistingWorkPolicy.REPLACE, request)
      }
    }

    private val mPulsateJobRun = PulsateCoroutineUtils()
    val mJobRunThrottle = mPulsateJobRun.throttleFirst<
      Data, ListenableWorker.Result>(
      10000, mScope
    ) a@{ params ->
      log("PulsateEndSessionJob - mJobRunThrottle")
      try {
        val currentTime = System.currentTimeMillis()
        // A missing key gives 0, which is far older than fifteen minutes, so such work finishes as
        // success without sending.
        val eventTime = params.getLong(PULSATE_END_SESSION_EVENT_TIME, 0L)

        // Stale work reports success rather than failure or retry. For example, work scheduled at
        // 1,000,000 ms and run at 1,900,000 ms is exactly at the limit and is sent, but one
        // millisecond later it is dropped.
        if (!isInTimeLimit(eventTime, currentTime)) {
          log("PulsateEndSessionJob - doWork - !isInTimeLimit() - onError()")
          Log.e("END_SESSION_TAG", "END SESSION DONE JOB ERROR TIME LIMIT")
          return@a ListenableWorker.Result.success()
        }

        // A failed send is returned, not thrown, and is retried.
        if (PulsateSendEndSession.instance.sendEndSessionRequest() != null) return@a ListenableWorker.Result.retry()
        log("PulsateEndSessionJob - sendRequest() - onComplete()")
        Log.e("END_SESSION_TAG", "END SESSION DONE JOB")
        ListenableWorker.Result.success()
      } catch (e: Throwable) {
        log("PulsateEndSessionJob - sendRequest() - onError() - ${e.message}")
        getDI().pulsateNewRelicManager().caughtException(e)
        Log.e("END_SESSION_TAG", "END SESSION DONE JOB ERROR")
        ListenableWorker.Result.failure()
      }
    }

    fun scheduleJob(application: Application) {
      mJobCreationThrottle.invoke(application)
    }

    /**
     * Cancels each end-session work item by id from the flow's first snapshot, then waits and
     * counts what remains. It then cancels again by unique name and by tag, and finally stops the
     * send helper's coroutines. The pauses give WorkManager time to apply the cancellations before
     * the next step.
     */
    suspend fun deleteJobs() {
      val application = getDI().application()
      val workManager = PulsateWorkUtils.getWorkManager(application)
      val workInfoList = workManager?.getWorkInfosForUniqueWorkFlow(PULSATE_END_SESSION_JOB)
        ?.first()
      val workSize = workInfoList?.size ?: 0
      workInfoList?.forEach {
        workManager?.cancelWorkById(it.id)
      }
      delay(500L)

      val remainingWorks =
        workManager?.getWorkInfosForUniqueWorkFlow(PULSATE_END_SESSION_JOB)?.first()?.size ?: 0

      // Reports only when more than 10 items were found before cleanup. For example, 12 found and
      // 0 remaining sends one error.
      if (workSize > 10) {
        val errorMessage =
          "PulsateEndSessionJob - Found $workSize queued end sessions, " +
            "after cleanup $remainingWorks remain."
        val error = PulsateError("PULSATE_END_SESSION_ERROR", errorMessage, null)
        getDI(application)
          .pulsateNewRelicManager()
          .caughtPulsateError(error)
        log(errorMessage)
      }

      delay(500L)
      workManager?.cancelUniqueWork(PULSATE_END_SESSION_JOB)
      workManager?.cancelAllWorkByTag(PULSATE_END_SESSION_JOB)
      delay(500L)
      PulsateSendEndSession.instance.mPulsateCoroutineUtils.stopAll()
    }

    fun stopQueues() {
      mPulsateJobCreate.stopAll()
      mPulsateJobRun.stopAll()
    }

    /**
     * For example, at currentTime 1,000,000 ms the limit is 100,000 ms, so eventTime 100,000
     * passes and 99,999 does not.
     */
    private fun isInTimeLimit(eventTime: Long, currentTime: Long): Boolean {
      val timeLimit = currentTime - TimeUnit.MINUTES.toMillis(15)
      return eventTime >= timeLimit
    }

    /**
     * The body is empty, so log calls have no effect, while the Log.e calls beside them still
     * write.
     */
    internal fun log(message: String) {
      // Log messages are currently discarded
    }
  }
}
