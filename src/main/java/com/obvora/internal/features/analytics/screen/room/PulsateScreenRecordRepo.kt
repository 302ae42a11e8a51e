/*
 * Wraps the screen-record DAO so that an Exception thrown by the DAO is logged and passed to the
 * manager from PulsateProvider.getDI() instead of reaching the caller. Each operation logs its
 * start and then either success or error.
 */
package com.obvora.internal.features.analytics.screen.room

import com.obvora.internal.PulsateProvider
import com.obvora.internal.features.analytics.screen.room.models.PulsateScreenRecordDBO
import com.obvora.internal.features.debug.PulsateDebugLogger
import com.obvora.internal.features.debug.PulsateLogTag

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class PulsateScreenRecordRepo @Inject constructor(
    private val mPulsateScreenRecordDao: PulsateScreenRecordDao,
) {

    suspend fun getAllScreenRecords(): List<PulsateScreenRecordDBO> {
        log("getAllScreenRecords")
        try {
            val items = mPulsateScreenRecordDao.getAllScreenRecords()
            log("getAllScreenRecords success found ${items.size} screen records")
            return items
        } catch (e: Exception) {
            log("getAllScreenRecords error")
            PulsateProvider.getDI().pulsateNewRelicManager().caughtException(e)
        }
        // This is reached only when the query threw. Callers therefore get an empty list both for
        // an empty table and for a failed read.
        return ArrayList()
    }

    suspend fun insertScreenRecord(pulsateScreenRecordDBO: PulsateScreenRecordDBO) {
        log("insertScreenRecord")
        try {
            // A failed insert is swallowed after it is reported, so the caller gets no signal that
            // the record was not stored.
            mPulsateScreenRecordDao.insertScreenRecord(pulsateScreenRecordDBO)
            log("insertScreenRecord success")
        } catch (e: Exception) {
            log("insertScreenRecord error")
            PulsateProvider.getDI().pulsateNewRelicManager().caughtException(e)
        }
    }

    suspend fun deleteAllScreenRecords() {
        log("deleteAllScreenRecords")
        try {
            mPulsateScreenRecordDao.deleteAllScreenRecords()
            log("deleteAllScreenRecords success")
        } catch (e: Exception) {
            log("deleteAllScreenRecords error")
            PulsateProvider.getDI().pulsateNewRelicManager().caughtException(e)
        }
    }

    /**
     * Routes every message to PulsateDebugLogger under the screen-record-manager channel and tag.
     */
    private fun log(message: String) {
        PulsateDebugLogger.showLog(
            PulsateDebugLogger.LOG_PULSATE_SCREEN_RECORD_MANAGER,
            PulsateLogTag.PULSATE_SCREEN_RECORD_MANAGER,
            message
        )
    }
}
