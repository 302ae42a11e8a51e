/*
 * Reads a card headline's text from JSON and converts it to the domain model, turning a missing or
 * null text into an empty string.
 */
package com.obvora.internal.data.network.dto.response.feed.card.part.attrs

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.obvora.internal.data.model.feed.cards.parts.attrs.PulsateCardHeadlineAttrs

internal data class PulsateCardHeadlineAttrsDTO(
    @Expose
    @SerializedName("text")
    var text: String? = null
) : PulsateCardAttrsDTO("text") {

    fun asDomainModel(): PulsateCardHeadlineAttrs {
        return PulsateCardHeadlineAttrs(
            text = text.orEmpty(),
        )
    }
}
