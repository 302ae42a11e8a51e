/*
 * Value holder combining user settings, location regions and one in-app notification.
 */
package com.obvora.internal.data.model.session

import com.obvora.internal.data.model.location.PulsateBeacon
import com.obvora.internal.data.model.location.PulsateGeofence
import com.obvora.internal.data.model.session.inappnotification.PulsateInAppNotification

/**
 * The last two flags default to true and null when omitted; because they are var, reassigning them
 * changes equals and hashCode results.
 */
data class PulsateStartAndGetData(
    val optedOutOfPush: Boolean,
    val locationTrackingEnabled: Boolean,
    val userAvatarUrl: String,
    val geofences: List<PulsateGeofence>,
    val beacons: List<PulsateBeacon>,
    val inAppNotification: PulsateInAppNotification,
    var withLocationData: Boolean = true,
    var aliasChanged: Boolean? = null,
)
