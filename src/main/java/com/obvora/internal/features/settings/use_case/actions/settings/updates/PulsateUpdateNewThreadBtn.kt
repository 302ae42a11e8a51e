package com.obvora.internal.features.settings.use_case.actions.settings.updates

import com.obvora.internal.data.room.settings.models.PulsateSettingsDBO
import com.obvora.internal.util.PulsateUpdateAction

/**
 * This class is part of the [PulsateSettingsDBO] object modification.
 *
 * @param value modification value
 */
internal class PulsateUpdateNewThreadBtn(val value: Boolean) :
    PulsateUpdateAction<PulsateSettingsDBO> {

    /**
     * Sets the new-thread button flag on the settings object passed in. The caller decides when
     * and whether the object is saved.
     */
    override fun update(dbo: PulsateSettingsDBO) {
        dbo.isNewThreadBtnEnabled = value
    }
}
