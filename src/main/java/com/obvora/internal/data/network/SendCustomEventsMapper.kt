package com.obvora.internal.data.network

import com.obvora.internal.data.model.session.inappnotification.PulsateInAppNotification
import com.obvora.internal.data.network.dto.response.session.inappnotification.PulsateInAppNotificationDTO

import io.reactivex.rxjava3.functions.Function

/**
 * Mapper to convert Pulsate send custom event DTO response object to Model
 */
internal object SendCustomEventsMapper : Function<PulsateInAppNotificationDTO, PulsateInAppNotification> {
    /**
     * The custom events response carries an in-app notification, so the result type is
     * PulsateInAppNotification rather than an event model.
     */
    override fun apply(it: PulsateInAppNotificationDTO): PulsateInAppNotification = it.asDomainModel()
}
