/*
 * Reads the stored user updates as a list of request bodies. The repository read happens under the
 * injected mutex, so it runs one at a time with other holders of that lock.
 */
package com.obvora.internal.features.user.use_case.cases.updates

import com.obvora.internal.data.network.dto.request.updateuser.PulsateUpdatePropertyBody
import com.obvora.internal.data.room.user.PulsateUserRepo
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

@Singleton
class PulsateGetUserUpdates @Inject constructor(
    private val repo: PulsateUserRepo,
    private val mutex: Mutex,
    private val scope: CoroutineScope,
    private val handler: CoroutineExceptionHandler
) {
    internal suspend operator fun invoke(): List<PulsateUpdatePropertyBody> {
        // The read is started in the injected scope, not the caller's. Cancelling the caller
        // therefore stops only the await below, not the read itself.
        val asyncTask = scope.async(handler) {
            mutex.withLock {
                repo.getUserUpdates()
            }
        }
        // Suspends until the locked read finishes. Any failure of the read is rethrown here to the
        // caller.
        return asyncTask.await()
    }
}
