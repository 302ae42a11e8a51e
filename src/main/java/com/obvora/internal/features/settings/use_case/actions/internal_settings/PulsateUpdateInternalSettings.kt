/*
 * Applies a caller-supplied change to the stored internal settings as a locked read-modify-write,
 * launched on the injected scope so the caller returns without waiting.
 */
package com.obvora.internal.features.settings.use_case.actions.internal_settings

import com.obvora.internal.data.room.settings.PulsateSettingsRepo
import com.obvora.internal.data.room.settings.models.PulsateInternalSettingsDBO
import com.obvora.internal.util.PulsateUpdateAction
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

@Singleton
class PulsateUpdateInternalSettings
@Inject constructor(
	private val repo: PulsateSettingsRepo,
	private val mutex: Mutex,
	private val scope: CoroutineScope,
	private val handler: CoroutineExceptionHandler
) {
	operator fun invoke(updateAction: PulsateUpdateAction<PulsateInternalSettingsDBO>) {
		scope.launch(handler) {
			// Holding the lock across both the read and the write stops concurrent updates from
			// overwriting each other's changes.
			mutex.withLock {
				val currentSettings = repo.getInternalSettings()
				// The return value of update is ignored, so only changes made to currentSettings
				// itself are saved.
				updateAction.update(currentSettings)
				repo.updateInternalSettings(currentSettings)
			}
		}
	}
}
