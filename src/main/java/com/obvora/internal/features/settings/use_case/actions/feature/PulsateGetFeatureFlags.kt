/*
 * Reads the stored feature flags through the settings repository on the injected scope, under the
 * injected mutex so the read does not overlap other work locking the same Mutex instance, and
 * suspends the caller until it completes.
 */
package com.obvora.internal.features.settings.use_case.actions.feature

import com.obvora.internal.data.room.settings.PulsateSettingsRepo
import com.obvora.internal.data.room.settings.models.PulsateFeatureFlagsDBO
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

@Singleton
class PulsateGetFeatureFlags @Inject constructor(
    private val repo: PulsateSettingsRepo,
    private val mutex: Mutex,
    private val scope: CoroutineScope,
    private val handler: CoroutineExceptionHandler
) {
    suspend operator fun invoke(): PulsateFeatureFlagsDBO? {
        val task = scope.async(context = handler) {
            mutex.withLock {
                repo.getPulsateFeatureFlags()
            }
        }
        // Rethrows any failure from the read; yields null when the repository returns null.
        val result = task.await()
        return result
    }
}
