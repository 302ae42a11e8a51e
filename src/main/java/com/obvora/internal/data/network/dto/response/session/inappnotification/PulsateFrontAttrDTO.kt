/*
 * Holds the attributes of one in-app notification element as Gson reads them, including a nested
 * admin object and a list of event DTOs, and converts the whole tree into PulsateFrontAttr.
 * asDomainModel delegates the nested parts to PulsateFrontAdminDTO and PulsateFrontAttrEventsDTO
 * and gives every missing value a default.
 */
package com.obvora.internal.data.network.dto.response.session.inappnotification

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.obvora.internal.data.model.session.inappnotification.PulsateFrontAdmin
import com.obvora.internal.data.model.session.inappnotification.PulsateFrontAttr
import com.obvora.internal.data.model.session.inappnotification.PulsateFrontAttrEvents

data class PulsateFrontAttrDTO(
    @SerializedName("admin")
    @Expose
    var adminDTO: PulsateFrontAdminDTO? = null,
    @SerializedName("message")
    @Expose
    var message: String? = null,
    @SerializedName("placeholder")
    @Expose
    var placeholder: String? = null,
    @SerializedName("name")
    @Expose
    var name: String? = null,
    @SerializedName("image_url")
    @Expose
    var imageUrl: String? = null,
    @SerializedName("width")
    @Expose
    var width: Int? = null,
    @SerializedName("height")
    @Expose
    var height: Int? = null,
    @SerializedName("text")
    @Expose
    var text: String? = null,
    @SerializedName("order_number")
    @Expose
    var orderNumber: String? = null,
    @SerializedName("btn_color")
    @Expose
    val btnColor: String? = null,
    @SerializedName("txt_color")
    @Expose
    val txtColor: String? = null,
    @SerializedName("label")
    @Expose
    var label: String? = null,
    @SerializedName("destination_type")
    @Expose
    var destinationType: String? = null,
    @SerializedName("in_app_events")
    @Expose
    var inAppEvents: List<PulsateFrontAttrEventsDTO>? = null,
    @SerializedName("destination")
    @Expose
    var destination: String? = null,
    @SerializedName("destination_url")
    @Expose
    var destinationUrl: String? = null
) {
    fun asDomainModel(): PulsateFrontAttr {
        // A missing admin object becomes an admin with four empty strings, the same result
        // PulsateFrontAdminDTO gives when all its fields are null.
        val adminModel = adminDTO?.asDomainModel() ?: PulsateFrontAdmin(
            jobTitle = "",
            name = "",
            sId = "",
            avatarUrl = ""
        )
        // Numeric width and height fall back to 0 and the string fields to empty, so a payload
        // with only width 300 maps to width 300, height 0 and empty text.
        return PulsateFrontAttr(
            admin = adminModel,
            message = message.orEmpty(),
            placeholder = placeholder.orEmpty(),
            name = name.orEmpty(),
            imageUrl = imageUrl.orEmpty(),
            width = width ?: 0,
            height = height ?: 0,
            text = text.orEmpty(),
            orderNumber = orderNumber.orEmpty(),
            btnColor = btnColor.orEmpty(),
            txtColor = txtColor.orEmpty(),
            label = label.orEmpty(),
            destinationType = destinationType.orEmpty(),
            inAppEvents = inAppEvents?.asDomainModel() ?: ArrayList(),
            destination = destination.orEmpty(),
            destinationUrl = destinationUrl.orEmpty()
        )
    }

    /**
     * Converts each event DTO in order, keeping the list size; an absent list never reaches here,
     * because the caller substitutes a new empty ArrayList.
     */
    private fun List<PulsateFrontAttrEventsDTO>.asDomainModel(): List<PulsateFrontAttrEvents> {
        return this.map {
            it.asDomainModel()
        }
    }

}
