/*
 * Models one in-app notification: fixed identity and layout fields, a list of front elements,
 * optional HTML, and mutable flags that default to true. isEmpty spots a record whose core fields
 * all hold their empty values, isValid checks the required fields in a fixed order and logs the
 * first one missing, and getFrontElementAttrs looks up attributes by front type.
 */
package com.obvora.internal.data.model.session.inappnotification

import com.obvora.internal.features.debug.PulsateDebugLogger
import com.obvora.internal.features.debug.PulsateLogTag

/**
 * Represents an in-app notification
 */
data class PulsateInAppNotification (
    val createdAt: Int,
    val guid: String,
    val position: String,
    val size: String,
    val type: String,
    val campaignGuid: String,

    val front: List<PulsateInAppFront>,

    var html: String? = null,

    var sendDelivery: Boolean = true,
    var sendBounce: Boolean = true,
    var sendImpression: Boolean = true,
    var sendClick: Boolean = true,
    var sendDismiss: Boolean = true,
    var contentDescription: String = ""

){
    /**
     * True only when every listed field is empty at once: createdAt is 0, the strings are blank
     * and front is empty. html, the send flags and contentDescription are ignored, so createdAt 5
     * with everything else blank gives false.
     */
    fun isEmpty(): Boolean {

        if (createdAt == 0 &&
            guid.isBlank() &&
            position.isBlank() &&
            size.isBlank() &&
            type.isBlank() &&
            campaignGuid.isBlank() &&
            front.isEmpty()
        ) return true

        return false
    }

    /**
     * Validate the in-app notification data
     *
     * @return true if valid
     */
    fun isValid(): Boolean {
        // Checks run in order guid, campaignGuid, type, size, front, and only the first failure is
        // logged before returning false. position and createdAt are not checked. isEmpty rather
        // than isBlank is used here, so a guid of " " passes, though isEmpty above treats it as
        // blank.
        if (guid == null || guid.isEmpty()) {
            PulsateDebugLogger.showLog(
                PulsateDebugLogger.LOG_IN_APP_MANAGER,
                PulsateLogTag.PULSATE_IN_APP_MANAGER,
                "guid == null || guid.isEmpty()"
            )
            return false
        } else if (campaignGuid == null || campaignGuid.isEmpty()) {
            PulsateDebugLogger.showLog(
                PulsateDebugLogger.LOG_IN_APP_MANAGER,
                PulsateLogTag.PULSATE_IN_APP_MANAGER,
                "campaignGuid == null || campaignGuid.isEmpty()"
            )
            return false
        } else if (type == null || type.isEmpty()) {
            PulsateDebugLogger.showLog(
                PulsateDebugLogger.LOG_IN_APP_MANAGER,
                PulsateLogTag.PULSATE_IN_APP_MANAGER,
                "type == null || type.isEmpty()"
            )
            return false
        } else if (size == null || size.isEmpty()) {
            PulsateDebugLogger.showLog(
                PulsateDebugLogger.LOG_IN_APP_MANAGER,
                PulsateLogTag.PULSATE_IN_APP_MANAGER,
                "size == null || size.isEmpty()"
            )
            return false
        } else if (front == null || front.isEmpty()) {
            PulsateDebugLogger.showLog(
                PulsateDebugLogger.LOG_IN_APP_MANAGER,
                PulsateLogTag.PULSATE_IN_APP_MANAGER,
                "front == null || front.isEmpty()"
            )
            return false
        }

        return true
    }

    /**
     * find a front element with [PulsateInAppFront.type] from the front list, then return the corresponding [PulsateInAppFront.attrs]
     *
     * @param type the type of the front element we want
     *
     * @return the attrs in the frontElement that match with the type,  otherwise return null
     */
    fun getFrontElementAttrs(type: String): List<PulsateFrontAttr>? {
        // Returns the attrs of the first front element whose type equals the argument exactly,
        // case included; later elements with the same type are never reached.
        front.forEach {frontElement ->
            if (frontElement?.type == type) {
                return frontElement.attrs
            }
        }

        // Reached when nothing matches, including when front is empty.
        return null
    }
}
