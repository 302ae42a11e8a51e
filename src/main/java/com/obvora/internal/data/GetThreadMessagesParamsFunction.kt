/*
 * Builds the query map for loading a thread's messages. It holds the settings guid, the campaign
 * guid under one of two keys, and the alias when one is present.
 */
package com.obvora.internal.data

import com.obvora.internal.data.room.settings.models.PulsateSettingsDBO
import com.obvora.internal.data.room.user.models.PulsateUserDataDBO
import io.reactivex.rxjava3.functions.BiFunction
import java.util.HashMap

/**
 * Called to construct the request parameters for a get thread messages request
 */
internal class GetThreadMessagesParamsFunction(
    private val isTalk: Boolean,
    private val campaignGuid: String) :
        BiFunction<PulsateSettingsDBO, PulsateUserDataDBO, Map<String, String>> {
    override fun apply(
        pulsateSettingsDBO: PulsateSettingsDBO, pulsateUserDataDBO: PulsateUserDataDBO
    ): Map<String, String> {
        val requestParams = HashMap<String, String>()
        requestParams["guid"] = pulsateSettingsDBO.guid
        // isTalk picks the key. True sends the guid as talk_guid and false sends it as
        // campaign_guid, so exactly one of the two is ever set.
        if (isTalk) {
            requestParams["talk_guid"] = campaignGuid
        } else {
            requestParams["campaign_guid"] = campaignGuid
        }
        // With an empty alias the map has only two entries, for example guid and talk_guid.
        if (pulsateUserDataDBO.alias.isNotEmpty()) {
            requestParams["alias"] = pulsateUserDataDBO.alias
        }
        return requestParams
    }
}
