/*
 * Turns a feed message read from JSON into the PulsateMessage domain model, which holds no nulls.
 * Each absent value becomes an empty string or zero, and a missing admin or user becomes a
 * placeholder whose fields are all empty. The nested admin and user DTOs each convert themselves.
 */
package com.obvora.internal.data.network.dto.response.feed.message

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.obvora.internal.data.model.feed.messages.PulsateMessage
import com.obvora.internal.data.model.feed.messages.PulsateMessageAdmin
import com.obvora.internal.data.model.feed.messages.PulsateMessageUser
import com.obvora.internal.data.network.dto.response.feed.card.PulsateFeedItemDTO

/**
 * Every field is nullable because any key may be absent from the payload. The domain model is
 * built only in asDomainModel.
 */
data class PulsateMessageDTO(
    @Expose
    @SerializedName("content")
    var content: String? = null,
    @Expose
    @SerializedName("created_at")
    var createdAt: Long? = null,
    @Expose
    @SerializedName("sender")
    var sender: String? = null,
    @Expose
    @SerializedName("id")
    var id: String? = null,
    @Expose
    @SerializedName("company_name")
    var companyName: String? = null,
    @Expose
    @SerializedName("app_name")
    var appName: String? = null,
    @Expose
    @SerializedName("admin")
    var admin: PulsateMessageAdminDTO? = null,
    @Expose
    @SerializedName("user")
    var user: PulsateMessageUserDTO? = null
) : PulsateFeedItemDTO() {
    /**
     * Merges the fields inherited from the feed item base with this message's own fields. For
     * example, a payload without created_at or admin yields createdAt 0 and an admin built from
     * four empty strings.
     */
    override fun asDomainModel(): PulsateMessage {
        return PulsateMessage(
            guid = guid ?: "",
            inboxItemGuid = inboxItemGuid ?: "",
            type = type ?: "",
            lastInteractionAt = lastInteractionAt ?: 0,
            expiryAt = expiryAt ?: 0,
            userMessagesUnread = userMessagesUnread ?: 0,
            content = content ?: "",
            createdAt = createdAt ?: 0,
            sender = sender ?: "",
            id = id ?: "",
            companyName = companyName ?: "",
            appName = appName ?: "",
            admin = admin?.asDomainModel() ?: PulsateMessageAdmin("", "", "", ""),
            user = user?.asDomainModel() ?: PulsateMessageUser("", "")
        )
    }
}
