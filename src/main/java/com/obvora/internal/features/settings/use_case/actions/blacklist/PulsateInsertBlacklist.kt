/*
 * Adds an access token to the blacklist asynchronously, so invoke returns before the repository
 * call runs and gives callers no completion signal.
 */
package com.obvora.internal.features.settings.use_case.actions.blacklist

import com.obvora.internal.data.room.settings.PulsateSettingsRepo
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

@Singleton
class PulsateInsertBlacklist @Inject constructor(
    private val repo: PulsateSettingsRepo,
    private val mutex: Mutex,
    private val scope: CoroutineScope,
    private val handler: CoroutineExceptionHandler
) {
    operator fun invoke(apiAccessToken: String)
    {
        // Exceptions thrown by the launched work go to the injected handler, not to the caller.
        scope.launch(handler) {
            // Holding the lock serializes this write with any other code locking the same Mutex
            // instance.
            mutex.withLock {
                repo.insertBlacklist(apiAccessToken)
            }
        }
    }
}
