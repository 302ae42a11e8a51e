package com.obvora.internal.features.fcm.helper

/**
 * Helper class for parsing FCM message data and extracting parameters
 */
object PulsateFcmMessageParser {

    /**
     * Extract a parameter value from a message string
     * 
     * @param message The message string (e.g., "urlm=YZcU2,action=debug_mode,action_value=true")
     * @param parameterName The parameter name to extract (e.g., "urlm")
     * @return The parameter value, or null if not found
     */
    fun extractParameter(message: String?, parameterName: String): String? {
        if (message == null) return null
        
        // This finds the first occurrence of "name=" anywhere in the string. For
        // "urlm=YZcU2,action=debug_mode,action_value=true", the name "action" matches at
        // "action=debug_mode", because "action_value=" has "_" after "action".
        val startIndex = message.indexOf("$parameterName=")
        if (startIndex == -1) return null
        
        val valueStart = startIndex + "$parameterName=".length
        // The value runs up to the next comma, or to the end of the string. Values therefore
        // cannot contain commas, and "name=," yields an empty string rather than null.
        val valueEnd = message.indexOf(",", valueStart)
        
        return if (valueEnd != -1) {
            message.substring(valueStart, valueEnd)
        } else {
            message.substring(valueStart)
        }
    }

    /**
     * Check if the message data indicates a Pulsate message
     * 
     * @param payload The FCM message data map
     * @return True if the sender is "Pulsate", false otherwise
     */
    fun isPulsateMessage(payload: Map<String, String>): Boolean {
        // The comparison is exact and case-sensitive. A missing "sender" key gives false.
        return payload["sender"] == "Pulsate"
    }

    /**
     * Check if the message data indicates a Pulsate debug message
     * 
     * @param payload The FCM message data map
     * @return True if the sender is "PulsateDebug", false otherwise
     */
    fun isPulsateDebugMessage(payload: Map<String, String>): Boolean {
        return payload["sender"] == "PulsateDebug"
    }

    /**
     * Extract the action from the message data
     * 
     * @param payload The FCM message data map
     * @return The action value or null if not found
     */
    fun extractAction(payload: Map<String, String>): String? {
        // A top-level "action" key takes priority. The comma-separated "message" string is
        // searched only when that key is absent.
        return payload["action"] ?: extractParameter(payload["message"], "action")
    }

    /**
     * Extract the action value from the message data
     * 
     * @param payload The FCM message data map
     * @return The action value or null if not found
     */
    fun extractActionValue(payload: Map<String, String>): String? {
        return payload["action_value"] ?: extractParameter(payload["message"], "action_value")
    }
}
