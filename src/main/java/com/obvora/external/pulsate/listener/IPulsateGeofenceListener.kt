/*
 * Callback interface that receives a Play services GeofencingEvent, which may be null.
 */
package com.obvora.external.pulsate.listener

import com.google.android.gms.location.GeofencingEvent

interface IPulsateGeofenceListener {
    fun onTrigger(geofencingEvent: GeofencingEvent?)
}
