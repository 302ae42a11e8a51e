/*
 * Defines a background worker that restarts the location manager obtained from the app's
 * dependency provider. Scheduling goes through the companion: scheduleDailyJob passes the context
 * to a throttled callback. That callback computes an initial delay and, unless it is zero,
 * enqueues this worker as unique periodic work under one fixed name. The worker and the scheduling
 * path share only the companion's logging helper.
 */
package com.obvora.internal.features.location.jobs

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

class PulsateRestartLocationManagerJob(context: Context,
                                               workerParams: WorkerParameters): CoroutineWorker(context, workerParams) {
    companion object {

        const val PULSATE_RESTART_GPS_JOB = "PULSATE_RESTART_GPS_JOB"

        /**
         * SupervisorJob keeps the shared scope alive if one throttled callback fails.
         */
        private var mScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
        private val mPulsateCoroutineUtils = PulsateCoroutineUtils()

        // Scheduling requests are throttled to at most one per minute
        private val mThrottleCallback = mPulsateCoroutineUtils.throttleFirst<Context>(3600000 / 60, mScope!!) {
            val timeDifference = PulsateWorkUtils.getJobInitialDelay()
            // A zero delay returns early, so nothing is enqueued or logged.
            if (timeDifference == 0L) return@throttleFirst
            log("PulsateRestartLocationManagerJob - scheduleDailyJob - time difference $timeDifference")
            // The fixed name ties every enqueue to one unique periodic work entry.
            PulsateWorkUtils.enqueueUniquePeriodicWork(PulsateRestartLocationManagerJob::class.java, it, PULSATE_RESTART_GPS_JOB, timeDifference)
        }

        fun scheduleDailyJob(context: Context) {
            mThrottleCallback(context)
        }

        internal fun log(log: String) {
            PulsateDebugLogger.showJobLog(PulsateDebugLogger.LOG_GEOFENCE_MANAGER, PulsateLogTag.PULSATE_GEOFENCE_MANAGER, log)
        }
    }


    /**
     * Work runs on the IO dispatcher and reports success once restart returns.
     */
    override suspend fun doWork(): Result = withContext(Dispatchers.IO) {

        log("PulsateRestartLocationManagerJob - doWork")
        val pulsateLocationManager =  PulsateProvider.getDI().locationManager()
        pulsateLocationManager.restart()
        Result.success()
    }
}
