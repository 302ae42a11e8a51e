/*
 * Sends one recorded geofence event to the server, choosing among a direct send, a scheduled
 * background job or a forced send. A direct send that fails is retried once as a background job
 * through a copy of this object built with the same field values. sendRequest loads the stored
 * geofence log and geofence, adds the event data to the log, then drops the event if it is too
 * old, its geofence is active or location is off, unless forced. Otherwise it sends the event and
 * passes the result to PulsateSendGeofenceSendRequestObserver, while handleError and logOnNext
 * write failure or success into the log and save it.
 */
package com.obvora.internal.features.location.geofence.jobs

import android.content.Context
import android.location.Location

import androidx.work.Data

import com.obvora.internal.PulsateProvider
import com.obvora.internal.common.PulsateConstants
import com.obvora.internal.data.room.logs.models.PulsateGeofenceLogDBO
import com.obvora.internal.features.debug.PulsateDebugLogger
import com.obvora.internal.features.debug.PulsateDebugUtils
import com.obvora.internal.features.debug.PulsateLogTag
import com.obvora.internal.features.location.geofence.room.models.PulsateGeofenceDBO

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.CompletableObserver
import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers

import java.util.concurrent.TimeUnit

import kotlinx.coroutines.rx3.rxSingle

/**
 * mLogUuid is the only var field, because sendRequest replaces it with the uuid of the log it
 * loads, and later logging and retries use that value.
 */
internal class PulsateSendGeofence constructor(
    private val mContext: Context,
    private var mLogUuid: String,
    internal val mGuid: String,
    internal val mName: String,
    internal val mEvent: Int,
    internal val mEventTime: Long,
    private val mLat: Double,
    private val mLng: Double,
    private val mSendDataMethod: PulsateConstants.SendDataMethod,
) {

    /**
     * Builds an instance from WorkManager input Data. Missing keys or null extras give empty
     * strings, 0 or 0.0. A missing event time becomes the current time, so such an event always
     * passes the 15-minute check.
     */
    internal constructor(
        context: Context,
        extras: Data?,
        sendDataMethod: PulsateConstants.SendDataMethod
    ) : this(
        context,
        extras?.getString("GEOFENCE_LOG_UUID") ?: "",
        extras?.getString("GEOFENCE_GUID") ?: "",
        extras?.getString("GEOFENCE_NAME") ?: "",
        extras?.getInt("GEOFENCE_EVENT", 0) ?: 0,
        extras?.getLong("GEOFENCE_EVENT_TIME", System.currentTimeMillis()) ?: System.currentTimeMillis(),
        extras?.getDouble("GEOFENCE_TRIGGERING_LAT", 0.0) ?: 0.0,
        extras?.getDouble("GEOFENCE_TRIGGERING_LNG", 0.0) ?: 0.0,
        sendDataMethod
    )

    /**
     * Starts a send by the method given at construction. FORCE alone calls sendRequest with force
     * set, and any other method value does nothing.
     */
    fun tryAgain() {
        when (mSendDataMethod) {
            PulsateConstants.SendDataMethod.DIRECT -> sendDirectRequest()
            PulsateConstants.SendDataMethod.BACKGROUND -> startBackgroundJob()
            PulsateConstants.SendDataMethod.FORCE -> {
                sendRequest(force = true)
                    .subscribeOn(Schedulers.io())
                    .observeOn(Schedulers.io())
                    .subscribe(object : CompletableObserver {
                        // The Disposable is not kept, so a forced send cannot be cancelled from
                        // this class.
                        override fun onSubscribe(d: Disposable) {
                        }

                        override fun onError(e: Throwable) {
                            PulsateDebugLogger.showLog(PulsateDebugLogger.LOG_GEOFENCE_EVENTS, PulsateLogTag.PULSATE_GEOFENCE_EVENT, "PulsateSendGeofence - tryAgain - onError() - ${e.message}")
                        }

                        override fun onComplete() {
                            PulsateDebugLogger.showLog(PulsateDebugLogger.LOG_GEOFENCE_EVENTS, PulsateLogTag.PULSATE_GEOFENCE_EVENT, "PulsateSendGeofence - tryAgain - onComplete()")
                        }
                    })
            }
            else -> {
                // do nothing
            }
        }
    }

    /**
     * Sends on the io scheduler without waiting. An error, including one thrown while loading the
     * log or geofence, falls back once to a scheduled background job.
     */
    private fun sendDirectRequest() {
        sendRequest()
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io())
            .subscribe(object : CompletableObserver {
                override fun onSubscribe(d: Disposable) {
                }

                override fun onError(e: Throwable) {
                    PulsateDebugLogger.showLog(PulsateDebugLogger.LOG_GEOFENCE_EVENTS, PulsateLogTag.PULSATE_GEOFENCE_EVENT, "PulsateSendGeofence - sendDirectRequest - onError() - ${e.message}")
                    // The copy takes mLogUuid as it stands after sendRequest, so the job uses the
                    // uuid of the log that was loaded, if one was loaded before the failure.
                    PulsateSendGeofence(mContext, mLogUuid, mGuid, mName, mEvent, mEventTime, mLat, mLng, PulsateConstants.SendDataMethod.BACKGROUND)
                        .tryAgain()
                }

                override fun onComplete() {
                    PulsateDebugLogger.showLog(PulsateDebugLogger.LOG_GEOFENCE_EVENTS, PulsateLogTag.PULSATE_GEOFENCE_EVENT, "PulsateSendGeofence - sendDirectRequest - onComplete()")
                }

            })
    }

    /**
     * The body runs only on subscription and makes blocking calls, so callers subscribe on the io
     * scheduler. A check that fails completes the Completable at once. Otherwise the emitter goes
     * to the send observer, which decides when it finishes. Anything thrown in the body ends it
     * with onError.
     */
    fun sendRequest(force: Boolean = false): Completable {
        return Completable.create {
            PulsateDebugLogger.showLog(PulsateDebugLogger.LOG_GEOFENCE_EVENTS, PulsateLogTag.PULSATE_GEOFENCE_EVENT, "PulsateSendGeofence - sendRequest()")

            val currentTimeMillis = System.currentTimeMillis()

            val dataManager = PulsateProvider.getDI().dataManager()

            // If the lookup fails, the error goes to PulsateSendGeofenceLogFallback, whose Single
            // takes its place. blockingGet throws if that also fails.
            val pulsateGeofenceLogDBO = dataManager.getPulsateGeofenceLog(mLogUuid)
                .onErrorResumeNext { throwable ->
                    PulsateDebugLogger.showLog(PulsateDebugLogger.LOG_GEOFENCE_EVENTS, PulsateLogTag.PULSATE_GEOFENCE_EVENT, "PulsateSendGeofence - sendRequest() - getPulsateGeofenceLog($mLogUuid) - ${throwable.message}")
                    PulsateSendGeofenceLogFallback(this@PulsateSendGeofence).apply(throwable)
                }
                .subscribeOn(Schedulers.io()).observeOn(Schedulers.io()).blockingGet()
            mLogUuid = pulsateGeofenceLogDBO.logUuid

            // The geofence is looked up by the guid stored in the log, not by mGuid, and a failed
            // lookup is handed to PulsateSendGeofenceGeofenceFallback.
            val geofenceDBO = PulsateProvider.getDI().dataManager()
                .getGeofenceWithGuid(pulsateGeofenceLogDBO.geofenceGuid)
                .onErrorResumeNext { throwable ->
                    PulsateDebugLogger.showLog(PulsateDebugLogger.LOG_GEOFENCE_EVENTS, PulsateLogTag.PULSATE_GEOFENCE_EVENT, "PulsateSendGeofence - sendRequest() - getGeofenceWithGuid($mGuid) - ${throwable.message}")
                    PulsateSendGeofenceGeofenceFallback(this@PulsateSendGeofence).apply(throwable)
                }
                .subscribeOn(Schedulers.io()).observeOn(Schedulers.io()).blockingGet()

            // The log's triggering coordinates are overwritten with this event's values before any
            // check, so a log saved by a check carries them too.
            pulsateGeofenceLogDBO.geofenceTriggeringLat = mLat
            pulsateGeofenceLogDBO.geofenceTriggeringLng = mLng

            pulsateGeofenceLogDBO.geofenceEventDetails += """
                        PulsateSendGeofence - sendRequest() - ${PulsateDebugUtils.getReadableTime(currentTimeMillis)}

                        """.trimIndent()
            // The raw string is not trimmed, so its line breaks and indentation stay in the stored
            // details.
            pulsateGeofenceLogDBO.geofenceEventDetails += """Geofence Event Data - LogUuid: $mLogUuid
                Guid: $mGuid Name: $mName Event: $mEvent
                EventTime: ${PulsateDebugUtils.getReadableTime(mEventTime)}
                SendDataMethod: $mSendDataMethod
                """

            // Each check is called before force is tested, so a forced send still runs every
            // check, with its logging and any log it saves, and then goes on to send.
            if (!isInTimeLimit(pulsateGeofenceLogDBO, currentTimeMillis) && !force) {
                it.onComplete()
                return@create
            }

            // A geofence reported as active stops the send, and unlike the time check this path
            // does not save the log.
            if (isActiveGeofence(pulsateGeofenceLogDBO) && !force) {
                it.onComplete()
                return@create
            }

            // A user with location turned off in their stored data stops the send, and the log is
            // not saved here.
            if (!isLocationEnabled() && !force) {
                it.onComplete()
                return@create
            }

            // The observer gets this instance, the log, the emitter and the geofence, so it can
            // call handleError or logOnNext and end the returned Completable.
            dataManager.sendGeofenceEvent(
                pulsateGeofenceLogDBO,
                mGuid,
                mEvent,
                mLat,
                mLng
            )
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(PulsateSendGeofenceSendRequestObserver(this@PulsateSendGeofence, pulsateGeofenceLogDBO, it, geofenceDBO))
        }
    }

    /**
     * Keeps events no older than 15 minutes. For example, with the current time at 1,000,000,000
     * ms the limit is 999,100,000 ms, so an event at 999,000,000 ms fails. One exactly at the
     * limit passes because the test is strict, and future event times always pass.
     */
    private fun isInTimeLimit(pulsateGeofenceLogDBO: PulsateGeofenceLogDBO, currentTimeMillis: Long): Boolean {
        val eventDateText = " - EventDate: ${PulsateDebugUtils.getReadableTime(mEventTime)}"
        val currentDateText = " - CurrentDate: ${PulsateDebugUtils.getReadableTime(currentTimeMillis)}"

        val tempTimeInMillis = TimeUnit.MINUTES.toMillis(15) //15 minutes
        val timeLimitMillis = currentTimeMillis - tempTimeInMillis

        if (mEventTime < timeLimitMillis) {
            PulsateDebugLogger.showLog(
                PulsateDebugLogger.LOG_GEOFENCE_EVENTS,
                PulsateLogTag.PULSATE_GEOFENCE_EVENT,
                ("\n                PulsateSendGeofence - isInTimeLimit() - mEventTime < timeLimit - return\n                " +
                        "timeLimit = $timeLimitMillis\n                " +
                        "currentTime = $currentTimeMillis\n                " +
                        "eventTime = $mEventTime\n                " +
                        "eventDate = $eventDateText\n                " +
                        "currentDate = $currentDateText\n" +
                        "\n                ").trimIndent()
            )
            pulsateGeofenceLogDBO.geofenceEventDetails += "Event happened more than 15 mins ago$currentDateText$eventDateText\n"
            pulsateGeofenceLogDBO.geofenceEventDetails += "GEOFENCE EVENT FAIL"
            pulsateGeofenceLogDBO.geofenceEventStatus = "GEOFENCE EVENT FAIL"
            pulsateGeofenceLogDBO.geofenceEventStatusMessage = "Event happened more than 15 mins ago"

            // The log is saved here because sendRequest returns without saving when this check
            // fails.
            PulsateProvider.getDI().dataManager().insertPulsateGeofenceLog(pulsateGeofenceLogDBO)
            return false
        }

        PulsateDebugLogger.showLog(
            PulsateDebugLogger.LOG_GEOFENCE_EVENTS,
            PulsateLogTag.PULSATE_GEOFENCE_EVENT,
            ("\n            PulsateSendGeofence - isInTimeLimit()\n            " +
                    "eventDate = $eventDateText\n            " +
                    "currentDate = $currentDateText\n" +
                    "            ").trimIndent()
        )
        return true
    }

    /**
     * Blocks until the data manager answers for this guid and event, and treats a null result as
     * inactive.
     */
    private fun isActiveGeofence(pulsateGeofenceLogDBO: PulsateGeofenceLogDBO): Boolean {
        val dataManager = PulsateProvider.getDI().dataManager()

        val isActive = dataManager
            .isActiveGeofence(pulsateGeofenceLogDBO, mGuid, mEvent)
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io())
            .blockingGet() ?: false

        PulsateDebugLogger.showLog(PulsateDebugLogger.LOG_GEOFENCE_EVENTS, PulsateLogTag.PULSATE_GEOFENCE_EVENT, "PulsateSendGeofence - isActiveGeofence() - $isActive")

        if (isActive) {
            PulsateDebugLogger.showLog(PulsateDebugLogger.LOG_GEOFENCE_EVENTS, PulsateLogTag.PULSATE_GEOFENCE_EVENT, "PulsateSendGeofence - isActiveGeofence() - isActive - return")
            return true
        }
        return false
    }

    private fun isLocationEnabled(): Boolean {
        // rxSingle wraps the suspending use case in a Single so it can be awaited with
        // blockingGet. If it fails, the error is thrown into sendRequest's body.
        val userData = rxSingle { PulsateProvider.getDI().userUseCases().getUserData.invoke() }
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io())
            .blockingGet()

        PulsateDebugLogger.showLog(PulsateDebugLogger.LOG_GEOFENCE_EVENTS, PulsateLogTag.PULSATE_GEOFENCE_EVENT, "PulsateSendGeofence - isLocationEnabled() - $userData")

        if (!userData.isLocationEnabled) {
            PulsateDebugLogger.showLog(PulsateDebugLogger.LOG_GEOFENCE_EVENTS, PulsateLogTag.PULSATE_GEOFENCE_EVENT, "PulsateSendGeofence - isLocationEnabled() - !locationEnabled - return")
            return false
        }
        return true
    }

    /**
     * Hands every field except the send method and context-free state to
     * PulsateSendGeofenceJob.scheduleJob, which rebuilds an instance from them later.
     */
    private fun startBackgroundJob() {
        PulsateDebugLogger.showLog(
            PulsateDebugLogger.LOG_GEOFENCE_EVENTS,
            PulsateLogTag.PULSATE_GEOFENCE_EVENT,
            "PulsateSendGeofence - startBackgroundJob() - " +
                    "Sending Beacon Event immediately failed. Scheduling Job."
        )

        PulsateSendGeofenceJob.scheduleJob(
            mContext,
            mLogUuid,
            mGuid,
            mName,
            mEvent,
            mEventTime,
            mLat,
            mLng
        )
    }

    /**
     * Records a failed send in the log and saves it. The internet status is read twice, once for
     * the debug log and once for the details, so the two lines can differ.
     */
    internal fun handleError(pulsateGeofenceLogDBO: PulsateGeofenceLogDBO, throwable: Throwable) {
        PulsateDebugLogger.showLog(PulsateDebugLogger.LOG_GEOFENCE_EVENTS, PulsateLogTag.PULSATE_GEOFENCE_EVENT, "PulsateSendGeofence - handleError() - Has access to the Internet - ${PulsateDebugUtils.getInternetConnection()}")

        pulsateGeofenceLogDBO.geofenceEventDetails += """
            ${throwable.message}
            """.trimIndent()

        pulsateGeofenceLogDBO.geofenceEventDetails += """
            GEOFENCE EVENT FAIL - ${PulsateDebugUtils.getReadableTime(System.currentTimeMillis())}
            """.trimIndent()

        pulsateGeofenceLogDBO.geofenceEventDetails += """
            Has access to the Internet - ${PulsateDebugUtils.getInternetConnection()}
            """.trimIndent()

        pulsateGeofenceLogDBO.geofenceEventStatus = "GEOFENCE EVENT FAIL"
        // A throwable with no message gives the text "null" here, because a null value in a string
        // template prints that way.
        pulsateGeofenceLogDBO.geofenceEventStatusMessage = "${throwable.message}"

        PulsateDebugLogger.showLog(PulsateDebugLogger.LOG_GEOFENCE_EVENTS, PulsateLogTag.PULSATE_GEOFENCE_EVENT, "PulsateSendGeofence - handleError() - ${throwable.message}")

        PulsateProvider.getDI().dataManager().insertPulsateGeofenceLog(pulsateGeofenceLogDBO)
    }

    /**
     * Records a successful send and saves the log. The success status is set before the distance
     * step, so it holds even if that step fails.
     */
    internal fun logOnNext(pulsateGeofenceLogDBO: PulsateGeofenceLogDBO, geofenceDBO: PulsateGeofenceDBO) {
        PulsateDebugLogger.showLog(PulsateDebugLogger.LOG_GEOFENCE_EVENTS, PulsateLogTag.PULSATE_GEOFENCE_EVENT, "PulsateSendGeofence - logOnNext()")
        pulsateGeofenceLogDBO.geofenceEventDetails += "PulsateSendGeofence - logOnNext()"
        pulsateGeofenceLogDBO.geofenceEventDetails += """
            GEOFENCE EVENT SUCCESS - ${PulsateDebugUtils.getReadableTime(System.currentTimeMillis())}
            """.trimIndent()

        pulsateGeofenceLogDBO.geofenceEventStatus = "GEOFENCE EVENT SUCCESS"
        pulsateGeofenceLogDBO.geofenceEventStatusMessage = "GEOFENCE EVENT SUCCESS"
        try {
            // Both points are built with an empty provider name only so that distanceTo can
            // measure the distance in meters between the geofence centre and the triggering point.
            val geofenceLocation = Location("")
            geofenceLocation.latitude = geofenceDBO.lat.toDouble()
            geofenceLocation.longitude = geofenceDBO.lng.toDouble()

            val triggeringLocation = Location("")
            triggeringLocation.latitude = mLat
            triggeringLocation.longitude = mLng

            val distanceMeters = geofenceLocation.distanceTo(triggeringLocation)

            pulsateGeofenceLogDBO.geofenceEventDetails += "GEOFENCE EVENT SUCCESS - Distance between location and geofence $distanceMeters\n"
            pulsateGeofenceLogDBO.geofenceEventDetails += """
                GEOFENCE EVENT SUCCESS - Geofence Radius ${geofenceDBO.radius}
                """.trimIndent()
            pulsateGeofenceLogDBO.geofenceEventStatusMessage = "SUCCESS - Distance: $distanceMeters Radius: ${geofenceDBO.radius}"
        } catch (ex: Exception) {
            // If converting the stored coordinates or measuring throws, the exception is reported.
            // The log is still saved, with the plain success message set above.
            PulsateProvider.getDI().pulsateNewRelicManager().caughtException(ex)
        }

        PulsateProvider.getDI().dataManager().insertPulsateGeofenceLog(pulsateGeofenceLogDBO)
    }
}
