package com.obvora.internal.pulsate

import com.obvora.internal.common.PulsateResource
import com.obvora.internal.data.PulsateDataManager
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.rx3.awaitFirstOrNull

/**
 * Suspending forms of the data manager's Rx calls, for the session use cases.
 */
@Singleton
internal class PulsateManagerCoroutineHelper @Inject constructor(
    private val pulsateDataManager: PulsateDataManager
) {

    /**
     * Sends the logout of the current user and waits for the answer: Success(true) once the
     * server has answered, Error with the failure otherwise.
     */
    suspend fun awaitLogoutCurrentUser(): PulsateResource<Boolean> {
        return try {
            // Completing without an item also counts as success; the emitted value itself is never
            // used.
            pulsateDataManager.logoutCurrentUser().awaitFirstOrNull()
            PulsateResource.Success(true)
        } catch (e: Throwable) {
            // Any Throwable lands here, cancellation included, and is returned rather than
            // rethrown.
            PulsateResource.Error(e)
        }
    }
}
