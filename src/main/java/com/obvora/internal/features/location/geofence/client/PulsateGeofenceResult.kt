/*
 * Models a geofence outcome: Success carries no error, while Error stores its possibly-null
 * throwable.
 */
package com.obvora.internal.features.location.geofence.client

public sealed class PulsateGeofenceResult(public val error: Throwable? = null) {
    public class Success : PulsateGeofenceResult()
    public class Error(throwable: Throwable?) : PulsateGeofenceResult(error = throwable)
}
