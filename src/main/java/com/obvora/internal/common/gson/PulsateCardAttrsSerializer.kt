/*
 * Writes a card-attribute DTO by switching on its type string and asking the Gson context to
 * serialize it as the matching concrete class. Any unlisted type value is written through the
 * empty DTO class.
 */
package com.obvora.internal.common.gson

import com.google.gson.JsonElement
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import com.obvora.internal.data.network.dto.response.feed.card.part.attrs.PulsateCardAdminHeaderWithMessageAttrsDTO
import com.obvora.internal.data.network.dto.response.feed.card.part.attrs.PulsateCardAttrsDTO
import com.obvora.internal.data.network.dto.response.feed.card.part.attrs.PulsateCardCallToActionAttrsDTO
import com.obvora.internal.data.network.dto.response.feed.card.part.attrs.PulsateCardHeadlineAttrsDTO
import com.obvora.internal.data.network.dto.response.feed.card.part.attrs.PulsateCardImageAttrsDTO
import com.obvora.internal.data.network.dto.response.feed.card.part.attrs.PulsateCardTableAttrsDTO
import com.obvora.internal.data.network.dto.response.feed.card.part.attrs.PulsateEmptyAttrsDTO

import java.lang.reflect.Type

internal class PulsateCardAttrsSerializer : JsonSerializer<PulsateCardAttrsDTO> {

    override fun serialize(
        src: PulsateCardAttrsDTO,
        typeOfSrc: Type,
        context: JsonSerializationContext
    ): JsonElement {
        // Passing a concrete subclass as the type makes Gson look up the adapter for that class
        // rather than for PulsateCardAttrsDTO. For example, type image is written with
        // PulsateCardImageAttrsDTO's adapter, and text maps to the headline DTO.
        return when (src.type) {
            "call_to_action" -> {
                context.serialize(src, PulsateCardCallToActionAttrsDTO::class.java)
            }

            "text" -> {
                context.serialize(src, PulsateCardHeadlineAttrsDTO::class.java)
            }

            "image" -> {
                context.serialize(src, PulsateCardImageAttrsDTO::class.java)
            }

            "table" -> {
                context.serialize(src, PulsateCardTableAttrsDTO::class.java)
            }

            "admin_header_with_message" -> {
                context.serialize(src, PulsateCardAdminHeaderWithMessageAttrsDTO::class.java)
            }

            else -> context.serialize(src, PulsateEmptyAttrsDTO::class.java)
        }
    }
}
