package com.obvora.internal.features.fcm.helper

import android.os.Build
import com.obvora.internal.PulsateProvider
import com.obvora.internal.features.fcm.PulsateAckService
import com.obvora.internal.features.fcm.notification.PulsateNotification
import com.obvora.internal.features.logger.PulsateLogTag
import com.obvora.internal.features.logger.PulsateLogger
import java.time.Instant

/**
 * Handles debug notification acknowledgment functionality
 */
internal object PulsateAckHandler {

    private const val DEBUG_ACK_URL = "https://ack-server.example/api/ack"

    /**
     * Sends an acknowledgment request for debug notifications
     */
    fun sendAck(
        payload: Map<String, String>,
        notification: PulsateNotification?
    ) {
        val correlationId = extractCorrelationId(payload, notification)
        val msg = extractMessage(payload)

        // Start the foreground service to handle the acknowledgment request
        PulsateLogger.showLog(
            PulsateLogTag.PULSATE_FCM,
            "PulsateAckHandler - Starting foreground service for ack: $DEBUG_ACK_URL"
        )
        
        val application = PulsateProvider.getDI().application()
        val model = Build.MODEL
        // This is an ISO-8601 UTC string, taken when the ack is queued rather than when the
        // service sends it.
        val timestamp = Instant.now().toString()
        
        // The request itself runs in the service, so this call returns without waiting for the
        // network.
        PulsateAckService.startAckService(
            context = application,
            ackUrl = DEBUG_ACK_URL,
            cid = correlationId,
            msg = msg,
            device = model,
            receivedAt = timestamp
        )
    }

    /**
     * Extract correlation ID from message map or notification GUID
     */
    private fun extractCorrelationId(
        messageMap: Map<String, String>,
        pulsateNotification: PulsateNotification?
    ): String {
        // A payload "correlation_id" wins over the notification GUID. With no notification, the
        // template renders the text "Campaign Guid null" rather than failing.
        return messageMap["correlation_id"] ?: "Campaign Guid ${pulsateNotification?.getNotificationGUID()}"
    }

    /**
     * Extract message from various possible fields in the message map
     */
    private fun extractMessage(messageMap: Map<String, String>): String {
        // These are tried in order, and the first key present wins, even if its value is empty.
        // "debug_notification" is the result only when none of the four keys exist.
        return messageMap["ack_message"] 
            ?: messageMap["msg"]
            ?: messageMap["body"]
            ?: messageMap["title"]
            ?: "debug_notification"
    }
}
