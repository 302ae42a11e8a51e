/*
 * Applies a caller-supplied update action to the stored settings as a locked read-modify-write,
 * launched in the injected scope.
 */
package com.obvora.internal.features.settings.use_case.actions.settings

import com.obvora.internal.data.room.settings.PulsateSettingsRepo
import com.obvora.internal.data.room.settings.models.PulsateSettingsDBO
import com.obvora.internal.util.PulsateUpdateAction

import javax.inject.Inject
import javax.inject.Singleton

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

@Singleton
class PulsateUpdateSettings @Inject constructor(
    private val repo: PulsateSettingsRepo,
    private val mutex: Mutex,
    private val scope: CoroutineScope,
    private val handler: CoroutineExceptionHandler
) {

    /**
     * Returns at once without waiting, so callers cannot tell when the update has been written.
     */
    operator fun invoke(
        updateAction: PulsateUpdateAction<PulsateSettingsDBO>
    ) {
        scope.launch(handler) {
            // Holding the lock across read, mutate and write stops two updates on the same Mutex
            // from overwriting each other.
            mutex.withLock {
                with(repo) {
                    val settings = getSettings()
                    updateAction.update(settings)
                    updateSettings(settings)
                }
            }
        }
    }

}
