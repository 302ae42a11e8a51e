/*
 * Parses an admin header card part (a nested admin object plus message and placeholder strings)
 * and converts it to PulsateCardAdminHeaderWithMessageAttrs. The outer asDomainModel hands the
 * nested admin to its own asDomainModel, and both levels replace nulls with empty strings.
 */
package com.obvora.internal.data.network.dto.response.feed.card.part.attrs

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.obvora.internal.data.model.feed.cards.parts.attrs.PulsateCardAdminHeaderWithMessageAttrs
import com.obvora.internal.data.model.feed.cards.parts.attrs.PulsateCardAdminHeaderWithMessageAttrs.PulsateCardAdminHeaderWithMessageAdmin

/**
 * The part kind is fixed to ATTRS_ADMIN_HEADER by the superclass constructor call, not taken from
 * these fields.
 */
data class PulsateCardAdminHeaderWithMessageAttrsDTO(

    @SerializedName("admin") @Expose
    var admin: PulsateCardAdminHeaderWithMessageAdminAttrsDTO? = null,

    @SerializedName("message") @Expose
    var message: String? = null,

    @SerializedName("placeholder") @Expose
    var placeholder: String? = null
) : PulsateCardAttrsDTO(type = ATTRS_ADMIN_HEADER) {

    /**
     * When admin is missing, a default admin with empty jobTitle, name and avatarUrl is built,
     * matching what an admin object with all keys null would map to.
     */
    fun asDomainModel() = PulsateCardAdminHeaderWithMessageAttrs(
        admin = admin?.asDomainModel() ?: PulsateCardAdminHeaderWithMessageAdmin(
            jobTitle = "",
            name = "",
            avatarUrl = ""
        ),
        message = message ?: "",
        placeholder = placeholder ?: ""
    )

    data class PulsateCardAdminHeaderWithMessageAdminAttrsDTO(

        @SerializedName("job_title") @Expose
        var jobTitle: String? = null,

        @SerializedName("name") @Expose
        var name: String? = null,

        @SerializedName("avatar_url") @Expose
        var avatarUrl: String? = null
    ) {
        fun asDomainModel() = PulsateCardAdminHeaderWithMessageAdmin(
            jobTitle = jobTitle ?: "",
            name = name ?: "",
            avatarUrl = avatarUrl ?: ""
        )
    }
}
