package com.obvora.internal.features.settings.use_case.actions.internal_settings.updates

import com.obvora.internal.data.room.settings.models.PulsateInternalSettingsDBO
import com.obvora.internal.util.PulsateUpdateAction

/**
 * Sets the ban length on the internal settings; zero or negative input never reaches the field, so
 * a stored duration is always positive.
 */
internal class PulsateUpdateBanDuration(
    val value: Long
) : PulsateUpdateAction<PulsateInternalSettingsDBO> {

    override fun update(dbo: PulsateInternalSettingsDBO) {
        if (value > 0) {
            dbo.banDurationMillis = value
        } else {
            // Fall back to a 5 minute ban when no positive duration is given
            dbo.banDurationMillis = 300000L
        }
    }

}
