package com.obvora.internal.features.settings.use_case.actions.internal_settings.updates

import com.obvora.internal.data.room.settings.models.PulsateInternalSettingsDBO
import com.obvora.internal.util.PulsateUpdateAction

/**
 * Sets the per-minute request limit; zero or negative input is replaced by the default, so the
 * stored limit is always positive.
 */
internal class PulsateUpdateRequestLimit(
    val value: Int
) : PulsateUpdateAction<PulsateInternalSettingsDBO> {

    override fun update(dbo: PulsateInternalSettingsDBO) {
        if (value > 0) {
            dbo.requestPerMinLimit = value
        } else {
            // Fall back to 60 requests per minute when no positive limit is given
            dbo.requestPerMinLimit = 60
        }
    }

}
