/*
 * Builds a one-time WorkManager request for PulsateEndSessionJob, tagged
 * "PULSATE_END_SESSION_JOB", that runs only on a connected network and asks to be expedited,
 * running as ordinary work when out of quota. The request is enqueued asynchronously on
 * PulsateEndSessionJob.mScope.
 */
package com.obvora.internal.features.session.jobs

import android.app.Application

import androidx.work.Constraints
import androidx.work.Data
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.OutOfQuotaPolicy

import com.obvora.internal.util.PulsateWorkUtils

import kotlinx.coroutines.launch

internal object PulsateEndSessionJobCreationThrottle : (Application) -> Unit {
    override fun invoke(application: Application) {
        PulsateEndSessionJob.log("PulsateEndSessionJob - mJobCreationThrottle")
        // The timestamp is taken when invoke runs, not when the job later executes.
        val endSessionInputData = Data.Builder().putLong("PULSATE_END_SESSION_EVENT_TIME", System.currentTimeMillis()).build()
        val constraints = Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build()
        val workRequest = OneTimeWorkRequest.Builder(PulsateEndSessionJob::class.java)
            .addTag("PULSATE_END_SESSION_JOB")
            .setExpedited(OutOfQuotaPolicy.RUN_AS_NON_EXPEDITED_WORK_REQUEST)
            .setInputData(endSessionInputData)
            .setConstraints(constraints)
            .build()

        val workManager = PulsateWorkUtils.getWorkManager(application)
        PulsateEndSessionJob.mScope.launch {
            // When getWorkManager returns null, nothing is enqueued and no error is raised.
            workManager?.enqueue(workRequest)
        }
    }
}
