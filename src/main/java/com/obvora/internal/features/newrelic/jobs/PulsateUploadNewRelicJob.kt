/*
 * Schedules and runs a WorkManager job that uploads New Relic data. scheduleDailyJob passes the
 * context to a throttleFirst wrapper with a 60000 ms skip window. That wrapper asks
 * PulsateWorkUtils for an initial delay and enqueues unique periodic work under
 * PULSATE_UPLOAD_NEW_RELIC_JOB. When WorkManager runs the job, doWork calls the manager's upload
 * on the IO dispatcher and maps the boolean result to success or failure.
 */
package com.obvora.internal.features.newrelic.jobs

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.obvora.internal.PulsateProvider
import com.obvora.internal.features.debug.PulsateDebugLogger
import com.obvora.internal.features.debug.PulsateLogTag
import com.obvora.internal.util.PulsateCoroutineUtils
import com.obvora.internal.util.PulsateWorkUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.withContext

internal class PulsateUploadNewRelicJob(context: Context, workerParams: WorkerParameters) : CoroutineWorker(context, workerParams) {

    companion object {

        const val PULSATE_UPLOAD_NEW_RELIC_JOB = "PULSATE_UPLOAD_NEW_RELIC"

        /**
         * All scheduling calls share this scope. Because it uses a SupervisorJob, one failed child
         * does not cancel the scope for later calls.
         */
        private var mScope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

        private val mPulsateCoroutineUtils = PulsateCoroutineUtils()

        private val mThrottleCallback: (Context) -> Unit =
            mPulsateCoroutineUtils.throttleFirst<Context>(
                skipMs = 60000L,
                coroutineScope = mScope,
                destinationFunction = {
                    val jobDelayMS = PulsateWorkUtils.getJobInitialDelay()

                    if (jobDelayMS == 0L) {
                        // A delay of zero means nothing is enqueued for this call.
                        return@throttleFirst
                    }

                    return@throttleFirst PulsateWorkUtils.enqueueUniquePeriodicWork(
                        cls = PulsateUploadNewRelicJob::class.java,
                        context = it,
                        jobName = PULSATE_UPLOAD_NEW_RELIC_JOB,
                        jobDelayMS
                    )
                }
            )

        /**
         * This method never enqueues directly; every call goes through mThrottleCallback and its
         * 60000 ms skip window.
         */
        fun scheduleDailyJob(context: Context) {
            mThrottleCallback(context)
        }

        internal fun log(log: String) =
            PulsateDebugLogger.showJobLog(PulsateDebugLogger.LOG_PULSATE_NEW_RELIC, PulsateLogTag.PULSATE_NEW_RELIC, log)
    }

    /**
     * The boolean from upload decides the outcome: true gives success, and false gives failure,
     * which WorkManager does not retry for this run.
     */
    override suspend fun doWork(): Result = withContext(Dispatchers.IO) {
        log("PulsateUploadNewRelicJob - doWork")

        val pulsateNewRelicManager = PulsateProvider.getDI().pulsateNewRelicManager()
        val isUploadSuccessful = pulsateNewRelicManager.upload()

        if (isUploadSuccessful) {
            log("PulsateUploadNewRelicJob - doWork - Result.success()")
            Result.success() // Work finished successfully
        } else {
            log("PulsateUploadNewRelicJob - doWork - Result.failure()")
            Result.failure()
        }
    }
}
