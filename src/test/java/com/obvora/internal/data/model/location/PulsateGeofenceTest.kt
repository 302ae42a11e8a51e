/*
 * Checks how geofences are ordered and trimmed. sortPulsateGeofenceList measures each fence from a
 * location to its edge, stores that distance on the fence and orders the fences nearest first.
 * getNearestPulsateGeofenceList then reads those stored distances to pick the fences to watch and
 * a search radius, so the sort must run first.
 */
package com.obvora.internal.data.model.location

import android.location.Location
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PulsateGeofenceTest {

    /**
     * All fences sit on longitude 0, so their distance from here() depends only on latitude. The
     * radius defaults to 100 m.
     */
    private fun fence(n: Int, lat: Double, radius: Int = 100) =
        PulsateGeofence("guid$n", "circle", "name$n", radius, lat, 0.0, 0.0)

    private fun here() = Location("test").apply { latitude = 0.0; longitude = 0.0 }

    @Test
    fun fencesAreSortedByDistanceToTheirEdgeAndFarOnesDropped() {
        // 0.001 degrees of latitude is about 111 m
        val near = fence(1, 0.001, radius = 200)   // inside: negative distance
        val mid = fence(2, 0.01)                    // about 1 km
        val far = fence(3, 0.2)                     // about 22 km
        // The input is in reverse order, so any order in the result must come from the sort.
        val sorted = PulsateGeofence.sortPulsateGeofenceList(here(), mutableListOf(far, mid, near))

        assertEquals(listOf("guid1", "guid2", "guid3"), sorted.map { it.guid })
        assertTrue(near.distance < 0)
        val (nearest, radius) = PulsateGeofence.getNearestPulsateGeofenceList(sorted)
        assertEquals(listOf("guid1", "guid2"), nearest.map { it.guid })
        // The 22 km fence is left out of the nearest list. With only two fences kept, the radius
        // is 10000 rather than the last fence's distance.
        assertEquals(10000f, radius)
        // A null location yields an empty list.
        assertTrue(PulsateGeofence.sortPulsateGeofenceList(null, mutableListOf(mid)).isEmpty())
    }

    @Test
    fun moreThanFiftyNearbyFencesKeepTheNearestFifty() {
        // Fence n is about n × 55.5 m away, less its 100 m radius, so edge distance grows with n
        // and guid50 is the 50th nearest.
        val fences = (1..60).map { fence(it, it * 0.0005) }.toMutableList()
        fences.shuffle()
        val sorted = PulsateGeofence.sortPulsateGeofenceList(here(), fences)
        val (nearest, radius) = PulsateGeofence.getNearestPulsateGeofenceList(sorted)

        assertEquals(50, nearest.size)
        assertEquals("guid50", nearest.last().guid)
        // When fifty fences are kept, the radius is the last kept fence's edge distance.
        assertEquals(nearest.last().distance.toFloat(), radius)
    }

    @Test
    fun longRequestIdsAreCutToNinetyCharacters() {
        // The guid and the name together are 120 characters, more than the 90 kept.
        val geofence = PulsateGeofence("g".repeat(60), "circle", "n".repeat(60), 100, 1.0, 2.0, 0.0).toGeofence()
        assertEquals(90, geofence.requestId.length)
    }
}
