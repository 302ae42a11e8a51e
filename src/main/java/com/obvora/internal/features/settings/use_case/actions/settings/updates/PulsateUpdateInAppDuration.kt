package com.obvora.internal.features.settings.use_case.actions.settings.updates

import com.obvora.internal.data.room.settings.models.PulsateSettingsDBO
import com.obvora.internal.util.PulsateUpdateAction

/**
 * This class is part of the [PulsateSettingsDBO] object modification.
 *
 * @param value modification value
 */
internal class PulsateUpdateInAppDuration(val value: Int) :
    PulsateUpdateAction<PulsateSettingsDBO> {

    /**
     * Stores the given Int as the in-app duration with no range check, so zero or negative values
     * pass through as they are.
     */
    override fun update(dbo: PulsateSettingsDBO) {
        dbo.inAppDuration = value
    }
}
