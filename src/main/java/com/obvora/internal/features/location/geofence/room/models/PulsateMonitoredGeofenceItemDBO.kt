package com.obvora.internal.features.location.geofence.room.models

import androidx.compose.runtime.internal.StabilityInferred

//Pulsate Monitored Geofence class
@StabilityInferred(parameters = 1)
data class PulsateMonitoredGeofenceItemDBO (
    val geofenceGuid: String,
    val geofenceLat: String,
    val geofenceLng: String,
    val geofenceName: String,
    val geofenceRadius: Int,
    val geofenceType: String
)
