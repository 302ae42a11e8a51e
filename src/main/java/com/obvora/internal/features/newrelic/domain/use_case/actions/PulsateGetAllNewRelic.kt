/*
 * Reads all stored log entries from the repository and returns them as database objects, with no
 * filtering or mapping.
 */
package com.obvora.internal.features.newrelic.domain.use_case.actions

import com.obvora.internal.features.newrelic.data.PulsateNewRelicRepo
import com.obvora.internal.features.newrelic.data.room.models.PulsateNewRelicDBO
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class PulsateGetAllNewRelic @Inject constructor(private val repo : PulsateNewRelicRepo) {

    /**
     * Suspends until the repository answers and returns its list unchanged.
     */
    suspend operator fun invoke(): List<PulsateNewRelicDBO> {
        return repo.getAllNewRelic()
    }
}
