/*
 * Carries one front entry from the JSON response: its type, its position and a list of nested
 * attribute DTOs. asDomainModel converts the whole entry into domain objects, and each attribute
 * is converted by its own asDomainModel.
 */
package com.obvora.internal.data.network.dto.response.session.inappnotification

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.obvora.internal.data.model.session.inappnotification.PulsateFrontAttr
import com.obvora.internal.data.model.session.inappnotification.PulsateInAppFront

data class PulsateInAppFrontDTO(
    @SerializedName("type")
    @Expose
    var type: String? = null,
    @SerializedName("position")
    @Expose
    var position: Int? = null,
    @SerializedName("attrs")
    @Expose
    var attrDTOS: List<PulsateFrontAttrDTO>? = null
){
    /**
     * If a field is absent, type becomes an empty string, position becomes 0 and attrs becomes an
     * empty list.
     */
    fun asDomainModel(): PulsateInAppFront {
        return PulsateInAppFront(
            type = type ?: "",
            position = position ?: 0,
            attrs = attrDTOS?.asDomainModel() ?: ArrayList(),
        )
    }
    private fun List<PulsateFrontAttrDTO>.asDomainModel():List<PulsateFrontAttr>{
        return this.map {
            it.asDomainModel()
        }
    }
}
