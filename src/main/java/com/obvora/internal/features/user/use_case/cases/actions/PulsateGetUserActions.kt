/*
 * Reads the stored user actions as request bodies, running the repository read in the injected
 * scope while the injected mutex is held, so it waits for any delete holding that lock.
 */
package com.obvora.internal.features.user.use_case.cases.actions

import com.obvora.internal.data.network.dto.request.updateuser.PulsateUserActionBody
import com.obvora.internal.data.room.user.PulsateUserRepo
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

@Singleton
class PulsateGetUserActions @Inject constructor(
    private val repo: PulsateUserRepo,
    private val mutex: Mutex,
    private val scope: CoroutineScope,
    private val handler: CoroutineExceptionHandler
) {

    internal suspend operator fun invoke(): List<PulsateUserActionBody> {

        // The read runs in the injected scope rather than the caller's, so cancelling the caller
        // does not cancel the read.
        val asyncTask = scope.async(handler) {
            mutex.withLock {
                repo.getUserActions()
            }
        }

        // Suspends until the read completes and rethrows any repository exception to the caller.
        return asyncTask.await()
    }

}
