/*
 * Holds a card user's avatar and fullname as parsed by Gson and converts them into the domain
 * PulsateCardUser.
 */
package com.obvora.internal.data.network.dto.response.feed.card.part

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.obvora.internal.data.model.feed.cards.parts.PulsateCardUser

data class PulsateCardUserDTO(
    @SerializedName("avatar") @Expose
    var avatar: String? = null,

    @SerializedName("fullname") @Expose
    var fullname: String? = null
) {

    /**
     * A null or absent JSON field becomes an empty string, so the domain object never receives
     * null for either field.
     */
    fun asDomainModel() = PulsateCardUser(
        avatar = avatar ?: "",
        fullname = fullname ?: ""
    )
}
