/*
 * Stateless singleton comparator with swapped arguments: radii 50 and 200 compare positive, so 200
 * sorts first; equal radii return zero.
 */
package com.obvora.internal.features.debug.ui.location.geofence.map

import com.obvora.internal.data.model.location.PulsateGeofence

// Orders geofences by radius, largest first.
internal object GeofenceRadiusComparator : Comparator<PulsateGeofence> {
    override fun compare(geofence1: PulsateGeofence, geofence2: PulsateGeofence): Int {
        return geofence2.radius.compareTo(geofence1.radius)
    }
}
