/*
 * Applies one settings change as a fire-and-forget read-modify-write: the current row is loaded,
 * one field is set from a string value, and the whole row is written back. The work runs in the
 * injected scope while holding the mutex. When that lock is shared, two concurrent updates cannot
 * overwrite each other's change, and a PulsateGetSettings call waits until the write completes.
 */
package com.obvora.internal.features.settings.use_case.actions

import com.obvora.internal.PulsateProvider
import com.obvora.internal.data.room.settings.PulsateSettingsRepo
import com.obvora.internal.features.settings.use_case.PulsateSettingsField
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

@Singleton
internal class PulsateUpdateSettings @Inject constructor(
    private val repo: PulsateSettingsRepo,
    private val mutex: Mutex,
    private val scope: CoroutineScope,
    private val handler: CoroutineExceptionHandler
) {
    /**
     * Returns at once; the caller cannot tell when or whether the write happened.
     */
    operator fun invoke(key: PulsateSettingsField?, value: String) {
        scope.launch(handler) {
            mutex.withLock {
                val settings = repo.getSettings()
                when (key) {
                    PulsateSettingsField.UPDATE_APP_ID -> settings.appId = value
                    PulsateSettingsField.UPDATE_APP_KEY -> settings.apiKey = value
                    // Boolean fields become true only for the exact string "true"; any other
                    // value, such as "True" or "1", stores false.
                    PulsateSettingsField.UPDATE_SESSION_START -> settings.sessionStart = value == "true"
                    PulsateSettingsField.UPDATE_NEW_THREAD_BTN -> settings.isNewThreadBtnEnabled = value == "true"
                    PulsateSettingsField.UPDATE_USE_INITIALS -> settings.useInitialsForUserAvatar = value == "true"
                    PulsateSettingsField.UPDATE_USE_INBOX_RIGHT_BTN -> settings.isInboxRightBtnEnabled = value == "true"
                    PulsateSettingsField.UPDATE_MICROFENCING -> settings.isMicrofencingEnabled = value == "true"
                    PulsateSettingsField.UPDATE_SERVER_URL -> settings.serverUrl = value
                    PulsateSettingsField.UPDATE_FIRST_LOCATION_ASK -> settings.isFirstLocationPermissionAsk = value == "true"
                    PulsateSettingsField.UPDATE_TEST_MODE -> settings.isTestMode = value == "true"

                    // A non-numeric value such as "abc" makes toInt throw; the error is reported,
                    // the old duration stays, and the row is still written back below.
                    PulsateSettingsField.UPDATE_IN_APP_DURATION -> try {
                        settings.inAppDuration = value.toInt()
                    } catch (e: Exception) {
                        PulsateProvider.getDI().pulsateNewRelicManager().caughtException(e)
                    }

                    PulsateSettingsField.UPDATE_LAST_SESSION_START -> try {
                        settings.lastSessionStartMillis = value.toLong()
                    } catch (e: Exception) {
                        PulsateProvider.getDI().pulsateNewRelicManager().caughtException(e)
                    }

                    // A null key changes nothing, but the unchanged row is still written back.
                    null -> Unit
                }
                repo.updateSettings(settings)
            }
        }
    }
}
