/*
 * Deletes every stored user action in the background, holding the injected mutex while the
 * repository clears them, so the delete cannot overlap other work that locks the same mutex
 * instance.
 */
package com.obvora.internal.features.user.use_case.cases.actions

import com.obvora.internal.data.room.user.PulsateUserRepo
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

@Singleton
class PulsateDeleteUserActions @Inject constructor(
    private val repo: PulsateUserRepo,
    private val mutex: Mutex,
    private val scope: CoroutineScope,
    private val handler: CoroutineExceptionHandler
) {

    /**
     * Returns at once without waiting, so callers cannot tell when the delete finishes.
     */
    operator fun invoke() {
        scope.launch(handler) {
            mutex.withLock {
                repo.deleteAllUserActions()
            }
        }
    }

}
