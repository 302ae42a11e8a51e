/*
 * Carries a feed card image's name, layout, URL and size as parsed from JSON, all nullable, and
 * maps them to the non-null domain model.
 */
package com.obvora.internal.data.network.dto.response.feed.card.part.attrs

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.obvora.internal.data.model.feed.cards.parts.attrs.PulsateCardImageAttrs

data class PulsateCardImageAttrsDTO(
    @Expose
    @SerializedName("name")
    var name: String? = null,

    @Expose
    @SerializedName("layout")
    var layout: String? = null,

    @Expose
    @SerializedName("image_url")
    var imageUrl: String? = null,

    @Expose
    @SerializedName("width")
    var width: Int? = null,

    @Expose
    @SerializedName("height")
    var height: Int? = null
) : PulsateCardAttrsDTO("image") {

    /**
     * Missing strings become "" and missing dimensions become 0, so
     * {"image_url":"a.png","width":320} gives width 320, height 0, and an empty name and layout.
     */
    fun asDomainModel(): PulsateCardImageAttrs {
        return PulsateCardImageAttrs(
            name = name.orEmpty(),
            layout = layout.orEmpty(),
            imageUrl = imageUrl.orEmpty(),
            width = width ?: 0,
            height = height ?: 0,
        )
    }
}
