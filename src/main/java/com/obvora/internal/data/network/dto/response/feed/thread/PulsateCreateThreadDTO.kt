/*
 * Turns a JSON thread-creation response into the domain PulsateCreateThread. Gson fills the
 * mutable, nullable fields by their serialized names, so an absent key leaves null. asDomainModel
 * then replaces each null it uses with a fallback. It hands the nested admin and user objects to
 * their own DTO mappers, or uses blank instances when they are absent.
 */
package com.obvora.internal.data.network.dto.response.feed.thread

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.obvora.internal.data.model.feed.thread.PulsateCreateThread
import com.obvora.internal.data.model.feed.thread.PulsateCreateThreadAdmin
import com.obvora.internal.data.model.feed.thread.PulsateCreateThreadUser

data class PulsateCreateThreadDTO(
    @SerializedName("category")
    @Expose
    var category: String? = null,
    @SerializedName("created_at")
    @Expose
    var createdAt: Long? = null,
    @SerializedName("guid")
    @Expose
    var guid: String? = null,
    @SerializedName("hidden")
    @Expose
    var hidden: Boolean? = null,
    @SerializedName("impressions_count")
    @Expose
    var impressionsCount: Int? = null,
    @SerializedName("last_message_id")
    @Expose
    var lastMessageId: String? = null,
    @SerializedName("last_message_sender")
    @Expose
    var lastMessageSender: String? = null,
    @SerializedName("subject")
    @Expose
    var subject: String? = null,
    @SerializedName("subscription_id")
    @Expose
    var subscriptionId: Any? = null,
    @SerializedName("uniq_impressions_count")
    @Expose
    var uniqImpressionsCount: Int? = null,
    @SerializedName("user_archived")
    @Expose
    var userArchived: Boolean? = null,
    @SerializedName("user_messages_unread")
    @Expose
    var userMessagesUnread: Int? = null,
    @SerializedName("last_message")
    @Expose
    var lastMessage: String? = null,
    @SerializedName("last_message_at")
    @Expose
    var lastMessageAt: Long? = null,
    @SerializedName("company_name")
    @Expose
    var companyName: String? = null,
    @SerializedName("app_name")
    @Expose
    var appName: String? = null,
    @SerializedName("both_replied")
    @Expose
    var bothReplied: Boolean? = null,
    @SerializedName("admin")
    @Expose
    var adminDTO: PulsateCreateThreadAdminDTO? = null,
    @SerializedName("user")
    @Expose
    var userDTO: PulsateCreateThreadUserDTO? = null,
) {
    // Only nine fields reach the domain object. Text falls back to an empty string, the unread
    // count and lastMessageAt fall back to 0, and bothReplied falls back to true, so a response
    // lacking both_replied reads as both sides having replied. For example, a body of just
    // {"guid":"a1"} maps to guid "a1", zero unread, bothReplied true, an admin of four empty
    // strings and a user of two.
    fun asDomainModel() = PulsateCreateThread(
        guid = guid ?: "",
        lastMessageSender = lastMessageSender ?: "",
        subject = subject ?: "",
        userMessagesUnread = userMessagesUnread ?: 0,
        lastMessage = lastMessage ?: "",
        lastMessageAt = lastMessageAt ?: 0,
        bothReplied = bothReplied ?: true,
        admin = adminDTO?.asDomainModel() ?: PulsateCreateThreadAdmin("", "", "", ""),
        user = userDTO?.asDomainModel() ?: PulsateCreateThreadUser("", "")
    )
}
