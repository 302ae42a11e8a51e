/*
 * Sends one beacon event, described by its uuid, major, minor, event type and time, through the
 * data manager and records the outcome in a beacon log entity. tryAgain picks the route from the
 * send method: a direct send that on error hands off to a new instance set to BACKGROUND, a
 * scheduled PulsateSendBeaconJob, or a forced send that ignores failed checks. sendRequest loads
 * or builds the log, runs four blocking checks in a fixed order, and only then subscribes to the
 * data manager call through SendBeaconObserver, which calls back into logOnNext or handleError.
 * initBeaconLog also overwrites mLogUuid, so later hand-offs reuse the log's uuid.
 */
package com.obvora.internal.features.location.beacon.jobs

import android.annotation.SuppressLint
import android.content.Context
import androidx.work.Data
import com.obvora.internal.PulsateProvider
import com.obvora.internal.common.PulsateConstants
import com.obvora.internal.data.room.logs.models.PulsateBeaconLogDBO
import com.obvora.internal.features.debug.PulsateDebugLogger
import com.obvora.internal.features.debug.PulsateDebugUtils
import com.obvora.internal.features.debug.PulsateLogTag
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.CompletableObserver
import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.rx3.rxSingle
import org.altbeacon.beacon.Beacon

/**
 * A helper class for sending a beacon event.
 *
 * @property mContext - Application Context
 * @property mLogUuid - A beacon event log uuid
 * @property mUuid - Uuid of the beacon
 * @property mMajor - Major of the beacon
 * @property mMinor - Minor of the beacon
 * @property mEvent - Beacon Event Type
 * @property mEventTime - Time of the beacon event
 * @property mSendDataMethod - Method of sending the event
 */
@SuppressLint("CheckResult")
internal class PulsateSendBeacon(
    private val mContext: Context,
    private var mLogUuid: String,
    private val mUuid: String,
    private val mMajor: String,
    private val mMinor: String,
    internal val mEvent: String,
    private val mEventTime: Long,
    private val mSendDataMethod: PulsateConstants.SendDataMethod
) {

    /**
     * Coroutine scope for calling suspend functions
     */
    private val mScope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    /**
     * Handler for uncaught coroutine errors
     */
    private val mHandler: CoroutineExceptionHandler =
        CoroutineExceptionHandler { _, _ -> }

    /**
     * Secondary constructor for retrieving Beacon data from WorkManager input data
     */
    constructor(
        context: Context,
        extras: Data?,
        sendDataMethod: PulsateConstants.SendDataMethod
    ) : this(
        context,
        extras?.getString("BEACON_LOG_UUID").orEmpty(),
        extras?.getString("BEACON_UUID").orEmpty(),
        extras?.getString("BEACON_MAJOR").orEmpty(),
        extras?.getString("BEACON_MINOR").orEmpty(),
        extras?.getString("BEACON_EVENT").orEmpty(),
        extras?.getLong("BEACON_EVENT_TIME", System.currentTimeMillis())
            ?: System.currentTimeMillis(),
        sendDataMethod
    )

    /**
     * Sends the event using the configured SendDataMethod
     */
    fun tryAgain() {
        // Each route is fire-and-forget: tryAgain returns at once, and results reach only the
        // debug log and the persisted beacon log.
        when (mSendDataMethod) {
            PulsateConstants.SendDataMethod.DIRECT -> {
                sendDirectRequest()
            }
            PulsateConstants.SendDataMethod.BACKGROUND -> {
                startBackgroundJob()
            }
            // FORCE passes true to sendRequest, so a failed check no longer ends the send early;
            // unlike DIRECT, an error here does not fall back to a background job.
            PulsateConstants.SendDataMethod.FORCE -> {
                sendRequest(true)
                    .subscribeOn(Schedulers.io())
                    .observeOn(Schedulers.io())
                    .subscribe(
                        object : CompletableObserver {
                            // The Disposable is discarded, so this class cannot cancel the
                            // subscription; it runs until the request ends.
                            override fun onSubscribe(d: Disposable) {}

                            override fun onComplete() {
                                PulsateDebugLogger.showLog(
                                    PulsateDebugLogger.LOG_BEACON_EVENTS,
                                    PulsateLogTag.PULSATE_BEACON_EVENT,
                                    "PulsateSendBeacon - tryAgain - force = true - onComplete()"
                                )
                            }

                            // An error on the forced route is only logged, and the event is not
                            // sent again.
                            override fun onError(e: Throwable) {
                                PulsateDebugLogger.showLog(
                                    PulsateDebugLogger.LOG_BEACON_EVENTS,
                                    PulsateLogTag.PULSATE_BEACON_EVENT,
                                    "PulsateSendBeacon - tryAgain - force = true - onError() - ${e.message}"
                                )
                            }
                        }
                    )
            }
            else -> {}
        }
    }

    /**
     * A direct request to send the event.
     * If it fails, a background job is scheduled to try to send it again.
     */
    private fun sendDirectRequest() {
        // Called with force false, so a failed check completes the Completable quietly; this
        // observer then logs onComplete and schedules no retry.
        sendRequest()
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io())
            .subscribe(
                object : CompletableObserver {
                    override fun onComplete() {
                        PulsateDebugLogger.showLog(
                            PulsateDebugLogger.LOG_BEACON_EVENTS,
                            PulsateLogTag.PULSATE_BEACON_EVENT,
                            "PulsateSendBeacon - sendDirectRequest - force = true - onComplete()"
                        )
                    }

                    override fun onSubscribe(d: Disposable) {}

                    // Errors arrive here both from the network send and from any exception thrown
                    // inside sendRequest's create block, such as a failed blocking lookup, because
                    // Completable.create routes thrown exceptions to onError.
                    override fun onError(e: Throwable) {
                        PulsateDebugLogger.showLog(
                            PulsateDebugLogger.LOG_BEACON_EVENTS,
                            PulsateLogTag.PULSATE_BEACON_EVENT,
                            "PulsateSendBeacon - sendDirectRequest - force = true - onError() - ${e.message}"
                        )
                        // The new instance carries the same beacon data with BACKGROUND as its
                        // method; if initBeaconLog already ran, mLogUuid holds the loaded log's
                        // uuid, so the job refers to that same log entry.
                        val pulsateSendBeacon =
                            PulsateSendBeacon(
                                mContext,
                                mLogUuid,
                                mUuid,
                                mMajor,
                                mMinor,
                                mEvent,
                                mEventTime,
                                PulsateConstants.SendDataMethod.BACKGROUND
                            )
                        // Runs the BACKGROUND branch, which only schedules PulsateSendBeaconJob;
                        // nothing is sent on this thread.
                        pulsateSendBeacon.tryAgain()
                    }
                }
            )
    }

    /**
     * Send the beacon event through the data manager
     */
    fun sendRequest(force: Boolean = false): Completable {
        // The work runs on subscription, once per subscriber, so each subscription reloads the log
        // and repeats every check.
        return Completable.create { emitter ->
            PulsateDebugLogger.showLog(
                PulsateDebugLogger.LOG_BEACON_EVENTS,
                PulsateLogTag.PULSATE_BEACON_EVENT,
                "PulsateSendBeacon - sendRequest()"
            )
            // Taken once so that the time-limit check and its log text use the same instant.
            val currentTime = System.currentTimeMillis()
            val dataManager = PulsateProvider.getDI().dataManager()
            // Must run before the checks, because isInTimeLimit appends to and saves this entity,
            // and isActiveBeacon passes it to the data manager.
            val beaconLogDBO = initBeaconLog()
            val beacon = Beacon.Builder()
                .setId1(mUuid)
                .setId2(mMajor)
                .setId3(mMinor)
                .build()

            // Each check runs before force is tested, so its lookups, its logging and the failure
            // entry that isInTimeLimit saves all happen even on a forced send; force only decides
            // whether a failed check stops the send. A stopped send completes rather than errors,
            // so a caller cannot tell it apart from a send that went out.
            if (!isInTimeLimit(beaconLogDBO, currentTime) && !force) {
                emitter.onComplete()
                return@create
            }
            if (isActiveBeacon(beaconLogDBO) && !force) {
                emitter.onComplete()
                return@create
            }
            if (!isValidBeacon() && !force) {
                emitter.onComplete()
                return@create
            }
            if (!isLocationEnabled() && !force) {
                emitter.onComplete()
                return@create
            }

            // The outer Completable finishes when this inner stream first emits, completes or
            // errors; the first onNext saves a success entry and records the beacon as active.
            dataManager.sendBeaconEvent(beaconLogDBO, beacon, mEvent)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(SendBeaconObserver(this@PulsateSendBeacon, beaconLogDBO, emitter, beacon))

        }
    }

    /**
     *  Fetch the saved beacon log, or create a new log entity if it can't be loaded
     */
    private fun initBeaconLog(): PulsateBeaconLogDBO {
        val dataManager = PulsateProvider.getDI().dataManager()
        // blockingGet holds the calling thread, which is the Completable's io thread, until the
        // log is read.
        val beaconLogDBO = dataManager.getPulsateBeaconLog(
            mLogUuid
        ).onErrorResumeNext {
            // Any load error, not only a missing entry, yields a new entity built from this
            // instance's fields, with the three trailing text fields empty.
            Single.just(
                PulsateBeaconLogDBO(
                    mUuid,
                    mMajor,
                    mMinor,
                    mEvent,
                    mEventTime,
                    "",
                    "",
                    ""
                )
            )
        }.subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io())
            .blockingGet()

        // Keeps this instance's uuid in step with the entity, so a fallback to BACKGROUND or a
        // scheduled job refers to the log that was loaded or just built.
        mLogUuid = beaconLogDBO.logUuid

        beaconLogDBO.beaconEventDetails += "PulsateSendBeacon - sendRequest()"
        // A raw string without trimIndent, so its line breaks and leading spaces are kept in the
        // stored details.
        beaconLogDBO.beaconEventDetails += """Beacon Event Data - LogUuid: $mLogUuid
                Uuid: $mUuid Major: $mMajor Minor: $mMinor Event: $mEvent
                EventTime: ${PulsateDebugUtils.getReadableTime(mEventTime)}
                SendDataMethod: $mSendDataMethod
                """

        return beaconLogDBO
    }

    /**
     * Check to see if the event happened within the past 15 mins
     */
    private fun isInTimeLimit(logDBO: PulsateBeaconLogDBO, currentTime: Long): Boolean {
        val eventDate = " - EventDate: ${PulsateDebugUtils.getReadableTime(mEventTime)}"
        val currentDate = " - CurrentDate: ${PulsateDebugUtils.getReadableTime(currentTime)}"
        // Example: a currentTime of 1,000,000 ms gives a timeLimit of 100,000. An event at 99,999
        // is rejected, and one at exactly 100,000 still passes, because the test is strictly
        // less-than.
        val timeLimit = currentTime - TimeUnit.MINUTES.toMillis(15)

        return if (mEventTime < timeLimit) {
            val log = """
                PulsateSendBeacon - isInTimeLimit() - mEventTime < timeLimit - return
                timeLimit = $timeLimit
                currentTime = $currentTime
                eventTime = $mEventTime
                eventDate = $eventDate
                currentDate = $currentDate

                """.trimIndent()
            PulsateDebugLogger.showLog(
                PulsateDebugLogger.LOG_BEACON_EVENTS,
                PulsateLogTag.PULSATE_BEACON_EVENT,
                log
            )

            // This is the only check that writes a failure into the log entity; the other three
            // only produce debug output.
            logDBO.beaconEventDetails += "Event happened more than 15 mins ago$currentDate$eventDate\n"
            logDBO.beaconEventDetails += "BEACON EVENT FAIL"
            logDBO.beaconEventStatus = "BEACON EVENT FAIL"
            logDBO.beaconEventStatusMessage = "Event happened more than 15 mins ago"

            // Saved now because sendRequest completes without reaching SendBeaconObserver, so this
            // is the only record of the rejection.
            PulsateProvider.getDI().dataManager().insertPulsateBeaconLog(logDBO)

            false
        } else {
            PulsateDebugLogger.showLog(
                PulsateDebugLogger.LOG_BEACON_EVENTS,
                PulsateLogTag.PULSATE_BEACON_EVENT,
                """
            PulsateSendBeacon - isInTimeLimit()
            eventDate = $eventDate
            currentDate = $currentDate

            """.trimIndent()
            )
            true
        }
    }

    /**
     * Checks to see if this beacon is currently active. If so, no need to send another event.
     */
    private fun isActiveBeacon(logDBO: PulsateBeaconLogDBO): Boolean {
        val dataManager = PulsateProvider.getDI().dataManager()
        // The data manager decides, and it also receives the log entity. A true result means this
        // beacon and event are already treated as active, so sending again is skipped.
        val active = dataManager.isActiveBeacon(logDBO, mUuid, mMajor, mMinor, mEvent)
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io())
            .blockingGet()

        PulsateDebugLogger.showLog(
            PulsateDebugLogger.LOG_BEACON_EVENTS,
            PulsateLogTag.PULSATE_BEACON_EVENT,
            "PulsateSendBeacon - isActiveBeacon() - $active"
        )

        return if (active) {
            PulsateDebugLogger.showLog(
                PulsateDebugLogger.LOG_BEACON_EVENTS,
                PulsateLogTag.PULSATE_BEACON_EVENT,
                "PulsateSendBeacon - isActiveBeacon() - isActive - return"
            )
            true
        } else {
            false
        }
    }

    /**
     * Check to see if this is a valid beacon.
     */
    private fun isValidBeacon(): Boolean {
        val pulsateDataManager = PulsateProvider.getDI().dataManager()
        // The data manager judges validity from uuid, major and minor only; the event type and
        // time play no part.
        val valid = pulsateDataManager.isValidBeacon(mUuid, mMajor, mMinor)
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io())
            .blockingGet()

        PulsateDebugLogger.showLog(
            PulsateDebugLogger.LOG_BEACON_EVENTS,
            PulsateLogTag.PULSATE_BEACON_EVENT,
            "PulsateSendBeacon - isValidBeacon() - $valid"
        )

        if (!valid) {
            PulsateDebugLogger.showLog(
                PulsateDebugLogger.LOG_BEACON_EVENTS,
                PulsateLogTag.PULSATE_BEACON_EVENT,
                "PulsateSendBeacon - isValidBeacon() - !isValid - return"
            )
            return false
        }
        return true
    }

    /**
     * Check to see if the user has location enabled.
     */
    private fun isLocationEnabled(): Boolean {
        // rxSingle wraps the suspend getUserData call, so this non-suspending code can wait for it
        // with blockingGet.
        val userDataSingle = rxSingle {
            PulsateProvider.getDI().userUseCases().getUserData()
        }
        // If getUserData throws, blockingGet rethrows the error, and the surrounding Completable
        // ends in onError.
        val userData = userDataSingle.subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io())
            .blockingGet()

        PulsateDebugLogger.showLog(
            PulsateDebugLogger.LOG_BEACON_EVENTS,
            PulsateLogTag.PULSATE_BEACON_EVENT,
            "PulsateSendBeacon - isLocationEnabled() - $userData"
        )

        val locationEnabled = userData.isLocationEnabled
        if (!locationEnabled) {
            PulsateDebugLogger.showLog(
                PulsateDebugLogger.LOG_BEACON_EVENTS,
                PulsateLogTag.PULSATE_BEACON_EVENT,
                "PulsateSendBeacon - isLocationEnabled() - !locationEnabled - return"
            )
            return false
        }
        return true
    }

    /**
     * Schedule a background job to send the event
     */
    private fun startBackgroundJob() {
        PulsateDebugLogger.showLog(
            PulsateDebugLogger.LOG_BEACON_EVENTS,
            PulsateLogTag.PULSATE_BEACON_EVENT,
            "PulsateSendBeacon - startBackgroundJob() - Sending Beacon Event immediately failed. Scheduling Job."
        )
        // Passes the current mLogUuid, which initBeaconLog may have replaced, and the original
        // event time. The 15-minute check on a later attempt therefore still measures from when
        // the event happened.
        PulsateSendBeaconJob.scheduleJob(
            mContext, mLogUuid, mUuid, mMajor, mMinor, mEvent, mEventTime
        )
    }

    /**
     * Called by the sendRequest observer when an error occurs
     */
    internal fun handleError(logDBO: PulsateBeaconLogDBO, e: Throwable) {
        // Internet reachability is logged here and stored below, so a failure entry shows whether
        // the device had a connection.
        PulsateDebugLogger.showLog(
            PulsateDebugLogger.LOG_BEACON_EVENTS,
            PulsateLogTag.PULSATE_BEACON_EVENT,
            "PulsateSendBeacon - handleError() - Has access to the Internet - " +
                    PulsateDebugUtils.getInternetConnection()
        )

        // The three trimmed strings are appended with no separator, so the message, failure time
        // and connectivity text run together in the details.
        logDBO.beaconEventDetails += """
            ${e.message}
            """.trimIndent()
        logDBO.beaconEventDetails += """
            BEACON EVENT FAIL - ${PulsateDebugUtils.getReadableTime(System.currentTimeMillis())}
            """.trimIndent()
        logDBO.beaconEventDetails += """
            Has access to the Internet - ${PulsateDebugUtils.getInternetConnection()}
            """.trimIndent()
        logDBO.beaconEventStatus = "BEACON EVENT FAIL"
        // If the throwable has no message, the string template stores the text "null".
        logDBO.beaconEventStatusMessage = "${e.message}"

        PulsateDebugLogger.showLog(
            PulsateDebugLogger.LOG_BEACON_EVENTS,
            PulsateLogTag.PULSATE_BEACON_EVENT,
            "PulsateSendBeacon - handleError() - ${e.message}"
        )

        // Persists the failed entry. This method and logOnNext are the two places where the
        // outcome of a request that reached the data manager is saved.
        PulsateProvider.getDI().dataManager().insertPulsateBeaconLog(logDBO)
    }

    /**
     * Called by the sendRequest observer when onNext() is called.
     * Saves the log.
     */
    internal fun logOnNext(
        logDBO: PulsateBeaconLogDBO,
    ) {
        PulsateDebugLogger.showLog(
            PulsateDebugLogger.LOG_BEACON_EVENTS,
            PulsateLogTag.PULSATE_BEACON_EVENT,
            "PulsateSendBeacon - logOnNext()"
        )

        // Appends to the details that initBeaconLog and the checks have already added to this same
        // entity.
        logDBO.beaconEventDetails += "PulsateSendBeacon - logOnNext()"
        logDBO.beaconEventDetails += """
            BEACON EVENT SUCCESS - ${PulsateDebugUtils.getReadableTime(System.currentTimeMillis())}
            """.trimIndent()
        logDBO.beaconEventStatus = "BEACON EVENT SUCCESS"
        logDBO.beaconEventStatusMessage = "BEACON EVENT SUCCESS"

        // Success is saved at the first onNext, before the inner stream completes.
        PulsateProvider.getDI().dataManager()
            .insertPulsateBeaconLog(logDBO)
    }
}
