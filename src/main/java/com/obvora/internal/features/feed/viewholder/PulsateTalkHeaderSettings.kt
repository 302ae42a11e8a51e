/*
 * Suspending helper that returns whatever settings record the passed settings use cases load
 * through getSettings.
 */
package com.obvora.internal.features.feed.viewholder

import com.obvora.internal.data.room.settings.models.PulsateSettingsDBO
import com.obvora.internal.features.settings.use_case.PulsateSettingsUseCases

internal suspend fun getTalkHeaderSettings(settingsUseCase: PulsateSettingsUseCases): PulsateSettingsDBO = settingsUseCase.getSettings()
