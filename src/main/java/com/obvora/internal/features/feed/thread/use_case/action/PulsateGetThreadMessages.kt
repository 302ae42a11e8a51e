/*
 * Singleton injected with the settings repository; its suspending invoke simply returns the
 * settings record that repository loads through getSettings.
 */
package com.obvora.internal.features.feed.thread.use_case.action

import com.obvora.internal.data.room.settings.PulsateSettingsRepo
import com.obvora.internal.data.room.settings.models.PulsateSettingsDBO

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
internal class PulsateGetThreadMessages @Inject constructor(
    private val repo: PulsateSettingsRepo
) {
    suspend operator fun invoke(): PulsateSettingsDBO = repo.getSettings()
}
