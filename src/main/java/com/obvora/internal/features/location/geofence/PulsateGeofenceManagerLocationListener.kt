/*
 * Provides a location-update listener whose callback accepts each reported distance and discards
 * it.
 */
package com.obvora.internal.features.location.geofence

import com.obvora.internal.features.location.geofence.client.IPulsateUpdateLocationListener

internal class PulsateGeofenceManagerLocationListener
    :
    IPulsateUpdateLocationListener {
    // No value is checked here, so negative, zero or NaN distances pass without effect.
    override fun onUpdateLocation(nextLocationUpdateDistance: Float) {
        // do nothing
    }
}
