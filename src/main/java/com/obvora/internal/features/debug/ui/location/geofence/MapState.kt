package com.obvora.internal.features.debug.ui.location.geofence

/**
 * Map display toggles of the debug geofence screen, set by its three checkboxes; the defaults
 * match the checkboxes' initial state (geofences and locations on, accuracy off).
 */
data class MapState(
    val showGeofences: Boolean = true,
    val showLocations: Boolean = true,
    val showAccuracy: Boolean = false
)
