/*
 * Checks how the FCM parser reads push data. The sender values decide whether a push belongs to
 * the SDK or to its debug variant. The action and its value come from a dedicated "action" key
 * first, and otherwise from the comma-separated key=value pairs in the "message" string.
 */
package com.obvora.internal.features.fcm.helper

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

class PulsateFcmMessageParserTest {

    @Test
    fun onlyPushesFromTheSdkSendersAreTaken() {
        assertTrue(PulsateFcmMessageParser.isPulsateMessage(mapOf("sender" to "Pulsate")))
        // Sender matching is case-sensitive, and a payload with no sender key is refused as well.
        assertFalse(PulsateFcmMessageParser.isPulsateMessage(mapOf("sender" to "pulsate")))
        assertFalse(PulsateFcmMessageParser.isPulsateMessage(mapOf("guid" to "g1")))
        assertTrue(PulsateFcmMessageParser.isPulsateDebugMessage(mapOf("sender" to "PulsateDebug")))
        assertFalse(PulsateFcmMessageParser.isPulsateDebugMessage(mapOf("sender" to "Pulsate")))
    }

    @Test
    fun actionComesFromItsOwnKeyBeforeTheMessageString() {
        val message = "urlm=YZcU2,action=debug_mode,action_value=true"
        assertEquals("debug_mode", PulsateFcmMessageParser.extractAction(mapOf("message" to message)))
        assertEquals("true", PulsateFcmMessageParser.extractActionValue(mapOf("message" to message)))
        assertEquals("test_mode", PulsateFcmMessageParser.extractAction(mapOf("action" to "test_mode", "message" to message)))
        assertEquals("YZcU2", PulsateFcmMessageParser.extractParameter(message, "urlm"))
        // A message string with no action pair yields null, not an empty string.
        assertNull(PulsateFcmMessageParser.extractAction(mapOf("message" to "urlm=YZcU2")))
        assertNull(PulsateFcmMessageParser.extractActionValue(emptyMap()))
    }
}
