/*
 * Holds one user action, sent under user_actions, which groups several occurrence times under a
 * single key.
 */
package com.obvora.internal.data.network.dto.request.updateuser

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * occurredAtArray starts as an empty mutable list, so it is sent as [] rather than left out. The
 * other fields start null.
 */
data class PulsateUserActionBody(
    @Expose
    @SerializedName("guid")
    var guid: String? = null,
    @Expose
    @SerializedName("key")
    var key: String? = null,
    @Expose
    @SerializedName("type")
    var type: String? = null,
    @Expose
    @SerializedName("occurred_at_array")
    var occurredAtArray: List<String> = mutableListOf()
)
