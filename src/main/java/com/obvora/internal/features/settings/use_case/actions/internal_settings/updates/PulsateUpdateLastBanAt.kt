/*
 * Sets the last-ban timestamp on an internal settings object to the fixed value given at
 * construction, without any check.
 */
package com.obvora.internal.features.settings.use_case.actions.internal_settings.updates

import com.obvora.internal.data.room.settings.models.PulsateInternalSettingsDBO
import com.obvora.internal.util.PulsateUpdateAction

internal class PulsateUpdateLastBanAt(
    val value: Long
) : PulsateUpdateAction<PulsateInternalSettingsDBO> {

    override fun update(dbo: PulsateInternalSettingsDBO) {
        dbo.lastBanAt = value
    }

}
