/*
 * Carries one card side's type, position and attribute list from JSON into a PulsateCardFrontBack.
 */
package com.obvora.internal.data.network.dto.response.feed.card.part

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.obvora.internal.data.model.feed.cards.parts.PulsateCardFrontBack
import com.obvora.internal.data.network.dto.response.feed.card.part.attrs.PulsateCardAttrsDTO
import com.obvora.internal.data.network.dto.response.feed.card.part.attrs.asDomainModel

data class PulsateCardFrontBackDTO(

    @Expose
    @SerializedName("type")
    var type: String? = null,

    @Expose
    @SerializedName("position")
    var position: Int? = null,

    @Expose
    @SerializedName("attrs")
    var attrs: List<PulsateCardAttrsDTO>? = null,

    ) {


    /**
     * A null type becomes empty, a null position becomes 0 and a null attrs list becomes an empty
     * list. Attrs that are present go through the imported list extension asDomainModel.
     */
    fun asDomainModel() = PulsateCardFrontBack(
        type = type.orEmpty(),
        position = position ?: 0,
        attrs = attrs?.asDomainModel() ?: arrayListOf(),
    )
}
