/*
 * Models a circular fence and turns it into a Play services Geofence that fires on enter and exit
 * and never expires. sortPulsateGeofenceList fills in each fence's distance from a device location
 * and sorts the list in place. getNearestPulsateGeofenceList expects that sorted list and keeps at
 * most 50 fences within 10 km, along with a radius that covers them.
 */
package com.obvora.internal.data.model.location

import android.location.Location
import com.google.android.gms.location.Geofence
import java.util.Collections

data class PulsateGeofence(
    val guid: String,

    val type: String,
    val name: String,
    val radius: Int,
    val lat: Double,
    val lng: Double,
    var distance: Double
) : PulsateFence() {

    fun toGeofence(): com.google.android.gms.location.Geofence {
        val transitionType = com.google.android.gms.location.Geofence.GEOFENCE_TRANSITION_ENTER or
                com.google.android.gms.location.Geofence.GEOFENCE_TRANSITION_EXIT

        // Request ids are capped at 90 characters
        val requestId = "$guid.$name"
        val safeRequestId = requestId.take(90)

        val geofence = com.google.android.gms.location.Geofence.Builder()
            .setRequestId(safeRequestId)
            .setTransitionTypes(transitionType)
            .setCircularRegion(lat, lng, radius.toFloat())
            .setExpirationDuration(Geofence.NEVER_EXPIRE)
            .build()

        return geofence

    }

    class DistanceComparator : Comparator<PulsateGeofence> {
        override fun compare(object1: PulsateGeofence, object2: PulsateGeofence): Int {
            val position1 = object1.distance
            val position2 = object2.distance
            return position1.compareTo(position2)
        }
    }

    companion object {

        @JvmStatic
        fun createFake(number: Int) = PulsateGeofence(
            "guid$number",
            "type$number",
            "name$number",
            100,
            123.456789,
            987.654321,
            0.0
        )

        fun sortPulsateGeofenceList(
            location: Location?,
            pulsateGeofenceEntities: MutableList<PulsateGeofence>
        ): MutableList<PulsateGeofence> {
            // With no location no distances can be computed, so an empty list is returned instead
            // of the input.
            if (location == null) {
                return mutableListOf()
            }
            pulsateGeofenceEntities.forEach { pulsateGeofence ->
                val loc = Location("")
                loc.latitude = pulsateGeofence.lat
                loc.longitude = pulsateGeofence.lng

                val distance = location.distanceTo(loc)
                // Distance is measured to the circle's edge: 350 m to the center with a radius of
                // 100 gives 250, and a point inside the circle gives a negative value.
                pulsateGeofence.distance = (distance - pulsateGeofence.radius).toDouble()
            }

            // Sorts the caller's list in place, nearest edge first, and returns that same list.
            Collections.sort(pulsateGeofenceEntities, DistanceComparator())
            return pulsateGeofenceEntities
        }

        @JvmStatic
        fun getNearestPulsateGeofenceList(pulsateGeofenceEntities: MutableList<PulsateGeofence>): Pair<List<PulsateGeofence>, Float> {
            val geofencesIn10km = pulsateGeofenceEntities.filter { it.distance <= 10000 }

            // Above 50 fences only the first 50 are kept, and on a sorted list the last one's
            // distance is the farthest kept; 60 fences within 10 km give 50 fences and the 50th
            // distance.
            return if (geofencesIn10km.size > 50) {
                    val first50Geofences = geofencesIn10km.take(50).toMutableList()
                    val distanceToLast = first50Geofences.last().distance.toFloat()
                    Pair(first50Geofences, distanceToLast)
            } else {
                Pair(geofencesIn10km, 10000f)
            }

        }
    }

}
