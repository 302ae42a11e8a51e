/*
 * Wraps deletion of all stored screen records as a callable suspend action that forwards to the
 * repository.
 */
package com.obvora.internal.features.analytics.screen.use_case.actions

import com.obvora.internal.features.analytics.screen.room.PulsateScreenRecordRepo
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class PulsateDeleteAllScreenRecords @Inject constructor(private val repo: PulsateScreenRecordRepo) {
    suspend operator fun invoke() {
        repo.deleteAllScreenRecords()
    }
}
