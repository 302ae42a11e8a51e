/*
 * Holds the monitored geofence items, which start as an empty list by default.
 */
package com.obvora.internal.features.location.geofence.room.models

data class PulsateMonitoredGeofenceDBO (
    val items: List<PulsateMonitoredGeofenceItemDBO> = ArrayList()
)
