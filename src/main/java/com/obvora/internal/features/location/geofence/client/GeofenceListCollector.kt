package com.obvora.internal.features.location.geofence.client

import com.obvora.internal.features.location.geofence.room.models.PulsateGeofenceDBO

import kotlinx.coroutines.flow.FlowCollector

/**
 * Geofence list collector
 * Stores each emitted list of geofences as the last fetched geofences and updates the
 * monitored geofences.
 *
 * @property client Pulsate geofencing client
 */
internal class GeofenceListCollector(private val client: PulsateGeofencingClient) : FlowCollector<List<PulsateGeofenceDBO>> {
    /**
     * Each emission replaces the whole stored list, so an empty list clears it. The stored list
     * must be set before updateGeofences runs, since the update then works from it.
     */
    override suspend fun emit(value: List<PulsateGeofenceDBO>) {
        client.mLastFetchedGeofences = value
        client.updateGeofences(null, null)
    }
}
