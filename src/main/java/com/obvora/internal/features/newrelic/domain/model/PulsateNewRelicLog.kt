/*
 * Domain model of one log entry that toDBO turns into its database row; the companion holds the
 * type strings stored in newRelicLogType.
 */
package com.obvora.internal.features.newrelic.domain.model

import com.obvora.internal.features.newrelic.data.room.models.PulsateNewRelicDBO
import com.obvora.internal.util.PulsateUtils

data class PulsateNewRelicLog(
    val time: Long,
    val message: String,
    val type: String
) {

    /**
     * Passes null as uid so Room generates the key, and derives the date column from the same
     * time, keeping both columns on one instant.
     */
    fun toDBO(): PulsateNewRelicDBO {
        return PulsateNewRelicDBO(
            null, time, PulsateUtils.getDate(time), message, type
        )
    }

    internal companion object {
        const val TYPE_LOG = "log"
        const val TYPE_TAG = "tag"
        const val TYPE_STATE = "state"
        const val TYPE_BEACON = "beacon"
        const val TYPE_GEOFENCE = "geofence"
        const val TYPE_CRASH = "crash"
        const val TYPE_CAUGHT_EXCEPTION = "caught_exception"
        const val TYPE_PULSATE_ERROR = "pulsate_error"
        const val TYPE_ANR_EXCEPTION = "anr_exception"
        const val TYPE_SHOULD_CRASH = "should_crash"
    }
}
