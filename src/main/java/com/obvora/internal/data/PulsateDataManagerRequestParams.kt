/*
 * Builds a string map of request parameters from stored settings, user data and a location fixed
 * at construction.
 */
package com.obvora.internal.data

import android.location.Location

import com.obvora.internal.data.room.settings.models.PulsateSettingsDBO
import com.obvora.internal.data.room.user.models.PulsateUserDataDBO

import io.reactivex.rxjava3.functions.BiFunction

internal class PulsateDataManagerRequestParams constructor(
    private val location: Location
) : BiFunction<PulsateSettingsDBO, PulsateUserDataDBO, Map<String, String>> {
    override fun apply(
        settingData: PulsateSettingsDBO,
        userData: PulsateUserDataDBO
    ): Map<String, String> {
        val headers = HashMap<String, String>()
        headers["guid"] = settingData.guid
        // Coordinates are written as a bracketed pair, so latitude 51.5 and longitude -0.12 give
        // "[51.5,-0.12]".
        headers["current_location"] = "[${location.latitude},${location.longitude}]"
        // The alias key is left out only when the alias is empty, so a whitespace-only alias is
        // still sent.
        if (userData.alias.isNotEmpty()) {
            headers["alias"] = userData.alias
        }
        headers["localization_data"] = "true"

        return headers
    }

}
