/*
 * Deletes stored log entries of a given type by passing the string straight to the repository.
 */
package com.obvora.internal.features.newrelic.domain.use_case.actions

import com.obvora.internal.features.newrelic.data.PulsateNewRelicRepo
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class PulsateDeleteNewRelicWithType @Inject constructor(private val repo : PulsateNewRelicRepo) {

    /**
     * Must be called from a coroutine, and the type string reaches the repository unchecked.
     */
    suspend operator fun invoke(type: String) {
        repo.deleteNewRelicWithType(type)
    }
}
