/*
 * Chooses a concrete card-attribute DTO for Gson by checking which marker key the JSON object
 * holds. It then hands the same object back to the context to be deserialized as that subtype.
 * Selection here depends only on which fields are present, while the serializer in this package
 * chooses by the type string instead.
 */
package com.obvora.internal.common.gson

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonParseException
import com.obvora.internal.data.network.dto.response.feed.card.part.attrs.PulsateCardAdminHeaderWithMessageAttrsDTO
import com.obvora.internal.data.network.dto.response.feed.card.part.attrs.PulsateCardAttrsDTO
import com.obvora.internal.data.network.dto.response.feed.card.part.attrs.PulsateCardCallToActionAttrsDTO
import com.obvora.internal.data.network.dto.response.feed.card.part.attrs.PulsateCardHeadlineAttrsDTO
import com.obvora.internal.data.network.dto.response.feed.card.part.attrs.PulsateCardImageAttrsDTO
import com.obvora.internal.data.network.dto.response.feed.card.part.attrs.PulsateCardTableAttrsDTO
import com.obvora.internal.data.network.dto.response.feed.card.part.attrs.PulsateEmptyAttrsDTO

import java.lang.reflect.Type

internal class PulsateCardAttrsDeserializer : JsonDeserializer<PulsateCardAttrsDTO> {

    @Throws(JsonParseException::class)
    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): PulsateCardAttrsDTO {
        // asJsonObject throws IllegalStateException for arrays and primitives, so only JSON
        // objects reach the key checks below.
        val jsonObject = json.asJsonObject
        // The checks run top to bottom and the first match wins. An object carrying both admin and
        // text becomes the admin header DTO, and one with none of the five keys falls back to the
        // empty DTO.
        return when {
            jsonObject.has("admin") -> {
                context.deserialize(
                    jsonObject,
                    PulsateCardAdminHeaderWithMessageAttrsDTO::class.java
                )!!
            }

            jsonObject.has("text") -> {
                context.deserialize(jsonObject, PulsateCardHeadlineAttrsDTO::class.java)!!
            }

            jsonObject.has("image_url") -> {
                context.deserialize(jsonObject, PulsateCardImageAttrsDTO::class.java)!!
            }

            jsonObject.has("rows") -> {
                context.deserialize(jsonObject, PulsateCardTableAttrsDTO::class.java)!!
            }

            jsonObject.has("destination") -> {
                context.deserialize(jsonObject, PulsateCardCallToActionAttrsDTO::class.java)!!
            }

            else -> context.deserialize(jsonObject, PulsateEmptyAttrsDTO::class.java)!!
        }
    }
}
