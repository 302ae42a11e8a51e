/*
 * Stores a domain log by converting it to its database form and handing that to the repository.
 */
package com.obvora.internal.features.newrelic.domain.use_case.actions

import com.obvora.internal.features.newrelic.data.PulsateNewRelicRepo
import com.obvora.internal.features.newrelic.domain.model.PulsateNewRelicLog
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class PulsateInsertNewRelic @Inject constructor(private val repo : PulsateNewRelicRepo) {

    suspend operator fun invoke(newRelic: PulsateNewRelicLog) {
        // The conversion runs before the suspending repository call, so the repository only
        // receives the database model.
        val newRelicDBO = newRelic.toDBO()
        repo.insertNewRelic(newRelicDBO)
    }
}
