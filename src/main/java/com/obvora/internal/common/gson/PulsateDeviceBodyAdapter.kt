/*
 * Gson adapter that writes a PulsateDeviceBody as a JSON object whose fields come from the body
 * itself; reading always returns null.
 */
package com.obvora.internal.common.gson

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter
import com.obvora.internal.data.network.dto.request.updateuser.PulsateDeviceBody

internal class PulsateDeviceBodyAdapter : TypeAdapter<PulsateDeviceBody>() {

    override fun write(writer: JsonWriter, deviceBody: PulsateDeviceBody?) {
        writer.beginObject()
        // A null body still yields an empty object, because the brackets are written regardless.
        deviceBody?.writeToJson(writer)
        writer.endObject()
    }

    override fun read(`in`: JsonReader): PulsateDeviceBody? {
        return null
    }
}
