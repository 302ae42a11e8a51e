/*
 * Builds the logout request body from the settings guid and the user alias. Because it is a
 * stateless object, one shared instance serves every logout call.
 */
package com.obvora.internal.data

import com.obvora.internal.data.network.dto.request.PulsateLogoutBody
import com.obvora.internal.data.room.settings.models.PulsateSettingsDBO
import com.obvora.internal.data.room.user.models.PulsateUserDataDBO
import io.reactivex.rxjava3.functions.BiFunction

/**
 * Called to construct the [PulsateLogoutBody] in the [PulsateDataManager.logoutCurrentUser]
 */
internal object LogoutBodyFunction : BiFunction<PulsateSettingsDBO, PulsateUserDataDBO,
        PulsateLogoutBody> {
    override fun apply(settingsDBO: PulsateSettingsDBO,
                       userDataDBO: PulsateUserDataDBO): PulsateLogoutBody {
        // The alias is copied as is, so an empty alias is still part of the logout body.
        return PulsateLogoutBody(
            settingsDBO.guid,
            userDataDBO.alias
        )
    }
}
