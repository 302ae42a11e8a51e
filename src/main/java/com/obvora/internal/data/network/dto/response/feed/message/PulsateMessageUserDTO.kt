/*
 * Holds a message user's avatar and full name as read from JSON. It converts them to
 * PulsateMessageUser and turns any missing value into an empty string. PulsateMessageDTO calls
 * asDomainModel only when its user is present.
 */
package com.obvora.internal.data.network.dto.response.feed.message

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.obvora.internal.data.model.feed.messages.PulsateMessageUser

data class PulsateMessageUserDTO(
    @Expose
    @SerializedName("avatar")
    var avatar: String? = null,
    @Expose
    @SerializedName("fullname")
    var fullname: String? = null
) {
    fun asDomainModel(): PulsateMessageUser {

        return PulsateMessageUser(
            avatar = avatar ?: "",
            fullname = fullname ?: ""
        )
    }
}
