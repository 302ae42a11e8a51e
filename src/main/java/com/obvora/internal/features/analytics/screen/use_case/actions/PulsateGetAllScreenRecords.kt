/*
 * Wraps reading every stored screen record as a callable suspend action backed by the repository.
 */
package com.obvora.internal.features.analytics.screen.use_case.actions

import com.obvora.internal.features.analytics.screen.room.PulsateScreenRecordRepo
import com.obvora.internal.features.analytics.screen.room.models.PulsateScreenRecordDBO
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class PulsateGetAllScreenRecords @Inject constructor(private val repo: PulsateScreenRecordRepo) {
    /**
     * Returns the repository's list as it comes, with no filtering or reordering.
     */
    suspend operator fun invoke(): List<PulsateScreenRecordDBO> {
        return repo.getAllScreenRecords()
    }
}
