/*
 * Writes a PulsateUserBody to JSON by hand so that absent profile fields are left out. Top-level
 * fields appear only when non-null. They are followed by a nested device object that is always
 * written: seven of its fields are always named, and the four permission flags appear only when
 * set. Reading is not implemented.
 */
package com.obvora.internal.common.gson

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter
import com.obvora.internal.data.network.dto.request.updateuser.PulsateUserBody

internal class PulsateUserBodyNullAdapter : TypeAdapter<PulsateUserBody>() {

    override fun write(writer: JsonWriter, userBody: PulsateUserBody?) {
        with(writer) {
            // A null userBody still produces an object containing only a device object whose
            // values are all null.
            beginObject()

            // Each let skips both the name and the value when the field is null, so the key is
            // absent rather than set to null.
            userBody?.firstName?.let { firstName ->
                name("firstName")
                value(firstName)
            }

            userBody?.lastName?.let { lastName ->
                name("lastName")
                value(lastName)
            }

            userBody?.email?.let { email ->
                name("email")
                value(email)
            }

            userBody?.phone?.let { phone ->
                name("phone")
                value(phone)
            }

            userBody?.age?.let { age ->
                name("age")
                value(age)
            }

            userBody?.gender?.let { gender ->
                name("gender")
                value(gender)
            }

                // device is written unconditionally, even when userBody or its device is null.
                name("device")
                beginObject()

                    name("type")
                    // These seven values may be null. JsonWriter then either writes a JSON null
                    // or, when its serializeNulls setting is off, drops the pending name along
                    // with it, so the output depends on how the writer was configured.
                    value(userBody?.device?.type)

                    name("language")
                    value(userBody?.device?.language)

                    name("token")
                    value(userBody?.device?.token)

                    name("os_version")
                    value(userBody?.device?.osVersion)

                    name("sdk_version")
                    value(userBody?.device?.sdkVersion)

                    name("app_version")
                    value(userBody?.device?.appVersion)

                    name("timezone")
                    value(userBody?.device?.timezone)

                    // Permission flags follow the top-level rule and are omitted entirely when
                    // null.
                    userBody?.device?.pushPermission?.let { pushPermission ->
                        name("push_permission")
                        value(pushPermission)
                    }

                    userBody?.device?.locationPermission?.let { locationPermission ->
                        name("location_permission")
                        value(locationPermission)
                    }

                    userBody?.device?.backgroundLocationPermission?.let { backgroundLocationPermission ->
                        name("background_location_permission")
                        value(backgroundLocationPermission)
                    }

                    userBody?.device?.inAppPermission?.let { inAppPermission ->
                        name("in_app_permission")
                        value(inAppPermission)
                    }

                // Closes device and then the outer object. beginObject and endObject must stay
                // paired, or JsonWriter throws IllegalStateException.
                endObject()
            endObject()
        }
    }

    // Only writing is supported
    override fun read(`in`: JsonReader): PulsateUserBody? {
        // Returns null whatever the input, without consuming any token from the reader.
        return null
    }
}
