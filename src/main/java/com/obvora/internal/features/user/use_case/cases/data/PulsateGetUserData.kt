/*
 * Returns the stored data for the active user alias, and creates and saves a default alias first
 * when none exists. The work runs in an async block on the injected scope with the injected
 * handler, and the caller suspends on await() for the result. The shared mutex serializes these
 * calls, so two concurrent callers cannot both find no alias and each create one.
 */
package com.obvora.internal.features.user.use_case.cases.data

import com.obvora.internal.data.room.user.PulsateUserRepo
import com.obvora.internal.data.room.user.models.PulsateCurrentUserDBO
import com.obvora.internal.data.room.user.models.PulsateUserDataDBO

import javax.inject.Inject
import javax.inject.Singleton

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

@Singleton
class PulsateGetUserData @Inject constructor(
    private val repo: PulsateUserRepo,
    private val userDataMutex: Mutex,
    private val scope: CoroutineScope,
    private val handler: CoroutineExceptionHandler
) {
    suspend operator fun invoke(): PulsateUserDataDBO {
        return scope.async(handler) {

            userDataMutex.withLock {
                var activeUserAlias = repo.getActiveUserAlias()
                if(activeUserAlias == null) {
                    activeUserAlias = PulsateCurrentUserDBO()
                    repo.setActiveUserAlias(activeUserAlias)
                }
                // The non-null assertion throws when no data is stored for the alias, and await()
                // rethrows that failure to the caller.
                return@withLock repo.getUserData(activeUserAlias)!!
            }

        }.await()
    }
}
