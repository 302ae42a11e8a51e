/*
 * Reads the stored settings inside the injected scope while holding the injected mutex, and
 * suspends the caller until that read finishes.
 */
package com.obvora.internal.features.settings.use_case.actions.settings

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
class PulsateGetSettings @Inject constructor(
    private val repo: PulsateSettingsRepo,
    private val mutex: Mutex,
    private val scope: CoroutineScope,
    private val handler: CoroutineExceptionHandler
) {

    suspend operator fun invoke(): PulsateSettingsDBO {
        val asyncTask = scope.async(handler) {
            // The lock stops this read from interleaving with any read-modify-write that locks the
            // same Mutex instance.
            mutex.withLock {
                repo.getSettings()
            }
        }

        return asyncTask.await()
    }

}
