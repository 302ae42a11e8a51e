/*
 * Models a fence given as a path of [lng, lat] points and finds its center by averaging those
 * points as unit vectors, then converting the mean back to degrees.
 */
package com.obvora.internal.data.model.location

import android.location.Location
import io.reactivex.rxjava3.disposables.Disposable
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.sin
import kotlin.math.sqrt

data class PulsatePolygonalGeofence(

    val guid: String,

    val location: List<Double>,

    val name: String,

    val path: List<List<Double>>,

    val type: String,
) : PulsateFence(){

    var disposable: Disposable? = null

    // Averages the path points on the unit sphere; each point is [lng, lat]
    fun getPolygonCenter(): Location {
        var x = 0.0
        var y = 0.0
        var z = 0.0

        for (pathPoint in path) {
            val latitude = pathPoint[1].toDouble() * Math.PI / 180
            val longitude = pathPoint[0].toDouble() * Math.PI / 180

            x += cos(latitude) * cos(longitude)
            y += cos(latitude) * sin(longitude)
            z += sin(latitude)
        }

        val total = path.size

        // An empty path divides zero by zero here, so the center comes out as NaN.
        x /= total
        y /= total
        z /= total

        // For points [0, 0] and [90, 0] the mean vector is (0.5, 0.5, 0), which gives longitude 45
        // and latitude 0.
        val centralLongitude = atan2(y, x)
        val centralSquareRoot = sqrt(x * x + y * y)
        val centralLatitude = atan2(z, centralSquareRoot)

        val centerPoint = Location("")
        centerPoint.latitude = centralLatitude * 180 / Math.PI
        centerPoint.longitude = centralLongitude * 180 / Math.PI

        return centerPoint
    }
    /**
     * arrayOf wraps the list as a single element, so the text reads like "Location: [[a, b]]".
     */
    fun locationToString() = "Location: " + java.util.Arrays.toString(arrayOf(location))
    fun pathToString() = "Path: " + java.util.Arrays.toString(arrayOf(path))
}
