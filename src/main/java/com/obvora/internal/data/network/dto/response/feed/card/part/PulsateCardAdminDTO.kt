/*
 * Holds an admin's job title, name and avatar as read from JSON and turns them into a
 * PulsateCardAdmin, with any missing value becoming an empty string.
 */
package com.obvora.internal.data.network.dto.response.feed.card.part

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.obvora.internal.data.model.feed.cards.parts.PulsateCardAdmin

data class PulsateCardAdminDTO(

    @Expose
    @SerializedName("job_title")
    var jobTitle: String? = null,

    @Expose
    @SerializedName("name")
    var name: String? = null,

    @Expose
    @SerializedName("avatar")
    var avatar: String? = null,

    ) {
    fun asDomainModel() = PulsateCardAdmin(
        jobTitle = jobTitle.orEmpty(),
        name = name.orEmpty(),
        avatar = avatar.orEmpty(),
    )

}
