/*
 * Writes feature flags through the settings repository in a coroutine started on the injected
 * scope, holding the injected mutex so the write does not overlap other work locking the same
 * Mutex instance.
 */
package com.obvora.internal.features.settings.use_case.actions.feature

import com.obvora.internal.data.room.settings.PulsateSettingsRepo
import com.obvora.internal.data.room.settings.models.PulsateFeatureFlagsDBO
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

@Singleton
class PulsateInsertFeatureFlags @Inject constructor(
    private val repo: PulsateSettingsRepo,
    private val mutex: Mutex,
    private val scope: CoroutineScope,
    private val handler: CoroutineExceptionHandler,
) {
    /**
     * Returns without waiting, so the write may still be pending afterwards, and its failures
     * never reach the caller.
     */
    operator fun invoke(pulsateFeatureFlagsDBO: PulsateFeatureFlagsDBO) {
        scope.launch(context = handler) {
            mutex.withLock {
                repo.insertFeatureFlags(pulsateFeatureFlagsDBO)
            }
        }
    }
}
