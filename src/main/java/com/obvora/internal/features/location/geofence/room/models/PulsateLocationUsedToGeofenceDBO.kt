/*
 * Columns embedded in another entity: the geofencing location's coordinates as strings, with its
 * accuracy and time.
 */
package com.obvora.internal.features.location.geofence.room.models

import androidx.room.ColumnInfo

data class PulsateLocationUsedToGeofenceDBO(
    @ColumnInfo val locationLat: String,
    @ColumnInfo val locationLng: String,
    @ColumnInfo val locationAccuracy: Float,
    @ColumnInfo val locationTime: Long,
)
