/*
 * Declares the HTTP endpoints a mobile client uses for sessions, data fetches, event reporting,
 * settings, alias, logout and user updates, as a Retrofit service whose implementation Retrofit
 * generates at runtime. Each annotation gives the verb and path, and the @Body object is
 * serialized as the request body. Suspend methods return the parsed response directly, while the
 * others return RxJava Observables that perform the request on subscription.
 */
package com.obvora.internal.data.network.interfaces

import com.obvora.internal.data.network.dto.request.PulsateLogoutBody
import com.obvora.internal.data.network.dto.request.PulsateSetAliasBody
import com.obvora.internal.data.network.dto.request.PulsateSetLocationTrackingBody
import com.obvora.internal.data.network.dto.request.PulsateSetPrivacyBody
import com.obvora.internal.data.network.dto.request.PulsateSetPushPreferencesBody
import com.obvora.internal.data.network.dto.request.event.PulsateSendBeaconEventsBody
import com.obvora.internal.data.network.dto.request.event.PulsateSendCustomEventsBody
import com.obvora.internal.data.network.dto.request.event.PulsateSendGeofenceEventsBody
import com.obvora.internal.data.network.dto.request.session.PulsateStartSessionBody
import com.obvora.internal.data.network.dto.request.updateuser.PulsateUpdateDataBody
import com.obvora.internal.data.network.dto.response.session.PulsateGetDataDTO
import com.obvora.internal.data.network.dto.response.session.PulsateStartAndGetDataDTO
import com.obvora.internal.data.network.dto.response.session.inappnotification.PulsateInAppNotificationDTO
import io.reactivex.rxjava3.core.Observable
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.QueryMap

interface PulsateUserApiInterface {

    /**
     * As a suspend function, an HTTP error or network failure is thrown at the call site rather
     * than emitted as an Observable error.
     */
    @POST("/api/mobile/v4/sessions/start")
    suspend fun sendStartSession(@Body request: PulsateStartSessionBody): PulsateStartAndGetDataDTO

    /**
     * Each map entry is appended as a query parameter, so an empty map sends the path with no
     * query string.
     */
    @GET("/api/mobile/v4/localizations/data")
    fun getData(@QueryMap params: Map<String, String>): Observable<PulsateGetDataDTO>

    /**
     * Unlike the beacon and geofence sends, the response body is parsed into an in-app
     * notification object.
     */
    @POST("/api/mobile/v2/general/send_in_app_events")
    fun sendCustomEvents(@Body request: PulsateSendCustomEventsBody): Observable<PulsateInAppNotificationDTO>

    @POST("/api/mobile/v2/general/send_beacon_event")
    fun sendBeaconEvents(@Body request: PulsateSendBeaconEventsBody): Observable<Any>

    @POST("/api/mobile/v2/general/send_geofence_event")
    fun sendGeofenceEvent(@Body request: PulsateSendGeofenceEventsBody): Observable<Any>

    /**
     * Takes the same body type as the two user update calls below.
     */
    @POST("/api/mobile/v4/sessions/end")
    suspend fun endSession(@Body request: PulsateUpdateDataBody): Any

    @PUT("/api/mobile/v2/general/update_push_preferences")
    suspend fun setPushPreferences(@Body request: PulsateSetPushPreferencesBody): Any

    @PUT("/api/mobile/v2/general/update_location_tracking")
    suspend fun setLocationSettings(@Body request: PulsateSetLocationTrackingBody): Any

    @PUT("/api/mobile/v2/general/privacy")
    suspend fun setPrivacy(@Body request: PulsateSetPrivacyBody): Any

    @PUT("/api/mobile/v2/general/set_alias")
    fun setAlias(@Body request: PulsateSetAliasBody): Observable<Any>

    @POST("/api/mobile/v2/general/logout")
    fun logoutCurrentUser(@Body request: PulsateLogoutBody): Observable<Any>

    @POST("/api/mobile/v4/users/update")
    suspend fun updateUserKotlin(@Body request: PulsateUpdateDataBody): Any

    /**
     * Same path and body as updateUserKotlin, exposed as an Observable for Rx callers; nothing is
     * sent until it is subscribed.
     */
    @POST("/api/mobile/v4/users/update")
    fun updateUser(@Body request: PulsateUpdateDataBody): Observable<Any>
}
