/*
 * Builds the query map for fetching one inbox item. It takes the guid from the settings,
 * item[guid] and item[type] from the constructor, and alias only when the user has one. The
 * bracketed keys are literal map keys, and each call returns a new HashMap.
 */
package com.obvora.internal.data

import com.obvora.internal.data.room.settings.models.PulsateSettingsDBO
import com.obvora.internal.data.room.user.models.PulsateUserDataDBO
import io.reactivex.rxjava3.functions.BiFunction
import java.util.HashMap

/**
 * Called to construct the request parameters for a get inbox item request
 */
internal class GetInboxItemParamsFunction(
    private val itemGuid: String, private val type: String) :
    BiFunction<PulsateSettingsDBO, PulsateUserDataDBO, Map<String, String>> {
    override fun apply(
        pulsateSettingsDBO: PulsateSettingsDBO, pulsateUserDataDBO: PulsateUserDataDBO
    ): Map<String, String> {
        val requestParams = HashMap<String, String>()
        requestParams["guid"] = pulsateSettingsDBO.guid
        requestParams["item[guid]"] = itemGuid
        requestParams["item[type]"] = type
        // An empty alias is skipped, so a user without an alias yields a map of exactly three
        // entries.
        if (pulsateUserDataDBO.alias.isNotEmpty()) {
            requestParams["alias"] = pulsateUserDataDBO.alias
        }
        return requestParams
    }
}
