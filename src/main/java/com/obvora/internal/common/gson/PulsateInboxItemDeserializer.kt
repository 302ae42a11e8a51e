/*
 * Reads a feed item by its type field, turning card into the card DTO and every other value into
 * the talk DTO, each delegated back to the Gson context.
 */
package com.obvora.internal.common.gson

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonParseException
import com.obvora.internal.data.network.dto.response.feed.card.PulsateFeedItemDTO
import com.obvora.internal.data.network.dto.response.feed.card.PulsateFeedItemDTOCard
import com.obvora.internal.data.network.dto.response.feed.card.PulsateFeedItemDTOTalk

import java.lang.reflect.Type

internal class PulsateInboxItemDeserializer : JsonDeserializer<PulsateFeedItemDTO> {

    @Throws(JsonParseException::class)
    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): PulsateFeedItemDTO {
        val jsonObject = json.asJsonObject
        // A missing type key makes this line throw, because get returns null. Only the exact
        // string card selects the card DTO.
        val itemTypeId = jsonObject["type"].asString
        return if (itemTypeId == "card") {
            context.deserialize(jsonObject, PulsateFeedItemDTOCard::class.java)!!
        } else {
            context.deserialize(jsonObject, PulsateFeedItemDTOTalk::class.java)!!
        }
    }
}
