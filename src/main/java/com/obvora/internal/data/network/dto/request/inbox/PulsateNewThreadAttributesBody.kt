/*
 * Wraps a single content string, serialized under the JSON key "content".
 */
package com.obvora.internal.data.network.dto.request.inbox

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class PulsateNewThreadAttributesBody(
    @SerializedName("content")
    @Expose
    val content: String
)
