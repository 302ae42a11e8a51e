/*
 * Builds the query map for a get data request from the settings guid, the user alias and a
 * location fixed at construction. The map always holds guid, current_location and
 * localization_data, and holds alias only when it is not empty.
 */
package com.obvora.internal.data

import android.location.Location
import com.obvora.internal.data.room.settings.models.PulsateSettingsDBO
import com.obvora.internal.data.room.user.models.PulsateUserDataDBO
import io.reactivex.rxjava3.functions.BiFunction
import java.util.HashMap

/**
 * Called to construct the request parameters for a get data request
 */
internal class GetDataParamsFunction(private val location: Location) :
    BiFunction<PulsateSettingsDBO, PulsateUserDataDBO,
            Map<String, String>> {
    override fun apply(
        pulsateSettingsDBO: PulsateSettingsDBO, pulsateUserDataDBO: PulsateUserDataDBO
    ): Map<String, String> {
        val requestParams = HashMap<String, String>()
        requestParams["guid"] = pulsateSettingsDBO.guid
        // Joins the coordinates in Double's default string form, so latitude 51.5 and longitude
        // -0.12 give "[51.5,-0.12]".
        requestParams["current_location"] = "[" +
                location.latitude +
                "," +
                location.longitude + "]"
        // An empty alias is left out of the map entirely rather than sent as an empty value.
        if (pulsateUserDataDBO.alias.length > 0) requestParams["alias"] = pulsateUserDataDBO.alias
        requestParams["localization_data"] = "true"
        return requestParams
    }
}
