/*
 * Holds the "admin" object of a created-thread response. Every field is nullable, and
 * asDomainModel turns it into a PulsateCreateThreadAdmin.
 */
package com.obvora.internal.data.network.dto.response.feed.thread

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.obvora.internal.data.model.feed.thread.PulsateCreateThreadAdmin

/**
 * The "admin" object nested in a created-thread response.
 */
data class PulsateCreateThreadAdminDTO(
    @Expose
    @SerializedName("job_title")
    var jobTitle: String? = null,
    @Expose
    @SerializedName("name")
    var name: String? = null,
    @Expose
    @SerializedName("username")
    var username: String? = null,
    @Expose
    @SerializedName("avatar")
    var avatar: String? = null
) {
    /**
     * Each null field becomes an empty string, so the domain model holds no nulls; for example,
     * avatar = null gives avatar = "".
     */
    fun asDomainModel() = PulsateCreateThreadAdmin(
        jobTitle = jobTitle ?: "",
        name = name ?: "",
        username = username ?: "",
        avatar = avatar ?: ""
    )
}
