/*
 * Holds one key, value, type and action entry, sent under custom_tags in the update body.
 */
package com.obvora.internal.data.network.dto.request.updateuser

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Every field is optional and mutable. Gson skips fields that are still null unless it is
 * configured to serialize nulls.
 */
data class PulsateUpdatePropertyBody(
    @Expose
    @SerializedName("key")
    var key: String? = null,
    @Expose
    @SerializedName("value")
    var value: String? = null,
    @Expose
    @SerializedName("type")
    var type: String? = null,
    @Expose
    @SerializedName("action")
    var action: String? = null
)
