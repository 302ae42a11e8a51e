/*
 * Data gateway for New Relic logs. It stores, lists and deletes log rows through the Room DAO, and
 * it uploads a request through the network API. It also reads settings and the current user
 * through the same DAO. Only the full listing catches exceptions: it reports them and returns an
 * empty list, while every other call lets failures reach the caller.
 */
package com.obvora.internal.features.newrelic.data

import com.obvora.internal.PulsateProvider
import com.obvora.internal.data.room.settings.models.PulsateSettingsDBO
import com.obvora.internal.data.room.user.models.PulsateCurrentUserDBO
import com.obvora.internal.features.debug.PulsateDebugLogger
import com.obvora.internal.features.debug.PulsateLogTag
import com.obvora.internal.features.newrelic.data.network.PulsateNewRelicAPI
import com.obvora.internal.features.newrelic.data.network.models.PulsateNewRelicRequest
import com.obvora.internal.features.newrelic.data.room.PulsateNewRelicDao
import com.obvora.internal.features.newrelic.data.room.models.PulsateNewRelicDBO
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class PulsateNewRelicRepo @Inject constructor(
        private val mPulsateNewRelicAPI: PulsateNewRelicAPI,
        private val mPulsateNewRelicDao: PulsateNewRelicDao
) {

    suspend fun uploadNewRelic(log: PulsateNewRelicRequest) {
        log("uploadNewRelic")
        // Network or HTTP failures are not caught here, so they propagate to the use case.
        mPulsateNewRelicAPI.uploadNewRelic(log)
    }

    suspend fun getAllNewRelic(): List<PulsateNewRelicDBO> {
        log("getAllNewRelic")
        try {
            val newRelicLogs = mPulsateNewRelicDao.getAllNewRelic()
            log("getAllNewRelic success found ${newRelicLogs.size} logs")
            return newRelicLogs
        } catch (e: Exception) {
            log("getAllNewRelic error")
            // This goes through PulsateProvider's DI graph, so that graph must already be set up,
            // or the catch block itself can throw.
            PulsateProvider.getDI().pulsateNewRelicManager().caughtException(e)
            // An empty list is returned on failure, so callers see a failed read the same way as a
            // table with no rows.
            return ArrayList()
        }
    }

    suspend fun getAllNewRelicWithType(type: String): List<PulsateNewRelicDBO> {
        log("getAllNewRelicWithType")
        // Unlike getAllNewRelic, this read has no try/catch, so DAO errors propagate.
        return mPulsateNewRelicDao.getAllNewRelicWithType(type)
    }

    suspend fun insertNewRelic(newRelic: PulsateNewRelicDBO) {
        log("insertNewRelic")
        mPulsateNewRelicDao.insertNewRelic(newRelic)
    }

    suspend fun deleteNewRelicWithType(type: String) {
        mPulsateNewRelicDao.deleteNewRelicWithType(type)
    }

    suspend fun deleteNewRelicWithUid(uid: Long) {
        mPulsateNewRelicDao.deleteNewRelicWithUid(uid)
    }

    suspend fun getPulsateSettings(): PulsateSettingsDBO? {
        return mPulsateNewRelicDao.getPulsateSettings()
    }

    suspend fun getCurrentUser(): PulsateCurrentUserDBO? {
        return mPulsateNewRelicDao.getCurrentUser()
    }

    /**
     * Messages are routed under the New Relic log flag and tag, so whether they appear depends on
     * the debug logger's settings.
     */
    private fun log(message: String) {
        PulsateDebugLogger.showLog(
                PulsateDebugLogger.LOG_PULSATE_NEW_RELIC,
                PulsateLogTag.PULSATE_NEW_RELIC,
                message
        )
    }

}
