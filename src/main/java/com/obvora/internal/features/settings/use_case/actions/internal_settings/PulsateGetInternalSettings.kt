/*
 * Reads the internal settings through the repository while holding the injected Mutex, so the read
 * waits for any locked update that uses the same Mutex, and the caller suspends until the result
 * arrives.
 */
package com.obvora.internal.features.settings.use_case.actions.internal_settings

import com.obvora.internal.data.room.settings.PulsateSettingsRepo
import com.obvora.internal.data.room.settings.models.PulsateInternalSettingsDBO
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

@Singleton
class PulsateGetInternalSettings
@Inject constructor(
	private val repo: PulsateSettingsRepo,
	private val mutex: Mutex,
	private val scope: CoroutineScope,
	private val handler: CoroutineExceptionHandler
) {
	suspend operator fun invoke(): PulsateInternalSettingsDBO {
		val asyncTask = scope.async(handler) {
			mutex.withLock {
				repo.getInternalSettings()
			}
		}
		// Any exception from the repository call is rethrown here to the caller.
		return asyncTask.await()
	}
}
