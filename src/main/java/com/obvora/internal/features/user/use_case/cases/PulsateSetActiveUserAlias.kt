/*
 * Replaces the active user alias record with one built from the given alias, without waiting. The
 * caller returns at once while a job in the injected scope does the write.
 */
package com.obvora.internal.features.user.use_case.cases

import com.obvora.internal.data.room.user.PulsateUserRepo
import com.obvora.internal.data.room.user.models.PulsateCurrentUserDBO
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

@Singleton
class PulsateSetActiveUserAlias @Inject constructor(
    private val repo: PulsateUserRepo,
    private val mutex: Mutex,
    private val scope: CoroutineScope,
    private val handler: CoroutineExceptionHandler
) {
    operator fun invoke(alias: String) {
        scope.launch(handler) {
            // Holding the mutex keeps this write from interleaving with any other code that locks
            // the same mutex instance.
            mutex.withLock {
                repo.setActiveUserAlias(
                    PulsateCurrentUserDBO(alias = alias)
                )
            }
        }
    }
}
