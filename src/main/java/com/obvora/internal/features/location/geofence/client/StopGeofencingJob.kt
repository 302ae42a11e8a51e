/*
 * Suspending job that asks the given client's data manager to delete its geofence client state.
 */
package com.obvora.internal.features.location.geofence.client

internal class StopGeofencingJob(private val client: PulsateGeofencingClient) {
    suspend fun run() {
        client.dataManager.deleteGeofenceClientState()
    }
}
