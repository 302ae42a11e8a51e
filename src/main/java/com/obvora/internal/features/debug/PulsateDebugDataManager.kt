/*
 * Gives debug screens read access to location data. The geofence and beacon lookups ask
 * PulsateProvider.getDI().locationManager() on every call and keep no copy here, so their results
 * follow the location manager's current state. The polygon and visible-beacon getters read nothing
 * and return new empty collections.
 */
package com.obvora.internal.features.debug

import com.obvora.internal.PulsateProvider
import com.obvora.internal.data.model.location.PulsateBeacon
import com.obvora.internal.data.model.location.PulsateGeofence
import com.obvora.internal.data.model.location.PulsatePolygonalGeofence

import java.util.HashMap

import javax.inject.Inject
import javax.inject.Singleton

import org.altbeacon.beacon.Beacon

/**
 * Exposes location data (geofences, beacons) for debugging.
 */
@Singleton
class PulsateDebugDataManager @Inject constructor() {

    fun getAllGeofences(): List<PulsateGeofence> {
        return PulsateProvider.getDI().locationManager().getAllGeofences()
    }

    fun getActiveGeofences(): List<PulsateGeofence> {
        return PulsateProvider.getDI().locationManager().getActiveGeofences()
    }

    /**
     * Returns a fresh mutable list on each call, so a caller that edits it changes no shared
     * state.
     */
    fun getAllPolygons(): List<PulsatePolygonalGeofence> {
        return mutableListOf<PulsatePolygonalGeofence>()
    }

    fun getActivePolygons(): List<PulsatePolygonalGeofence> {
        return mutableListOf<PulsatePolygonalGeofence>()
    }

    fun getAllBeacons(): List<PulsateBeacon> {
        return PulsateProvider.getDI().locationManager().getAllBeacons()
    }

    fun getVisibleBeacons(): HashMap<Beacon, Long> {
        return hashMapOf<Beacon, Long>()
    }
}
