/*
 * Returns the active user alias record, first storing a default one when the repository has none.
 * The work runs as an async job in the injected scope, and the caller suspends until it has a
 * result.
 */
package com.obvora.internal.features.user.use_case.cases

import com.obvora.internal.data.room.user.PulsateUserRepo
import com.obvora.internal.data.room.user.models.PulsateCurrentUserDBO
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

@Singleton
class PulsateGetActiveUserAlias @Inject constructor(
    private val repo: PulsateUserRepo,
    private val mutex: Mutex,
    private val scope: CoroutineScope,
    private val handler: CoroutineExceptionHandler
) {
    suspend operator fun invoke(): PulsateCurrentUserDBO {
        val asyncTask = scope.async(handler) {
            mutex.withLock {
                // The check and the write happen inside one lock, so two calls that share this
                // mutex cannot each find null and each store a default.
                repo.getActiveUserAlias() ?: PulsateCurrentUserDBO().also { user ->
                    repo.setActiveUserAlias(user)
                }
            }
        }

        return asyncTask.await()
    }
}
