/*
 * Records one user property change in the background. The four strings and a timestamp are built
 * into a PulsateUserUpdateDBO, which is inserted while holding the injected mutex.
 */
package com.obvora.internal.features.user.use_case.cases.updates

import com.obvora.internal.data.room.user.PulsateUserRepo
import com.obvora.internal.data.room.user.models.PulsateUserUpdateDBO
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

@Singleton
class PulsateInsertUserUpdates @Inject constructor(private val repo: PulsateUserRepo, private val mutex: Mutex, private val scope: CoroutineScope, private val handler: CoroutineExceptionHandler){
    /**
     * Fire-and-forget: this returns before the insert runs, so a read started right afterwards may
     * not see the new row yet. Failures go to handler.
     */
    operator fun invoke(propertyName: String, updateType: String, propertyValue: String, valueType: String) {
        scope.launch(handler) {
            mutex.withLock {
                // The timestamp is whole seconds, truncated by integer division (12345 ms becomes
                // 12). It is taken after the lock is acquired, not when invoke was called.
                val pulsateUserUpdateDBO = PulsateUserUpdateDBO(propertyName, updateType, propertyValue, valueType, System.currentTimeMillis() / 1000)
                repo.insertUserUpdate(pulsateUserUpdateDBO)
            }
        }
    }
}
