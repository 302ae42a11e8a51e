/*
 * Turns a notification JSON object into one of three notification classes, chosen by which short
 * marker key is present. It then delegates to the Gson context for that class. The result is
 * nullable, so a payload with none of the keys yields null instead of throwing.
 */
package com.obvora.internal.common.gson

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonParseException
import com.obvora.internal.features.fcm.notification.PulsateCardNotification
import com.obvora.internal.features.fcm.notification.PulsateNotification
import com.obvora.internal.features.fcm.notification.PulsateSimpleNotification
import com.obvora.internal.features.fcm.notification.PulsateTalkNotification

import java.lang.reflect.Type

internal class PulsateNotificationDeserializer : JsonDeserializer<PulsateNotification> {

    private val NOTIFICATION_DESTINATION_TYPE = "dt"
    private val NOTIFICATION_TALK_GUID = "tg"
    private val NOTIFICATION_CAMPAIGN_GUID = "cg"

    @Throws(JsonParseException::class)
    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): PulsateNotification? {

        val jsonObject = json.asJsonObject
        // get returns null only when the key is absent. A key whose value is JSON null still
        // returns JsonNull, so it counts as present.
        val jsonElementNotificationDestinationType = jsonObject.get(NOTIFICATION_DESTINATION_TYPE)
        val jsonElementNotificationTalkGuid = jsonObject.get(NOTIFICATION_TALK_GUID)
        val jsonElementNotificationCampaignGuid = jsonObject.get(NOTIFICATION_CAMPAIGN_GUID)

        // The first key present decides the notification kind
        return when {
            // dt takes priority over tg and cg. For example, a payload carrying both dt and tg is
            // read as a simple notification.
            jsonElementNotificationDestinationType != null -> {
                // as? turns a null result from the context into null rather than failing a cast.
                context.deserialize<PulsateSimpleNotification?>(
                    jsonObject,
                    PulsateSimpleNotification::class.java
                ) as? PulsateNotification
            }

            jsonElementNotificationTalkGuid != null -> {
                context.deserialize<PulsateTalkNotification?>(
                    jsonObject,
                    PulsateTalkNotification::class.java
                ) as? PulsateNotification
            }

            jsonElementNotificationCampaignGuid != null -> {
                context.deserialize<PulsateCardNotification?>(
                    jsonObject,
                    PulsateCardNotification::class.java
                ) as? PulsateNotification
            }

            else -> {
                // Callers must handle a null notification whenever none of the three keys appear.
                null
            }
        }
    }
}
