/*
 * Holds an admin's profile fields parsed by Gson and converts them to PulsateMessageAdmin. Any
 * field that is absent or null in the JSON becomes an empty string. The fields are private, so
 * asDomainModel is the only way to read them.
 */
package com.obvora.internal.data.network.dto.response.feed.message

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.obvora.internal.data.model.feed.messages.PulsateMessageAdmin

data class PulsateMessageAdminDTO(
    @Expose
    @SerializedName("job_title")
    private var jobTitle: String? = null,
    @Expose
    @SerializedName("name")
    private var name: String? = null,
    @Expose
    @SerializedName("username")
    private var username: String? = null,
    @Expose
    @SerializedName("avatar")
    private var avatar: String? = null
) {
    fun asDomainModel(): PulsateMessageAdmin {
        return PulsateMessageAdmin(
            jobTitle = jobTitle ?: "",
            name = name ?: "",
            username = username ?: "",
            avatar = avatar ?: ""
        )
    }
}
