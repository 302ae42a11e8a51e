/*
 * Holds one Gson-deserialized string field and maps it to its domain counterpart.
 */
package com.obvora.internal.data.network.dto.response.session.inappnotification

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.obvora.internal.data.model.session.inappnotification.PulsateFrontAttrEvents

data class PulsateFrontAttrEventsDTO(
    @Expose
    @SerializedName("value")
    var value: String? = null
){
    /**
     * A missing or null value becomes an empty string, so the domain value is never null.
     */
    fun asDomainModel(): PulsateFrontAttrEvents {
        return PulsateFrontAttrEvents(
            value = value ?: ""
        )
    }
}
