/*
 * Deletes every stored user update from the repository in the background. It holds the injected
 * mutex while doing so, which keeps the delete from overlapping other code that locks the same
 * Mutex instance.
 */
package com.obvora.internal.features.user.use_case.cases.updates

import com.obvora.internal.data.room.user.PulsateUserRepo
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

@Singleton
class PulsateDeleteUserUpdates @Inject constructor(private val repo: PulsateUserRepo, private val mutex: Mutex, private val scope: CoroutineScope, private val handler: CoroutineExceptionHandler){
    /**
     * Returns at once without waiting for the delete. The work runs in the injected scope, and an
     * exception goes to handler rather than to the caller.
     */
    operator fun invoke() {
        scope.launch(handler) {
            mutex.withLock {
                repo.deleteAllUserUpdates()
            }
        }
    }
}
