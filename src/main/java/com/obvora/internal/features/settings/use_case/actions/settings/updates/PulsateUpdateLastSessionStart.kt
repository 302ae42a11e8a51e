package com.obvora.internal.features.settings.use_case.actions.settings.updates

import com.obvora.internal.data.room.settings.models.PulsateSettingsDBO
import com.obvora.internal.util.PulsateUpdateAction

/**
 * This class is part of the [PulsateSettingsDBO] object modification.
 *
 * @param value modification value
 */
internal class PulsateUpdateLastSessionStart(val value: Long) :
    PulsateUpdateAction<PulsateSettingsDBO> {

    /**
     * Stores the given Long as the last session start in milliseconds, with no check that it is
     * positive or later than before.
     */
    override fun update(dbo: PulsateSettingsDBO) {
        dbo.lastSessionStartMillis = value
    }
}
