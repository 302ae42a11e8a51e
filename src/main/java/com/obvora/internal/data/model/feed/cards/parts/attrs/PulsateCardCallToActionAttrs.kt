/*
 * Models a call-to-action card part: an order number, button and text colours, a label,
 * destination details and a list of in-app events, with every scalar kept as a plain string.
 * asDTOModel copies each string unchanged into the response DTO. It converts the event list
 * through a private helper, which calls each event's own asDTOModel.
 */
package com.obvora.internal.data.model.feed.cards.parts.attrs

import com.obvora.internal.data.network.dto.response.feed.card.part.attrs.PulsateCardCallToActionAttrsDTO

data class PulsateCardCallToActionAttrs(val orderNumber: String,
                                                 val btnColor: String,
                                                 val txtColor: String,
                                                 val label: String,
                                                 val destinationType: String,
                                                 val destinationApp: String,
                                                 val destinationUrl: String,
                                                 val destination: String,
                                                 val inAppEvents: List<PulsateCardCallToActionInAppEvent>) : PulsateCardAttrs() {
    /**
     * Wraps one in-app event string, and its conversion gives the nested event DTO with the same
     * value.
     */
    data class PulsateCardCallToActionInAppEvent(val value: String) {
        fun asDTOModel(): PulsateCardCallToActionAttrsDTO.PulsateCardCallToActionInAppEventAttrsDTO =
                PulsateCardCallToActionAttrsDTO.PulsateCardCallToActionInAppEventAttrsDTO(
                        value = value
                )
    }

    /**
     * Maps the events one by one in list order, so the DTO list has the same size and order, and
     * an empty list gives an empty list.
     */
    private fun asDomainModel(inAppEvents: List<PulsateCardCallToActionInAppEvent>): List<PulsateCardCallToActionAttrsDTO.PulsateCardCallToActionInAppEventAttrsDTO> =
            inAppEvents.map { inAppEvent ->
                inAppEvent.asDTOModel()
            }

    override fun asDTOModel(): PulsateCardCallToActionAttrsDTO =
            PulsateCardCallToActionAttrsDTO(
                    orderNumber = orderNumber,
                    btnColor = btnColor,
                    txtColor = txtColor,
                    label = label,
                    destinationType = destinationType,
                    destinationApp = destinationApp,
                    destinationUrl = destinationUrl,
                    destination = destination,
                    inAppEvents = asDomainModel(inAppEvents)
            )
}
