/*
 * Writes a feed item through the Gson context as either the card or the talk DTO class, chosen by
 * its type string.
 */
package com.obvora.internal.common.gson

import com.google.gson.JsonElement
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import com.obvora.internal.data.network.dto.response.feed.card.PulsateFeedItemDTO
import com.obvora.internal.data.network.dto.response.feed.card.PulsateFeedItemDTOCard
import com.obvora.internal.data.network.dto.response.feed.card.PulsateFeedItemDTOTalk

import java.lang.reflect.Type

internal class PulsateInboxItemSerializer : JsonSerializer<PulsateFeedItemDTO> {
    override fun serialize(
        src: PulsateFeedItemDTO,
        typeOfSrc: Type,
        context: JsonSerializationContext
    ): JsonElement {
        // Only an exact match on card picks the card DTO, and every other type value is written as
        // a talk item.
        return if (src.type == "card") {
            context.serialize(src, PulsateFeedItemDTOCard::class.java)!!
        } else {
            context.serialize(src, PulsateFeedItemDTOTalk::class.java)!!
        }
    }
}
