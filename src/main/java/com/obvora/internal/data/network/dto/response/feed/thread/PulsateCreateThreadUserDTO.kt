/*
 * Maps the nested user object of a thread response, with its avatar and fullname, to
 * PulsateCreateThreadUser, turning either missing value into an empty string.
 */
package com.obvora.internal.data.network.dto.response.feed.thread

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.obvora.internal.data.model.feed.thread.PulsateCreateThreadUser

data class PulsateCreateThreadUserDTO(
    @SerializedName("avatar")
    @Expose
    var avatar: String? = null,
    @SerializedName("fullname")
    @Expose
    var fullname: String? = null,
) {
    fun asDomainModel() = PulsateCreateThreadUser(
        avatar = avatar ?: "",
        fullname = fullname ?: ""
    )
}
