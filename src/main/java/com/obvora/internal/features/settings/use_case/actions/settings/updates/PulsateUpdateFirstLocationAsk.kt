package com.obvora.internal.features.settings.use_case.actions.settings.updates

import com.obvora.internal.data.room.settings.models.PulsateSettingsDBO
import com.obvora.internal.util.PulsateUpdateAction

/**
 * This class is part of the [PulsateSettingsDBO] object modification.
 *
 * @param value modification value
 */
internal class PulsateUpdateFirstLocationAsk(val value: Boolean) :
    PulsateUpdateAction<PulsateSettingsDBO> {

    /**
     * Writes the value straight into the settings object passed in. Nothing is saved here; the
     * caller keeps or drops the change.
     */
    override fun update(dbo: PulsateSettingsDBO) {
        dbo.isFirstLocationPermissionAsk = value
    }
}
