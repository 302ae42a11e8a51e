/*
 * Deletes one stored log entry by its numeric uid, delegating directly to the repository.
 */
package com.obvora.internal.features.newrelic.domain.use_case.actions

import com.obvora.internal.features.newrelic.data.PulsateNewRelicRepo
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class PulsateDeleteNewRelicWithUid @Inject constructor(private val repo : PulsateNewRelicRepo) {

    /**
     * Must be called from a coroutine, and the uid is passed on without any range check.
     */
    suspend operator fun invoke(uid: Long) {
        repo.deleteNewRelicWithUid(uid)
    }
}
