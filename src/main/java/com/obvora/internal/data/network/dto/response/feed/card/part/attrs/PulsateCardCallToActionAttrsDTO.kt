/*
 * Holds a feed card's call-to-action attributes as Gson reads them from JSON, all nullable, and
 * converts them into the non-null domain model. Nested in-app event DTOs are converted through the
 * private list extension and their own asDomainModel, called from the top-level asDomainModel.
 */
package com.obvora.internal.data.network.dto.response.feed.card.part.attrs

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.obvora.internal.data.model.feed.cards.parts.attrs.PulsateCardCallToActionAttrs

data class PulsateCardCallToActionAttrsDTO(
    @Expose
    @SerializedName("order_number")
    val orderNumber: String? = null,

    @Expose
    @SerializedName("btn_color")
    val btnColor: String? = null,

    @Expose
    @SerializedName("txt_color")
    val txtColor: String? = null,

    @Expose
    @SerializedName("label")
    var label: String? = null,

    @Expose
    @SerializedName("destination_type")
    var destinationType: String? = null,

    @Expose
    @SerializedName("destination_app")
    var destinationApp: String? = null,

    @Expose
    @SerializedName("destination_url")
    var destinationUrl: String? = null,

    @Expose
    @SerializedName("destination")
    var destination: String? = null,

    @Expose
    @SerializedName("in_app_events")
    var inAppEvents: List<PulsateCardCallToActionInAppEventAttrsDTO>? = null
) : PulsateCardAttrsDTO("call_to_action") {

    /**
     * Replaces each missing string with "" and a missing in_app_events array with an empty list,
     * so a payload carrying only {"label":"Buy"} yields label "Buy" and empty strings everywhere
     * else.
     */
    fun asDomainModel(): PulsateCardCallToActionAttrs {
        // Arguments are positional and the first eight are all Strings, so their order must match
        // the domain constructor; swapping two would still compile.
        return PulsateCardCallToActionAttrs(
            orderNumber.orEmpty(),
            btnColor.orEmpty(),
            txtColor.orEmpty(),
            label.orEmpty(),
            destinationType.orEmpty(),
            destinationApp.orEmpty(),
            destinationUrl.orEmpty(),
            destination.orEmpty(),
            inAppEvents?.asDomainModel() ?: arrayListOf()
        )
    }

    /**
     * Maps one-to-one in list order; an empty list stays empty.
     */
    private fun List<PulsateCardCallToActionInAppEventAttrsDTO>.asDomainModel(): List<PulsateCardCallToActionAttrs.PulsateCardCallToActionInAppEvent> {
        return this.map { it.asDomainModel() }
    }

    data class PulsateCardCallToActionInAppEventAttrsDTO(
        @Expose
        @SerializedName("value")
        var value: String? = null
    ) {
        /**
         * A null value becomes "".
         */
        fun asDomainModel(): PulsateCardCallToActionAttrs.PulsateCardCallToActionInAppEvent {
            return PulsateCardCallToActionAttrs.PulsateCardCallToActionInAppEvent(
                value.orEmpty()
            )
        }
    }
}
