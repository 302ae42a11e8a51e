/*
 * Runs a background job as a coroutine worker, with subclasses supplying the actual work through
 * executeWork. doWork moves onto the IO dispatcher, logs the start and the end, and turns any
 * thrown exception into a failure result rather than a retry. On every exit path it then checks
 * the system stop reason and calls the overridable onFinally hook. getForegroundInfo supplies a
 * minimum-priority, secret-visibility notification.
 */
package com.obvora.internal.features.jobs

import android.content.Context
import android.os.Build

import androidx.core.app.NotificationCompat
import androidx.work.CoroutineWorker
import androidx.work.ForegroundInfo
import androidx.work.WorkerParameters

import com.obvora.R
import com.obvora.internal.PulsateProvider
import com.obvora.internal.features.logger.PulsateLogTag
import com.obvora.internal.features.logger.PulsateLogger
import com.obvora.internal.util.PrintableStopReason
import com.obvora.internal.util.PulsateDeviceUtils

import java.util.UUID

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

abstract class PulsateBaseJob(context: Context, params: WorkerParameters) : CoroutineWorker(context, params) {

    /**
     * Each call takes a new notification id from the hash of a random UUID.
     */
    override suspend fun getForegroundInfo(): ForegroundInfo {
        val channelId = applicationContext.getString(R.string.pulsate_notification_channel_id)
        val title = PulsateDeviceUtils.getAppName()
        // Debug mode shows the work_session string; otherwise the text is work_text.
        val text = if (PulsateLogger.PULSATE_DEBUG_MODE) applicationContext.getString(R.string.work_session) else applicationContext.getString(
            R.string.work_text
        )

        val notification = NotificationCompat.Builder(applicationContext, channelId)
            .setContentTitle(title)
            .setContentText(text)
            .setSmallIcon(R.drawable.ic_notification)
            .setPriority(NotificationCompat.PRIORITY_MIN)
            .setVisibility(NotificationCompat.VISIBILITY_SECRET)
            .build()

        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            ForegroundInfo(
                UUID.randomUUID().hashCode(), notification
            )
        } else {
            ForegroundInfo(UUID.randomUUID().hashCode(), notification)
        }
    }

    override suspend fun doWork(): Result {
        return withContext(Dispatchers.IO) {
            try {
                log("Starting ${this@PulsateBaseJob::class.java.simpleName}")
                executeWork()
                log("Completed ${this@PulsateBaseJob::class.java.simpleName}")
                Result.success()
            } catch (e: Exception) {
                log("Failed ${this@PulsateBaseJob::class.java.simpleName}: ${e.message}")
                Result.failure()
            } finally {
                PulsateProvider.getNR()
                // stopReason needs API 31 (S). Below that the reason is the text NOT SUPPORTED,
                // which never equals the value checked below, so those devices always log it.
                val reason = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    PrintableStopReason(this@PulsateBaseJob.stopReason).toString()
                } else "NOT SUPPORTED"
                // A job that was not stopped skips this log.
                if (reason != "STOP_REASON_NOT_STOPPED") {
                    log("${this@PulsateBaseJob::class.java.simpleName}: $reason")
                }

                // This runs after the result is chosen, on success and failure alike, so cleanup
                // here runs however executeWork ended.
                onFinally()
            }
        }

    }

    fun log(message: String) {
        PulsateLogger.showLog(PulsateLogTag.PULSATE_MANAGER, message)
    }

    /**
     * Returning normally yields success; throwing an Exception yields failure.
     */
    protected abstract suspend fun executeWork()

    protected open suspend fun onFinally() {
    }

}
