/*
 * Declares a single callback that receives a location update carrying one Float distance value.
 */
package com.obvora.internal.features.location.geofence.client

internal interface IPulsateUpdateLocationListener {
    fun onUpdateLocation(nextLocationUpdateDistance: Float)
}
