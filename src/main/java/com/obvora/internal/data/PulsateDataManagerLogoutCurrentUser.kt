/*
 * Builds the logout request body from the stored settings guid and the current user's alias. As a
 * stateless object, the one instance can serve as the combiner in any zip of the settings and user
 * data sources.
 */
package com.obvora.internal.data

import com.obvora.internal.data.network.dto.request.PulsateLogoutBody
import com.obvora.internal.data.room.settings.models.PulsateSettingsDBO
import com.obvora.internal.data.room.user.models.PulsateUserDataDBO

import io.reactivex.rxjava3.functions.BiFunction

internal object PulsateDataManagerLogoutCurrentUser: BiFunction<PulsateSettingsDBO, PulsateUserDataDBO, PulsateLogoutBody> {
    override fun apply(
        pulsateSettingsDBO: PulsateSettingsDBO,
        pulsateUserDataDBO: PulsateUserDataDBO
    ): PulsateLogoutBody {
        return PulsateLogoutBody(
            guid = pulsateSettingsDBO.guid,
            alias = pulsateUserDataDBO.alias
        )
    }

}
