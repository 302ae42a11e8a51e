/*
 * Value holder pairing geofences with beacons; equality compares both lists element by element.
 */
package com.obvora.internal.data.model.session

import com.obvora.internal.data.model.location.PulsateBeacon
import com.obvora.internal.data.model.location.PulsateGeofence

data class PulsateGetData(
    val geofences: List<PulsateGeofence>,
    val beacons: List<PulsateBeacon>,
)
