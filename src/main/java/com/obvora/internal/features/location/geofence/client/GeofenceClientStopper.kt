package com.obvora.internal.features.location.geofence.client

/**
 * Geofence client stopper
 * Deletes the stored geofence client state.
 *
 * @property client Pulsate geofencing client
 */
internal class GeofenceClientStopper(private val client: PulsateGeofencingClient) {
    /**
     * Removes only the stored client state. Nothing here unregisters geofences or stops a running
     * collection.
     */
    suspend fun stop() {
        // Delete the stored geofence client state
        client.dataManager.deleteGeofenceClientState()
    }
}
