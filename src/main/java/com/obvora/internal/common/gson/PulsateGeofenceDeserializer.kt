package com.obvora.internal.common.gson

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParseException
import com.obvora.internal.data.network.dto.response.location.PulsateGeofenceDTO
import java.lang.reflect.Type

/**
 * Reads a geofence field by field, so numbers sent as JSON numbers or as numeric strings both
 * parse. It never hands the object back to the context as a PulsateGeofenceDTO, which would call
 * this deserializer again.
 */
internal class PulsateGeofenceDeserializer : JsonDeserializer<PulsateGeofenceDTO> {

    /**
     * json must be a JSON object: asJsonObject throws IllegalStateException for an array, a
     * primitive or a JSON null.
     */
    @Throws(JsonParseException::class)
    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): PulsateGeofenceDTO {
        val jsonObject = json.asJsonObject
        // radius is read as a double and then truncated, so 12.7 or "12.7" become 12. A
        // non-numeric string in a numeric field throws NumberFormatException.
        return PulsateGeofenceDTO(
            guid = jsonObject.valueOf("guid")?.asString,
            type = jsonObject.valueOf("type")?.asString,
            name = jsonObject.valueOf("name")?.asString,
            radius = jsonObject.valueOf("radius")?.asDouble?.toInt(),
            lat = jsonObject.valueOf("lat")?.asDouble,
            lng = jsonObject.valueOf("lng")?.asDouble
        )
    }

    // A missing key and a JSON null both read as null.
    private fun JsonObject.valueOf(key: String): JsonElement? = get(key)?.takeUnless { it.isJsonNull }
}
