/*
 * Reads the stored settings row while holding the injected mutex, so when PulsateUpdateSettings
 * gets the same Mutex instance, a read waits for any update that is already writing.
 */
package com.obvora.internal.features.settings.use_case.actions

import com.obvora.internal.data.room.settings.PulsateSettingsRepo
import com.obvora.internal.data.room.settings.models.PulsateSettingsDBO
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

@Singleton
internal class PulsateGetSettings @Inject constructor(
    private val repo: PulsateSettingsRepo,
    private val mutex: Mutex,
    private val scope: CoroutineScope,
    private val handler: CoroutineExceptionHandler
) {
    suspend operator fun invoke(): PulsateSettingsDBO {
        // Runs the read in the injected scope with the handler attached and suspends the caller
        // until it finishes; await rethrows a getSettings failure to the caller.
        return scope.async(handler) {
            mutex.withLock { repo.getSettings() }
        }.await()
    }
}
