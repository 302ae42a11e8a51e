/*
 * Cluster renderer for location history markers that labels each cluster with its exact member
 * count.
 */
package com.obvora.internal.features.debug.ui.location.geofence.map

import android.content.Context

import com.google.android.gms.maps.GoogleMap
import com.google.maps.android.clustering.Cluster
import com.google.maps.android.clustering.ClusterManager
import com.google.maps.android.clustering.view.DefaultClusterRenderer

internal class CustomClusterClass
/**
 * Cluster renderer that shows the exact cluster size without a "+" suffix.
 */(context: Context?, map: GoogleMap?, clusterManager: ClusterManager<LocationHistoryItem>) : DefaultClusterRenderer<LocationHistoryItem>(context, map, clusterManager) {

    // Strips the "+" from the base label, so a bucket of 37 reads "37" rather than "37+".
    override fun getClusterText(bucket: Int): String {
        return super.getClusterText(bucket).replace("+", "")
    }

    // Returns the raw size, so every distinct count gets its own bucket instead of sharing a
    // rounded range.
    override fun getBucket(cluster: Cluster<LocationHistoryItem>): Int {
        return cluster.size
    }

}
