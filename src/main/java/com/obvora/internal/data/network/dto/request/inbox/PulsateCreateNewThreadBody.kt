/*
 * Builds the new-thread request body, nesting category, subject and message into a
 * PulsateNewThreadBody that is sent under "talk" beside guid and alias.
 */
package com.obvora.internal.data.network.dto.request.inbox

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class PulsateCreateNewThreadBody(
    @SerializedName("guid")
    @Expose
    val guid: String,
    @SerializedName("alias")
    @Expose
    val alias: String,
    val category: String,
    val subject: String,
    val message: String,


    @SerializedName("talk")
    @Expose
    val thread: PulsateNewThreadBody = PulsateNewThreadBody(category, subject, message)
)
