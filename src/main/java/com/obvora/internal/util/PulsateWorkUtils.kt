package com.obvora.internal.util

import android.content.Context
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.ListenableWorker
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkManager
import com.obvora.internal.PulsateProvider
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import javax.inject.Singleton

/**
 * WorkManager helpers for the SDK's jobs; the daily jobs run once every 24 hours.
 */
@Singleton
class PulsateWorkUtils @Inject constructor() {

    companion object {

        private val DAILY_JOB_INTERVAL_MS = TimeUnit.DAYS.toMillis(1)

        /**
         * The WorkManager of the app, or null when it cannot be had (the failure is reported).
         */
        fun getWorkManager(context: Context?): WorkManager? {
            return try {
                // A null context throws here, so it is reported and null is returned.
                WorkManager.getInstance(context!!)
            } catch (e: Exception) {
                PulsateProvider.getDI().pulsateNewRelicManager().caughtException(e)
                null
            }
        }

        /**
         * Cancels every job the app has enqueued in WorkManager.
         */
        fun deleteAllJobs(context: Context) {
            // Cancels all of the app's work, not only the SDK's jobs.
            getWorkManager(context)?.cancelAllWork()
        }

        /**
         * Milliseconds until a daily job is due: one day after its last run, or one day from now
         * when no last run is given; 0 when it is already due.
         */
        fun getJobInitialDelay(lastRunMs: Long = System.currentTimeMillis()): Long {
            // For example, a last run 20 hours ago gives 4 hours (14,400,000 ms), and one 30 hours
            // ago gives 0.
            val delay = lastRunMs + DAILY_JOB_INTERVAL_MS - System.currentTimeMillis()
            return if (delay > 0L) delay else 0L
        }

        /**
         * Enqueues the worker as a daily job under the unique name; an already enqueued job of
         * that name is kept.
         */
        fun enqueueUniquePeriodicWork(
            cls: Class<out ListenableWorker>,
            context: Context,
            jobName: String,
            initialDelayMs: Long
        ) {
            val request = PeriodicWorkRequest.Builder(cls, DAILY_JOB_INTERVAL_MS, TimeUnit.MILLISECONDS)
                .setInitialDelay(initialDelayMs, TimeUnit.MILLISECONDS)
                .build()
            // With KEEP, a new request is ignored while a job of that name is enqueued, and so is
            // its initial delay.
            getWorkManager(context)?.enqueueUniquePeriodicWork(jobName, ExistingPeriodicWorkPolicy.KEEP, request)
        }
    }
}
