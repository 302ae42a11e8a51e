/*
 * Maps the admin object Gson reads from an in-app notification payload into the PulsateFrontAdmin
 * domain model.
 */
package com.obvora.internal.data.network.dto.response.session.inappnotification

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.obvora.internal.data.model.session.inappnotification.PulsateFrontAdmin

data class PulsateFrontAdminDTO(
    @SerializedName("job_title")
    @Expose
    var jobTitle: String? = null,
    @SerializedName("name")
    @Expose
    var name: String? = null,
    @SerializedName("s_id")
    @Expose
    var sId: String? = null,
    @SerializedName("avatar_url")
    @Expose
    var avatarUrl: String? = null
) {
    /**
     * Each absent or null field becomes an empty string, so a payload giving only name yields
     * empty jobTitle, sId and avatarUrl.
     */
    fun asDomainModel(): PulsateFrontAdmin {
        return PulsateFrontAdmin(
            jobTitle = jobTitle.orEmpty(),
            name = name.orEmpty(),
            sId = sId.orEmpty(),
            avatarUrl = avatarUrl.orEmpty()
        )
    }
}
