/*
 * Wraps saving one screen record as a callable suspend action backed by the repository.
 */
package com.obvora.internal.features.analytics.screen.use_case.actions

import com.obvora.internal.features.analytics.screen.room.PulsateScreenRecordRepo
import com.obvora.internal.features.analytics.screen.room.models.PulsateScreenRecordDBO
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class PulsateInsertScreenRecords @Inject constructor(
    private val repo: PulsateScreenRecordRepo
) {
    /**
     * The record is passed on unchanged, so any uid or endAt it holds is stored as given.
     */
    suspend operator fun invoke(screenRecord: PulsateScreenRecordDBO) {
        repo.insertScreenRecord(screenRecord)
    }
}
