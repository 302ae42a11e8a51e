/*
 * Schedules and runs a WorkManager periodic job that calls upload on the object from getNR and
 * then sends a user update. Scheduling goes through a throttled callback held in the companion, so
 * repeated calls within a minute enqueue the unique work only once. The enqueue delay is derived
 * from the last daily sync time kept in the stored job record, which executeWork rewrites on each
 * run.
 */
package com.obvora.internal.features.analytics.jobs

import android.content.Context
import androidx.work.WorkerParameters
import com.obvora.internal.Pulsate
import com.obvora.internal.PulsateProvider
import com.obvora.internal.features.jobs.PulsateBaseJob
import com.obvora.internal.features.logger.PulsateLogTag
import com.obvora.internal.features.logger.PulsateLogger
import com.obvora.internal.util.PulsateCoroutineUtils
import com.obvora.internal.util.PulsateWorkUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

class PulsateSyncEventsJob(context: Context, params: WorkerParameters) : PulsateBaseJob(context, params) {

    companion object {

        const val PULSATE_SYNC_EVENT_JOB = "PULSATE_SYNC_EVENT_JOB"
        /**
         * SupervisorJob keeps one failed launch from cancelling the scope for later scheduling
         * calls.
         */
        private var mScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

        // Schedules the periodic work at most once per minute
        private val mThrottleCallback = PulsateCoroutineUtils().throttleFirst<List<Any>>(60000L, mScope) { params ->
            mScope.launch(Pulsate.mHandler) {

                val pulsateJob = PulsateProvider.getDI().dataManager().getPulsateJob()
                val dailyJobLastRunTimeInMillis = pulsateJob.lastDailyStatSync
                val initialDelay = PulsateWorkUtils.getJobInitialDelay(dailyJobLastRunTimeInMillis)
                // The context arrives as the single list element passed by scheduleDailyJob; an
                // empty list would throw here.
                val data = params.first() as Context
                PulsateWorkUtils.enqueueUniquePeriodicWork(PulsateSyncEventsJob::class.java, data, PULSATE_SYNC_EVENT_JOB, initialDelay)
            }
        }


        fun scheduleDailyJob(context: Context) {
            mThrottleCallback.invoke(listOf(context))
        }

        private fun log(message: String) {
            PulsateLogger.showLog(PulsateLogTag.PULSATE_NETWORK, message)
        }
    }

    override suspend fun onFinally() {
    }

    override suspend fun executeWork() {

        // Captured before upload so the saved time marks the run's start, not its end.
        val dailyJobStartTimeInMillis = System.currentTimeMillis()
        val nr = PulsateProvider.getNR()
        val userUseCases = PulsateProvider.getDI().userUseCases()
        log("Daily Job - PulsateSyncEventsJob - $dailyJobStartTimeInMillis")
        nr.upload()
        val dataManager = PulsateProvider.getDI().dataManager()
        val jobsDBO = dataManager.getPulsateJob()
        // This timestamp is read back when scheduling to compute the next initial delay.
        jobsDBO.lastDailyStatSync = dailyJobStartTimeInMillis
        dataManager.insertPulsateJob(jobsDBO)


        val cause = "PulsateSyncEventsJob - doWork()"
        log(cause)
        userUseCases.sendUpdateUserRequest(1, cause)
        log("$cause - updateUser success")


    }

}
