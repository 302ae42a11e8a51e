/*
 * Adapts one location point with a title and snippet into a clustering item. Every item has
 * z-index 0, so no marker is drawn above another by z-index.
 */
package com.obvora.internal.features.debug.ui.location.geofence.map

import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.clustering.ClusterItem

class LocationHistoryItem(lat: Double, lng: Double, private val title: String, private val snippet: String) : ClusterItem {

    override fun getPosition(): LatLng = position

    override fun getTitle(): String = title

    override fun getSnippet(): String = snippet

    override fun getZIndex(): Float = 0.0f

    /**
     * Built once in the constructor from the given latitude and longitude.
     */
    private val position: LatLng = LatLng(lat, lng)
}
