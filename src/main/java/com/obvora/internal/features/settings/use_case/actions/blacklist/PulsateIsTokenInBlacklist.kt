/*
 * Reports synchronously whether an access token is blacklisted by querying the repository
 * directly.
 */
package com.obvora.internal.features.settings.use_case.actions.blacklist

import com.obvora.internal.data.room.settings.PulsateSettingsRepo
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class PulsateIsTokenInBlacklist @Inject constructor(
    private val repo: PulsateSettingsRepo,
) {
    /**
     * Takes no mutex, so a launched insert or delete that has not yet run is not reflected.
     */
    operator fun invoke(apiAccessToken: String): Boolean
    {
        return repo.isAccessTokenBlacklisted(apiAccessToken)
    }
}
