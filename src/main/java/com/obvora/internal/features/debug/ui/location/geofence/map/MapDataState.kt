/*
 * Immutable snapshot of the map's inputs. As a data class, copy() can replace one field, and
 * equality compares all four.
 */
package com.obvora.internal.features.debug.ui.location.geofence.map

import android.location.Location

import com.obvora.internal.data.model.location.PulsateFence
import com.obvora.internal.features.location.room.models.PulsateLocationHistoryDBO

data class MapDataState(
    val geofences: List<PulsateFence>,
    val currentLocation: Location,
    val locationHistory: List<PulsateLocationHistoryDBO>,
    val whatChanged: String
)
