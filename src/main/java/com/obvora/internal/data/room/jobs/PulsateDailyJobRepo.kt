/*
 * Serves the daily job row, creating a default when the table is empty, and passes every read,
 * write and delete straight to the injected DAO. After deletePulsateJobs, the next
 * getPulsateDailyJob call stores and returns a fresh default.
 */
package com.obvora.internal.data.room.jobs

import com.obvora.internal.data.room.jobs.models.PulsateDailyJobDBO
import com.obvora.internal.lifecycle.PulsateLifecycleListener
import com.obvora.internal.lifecycle.events.PulsateActivityEvent
import com.obvora.internal.lifecycle.events.PulsateAppEvent
import com.obvora.internal.lifecycle.events.PulsateFragmentEvent
import com.obvora.internal.lifecycle.events.PulsateSessionEvent
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class PulsateDailyJobRepo @Inject constructor(
    private val mPulsateDailyJobDao: PulsateDailyJobDao
) : PulsateLifecycleListener() {

    override fun onPulsateSessionEvent(event: PulsateSessionEvent) {
    }

    override fun onPulsateAppEvent(event: PulsateAppEvent) {
    }

    override fun onPulsateActivityEvent(event: PulsateActivityEvent) {
    }

    override fun onPulsateFragmentEvent(event: PulsateFragmentEvent) {
    }

    private fun log(message: String) {
    }

    // Returns the stored job row, creating and saving a default one if none exists yet.
    suspend fun getPulsateDailyJob(): PulsateDailyJobDBO {
        val jobsDBO = mPulsateDailyJobDao.getPulsateDailyJobDBO()
        if (jobsDBO.isNotEmpty()) {
            // The query has no ordering, so with several rows which one comes first is not fixed;
            // only index 0 is used.
            val jobs = jobsDBO[0]
            return jobs
        } else {
            val jobsDBO = PulsateDailyJobDBO()
            // The default uid is 1 and the insert replaces on conflict, so repeated creation keeps
            // overwriting the same row.
            insertPulsateJobs(jobsDBO)
            return jobsDBO
        }
    }

    suspend fun insertPulsateJobs(pulsateDailyJobDBO: PulsateDailyJobDBO) {
        mPulsateDailyJobDao.insertPulsateDailyJobDBO(pulsateDailyJobDBO)
    }

    suspend fun deletePulsateJobs() {
        mPulsateDailyJobDao.deletePulsateDailyJobDBO()
    }
}
