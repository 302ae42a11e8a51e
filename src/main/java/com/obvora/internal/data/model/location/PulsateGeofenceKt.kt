/*
 * Converts lists of PulsateGeofence into database rows, with coordinates stored as text, or into
 * Play Services Geofence objects, keeping list order and size.
 */
@file:JvmName("PulsateGeofenceKt")

package com.obvora.internal.data.model.location

import com.google.android.gms.location.Geofence
import com.obvora.internal.features.location.geofence.room.models.PulsateMonitoredGeofenceItemDBO

fun List<PulsateGeofence>.toPulsateMonitoredGeofenceItemDBOList(): List<PulsateMonitoredGeofenceItemDBO> {
    return this.map {
        PulsateMonitoredGeofenceItemDBO(it.guid, it.lat.toString(), it.lng.toString(), it.name, it.radius, it.type)
    }
}

fun List<PulsateGeofence>.toGeofenceList(): List<Geofence> {
    return map {
        // Each item converts itself through its own toGeofence.
        it.toGeofence()
    }
}
