/*
 * Wraps the beacon DAO so beacon checks and writes run on the RxJava io scheduler, with results
 * delivered on the Android main thread. The two checks, isActiveBeacon and isValidBeacon, turn a
 * DAO lookup into a Single<Boolean>, mapping any lookup error to false instead of passing it on.
 * isActiveBeacon also appends a readable trace to the caller's beacon log object as it runs, with
 * logActiveBeacon writing the found-row part. insertBeacons replaces the stored beacon set by
 * chaining a delete and an insert, while insertActiveBeacon writes at once and forwards failures
 * to the exception reporter from PulsateProvider.getDI().
 */
package com.obvora.internal.features.location.beacon.room

import com.obvora.internal.PulsateProvider
import com.obvora.internal.data.model.location.PulsateBeacon
import com.obvora.internal.data.room.logs.models.PulsateBeaconLogDBO
import com.obvora.internal.features.debug.PulsateDebugLogger
import com.obvora.internal.features.debug.PulsateLogTag
import com.obvora.internal.features.location.beacon.room.models.PulsateActiveBeaconDBO
import com.obvora.internal.features.location.beacon.room.models.PulsateBeaconDBO
import com.obvora.internal.util.PulsateUtils

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.CompletableObserver
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleObserver
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers

import java.util.concurrent.TimeUnit

import javax.inject.Inject
import javax.inject.Singleton

import org.altbeacon.beacon.Beacon

/**
 * Holds no state besides the DAO, so the single injected instance can be shared by all callers.
 */
@Singleton
class PulsateBeaconRepo @Inject constructor(
    private val pulsateBeaconDao: PulsateBeaconDao
) {

    /**
     * Looks up the scanned beacon in the list of active beacons from db
     * If it is found and its last event is within the time limit (1 hour, 5 minutes in debug/test modes) then it returns true as it is still active
     * If it is not found, or the last event is older than the time limit then it returns false
     */
    fun isActiveBeacon(
        beaconLogDBO: PulsateBeaconLogDBO,
        id1: String,
        id2: String,
        id3: String,
        event: String
    ): Single<Boolean> {
        log("Checking if beacon is active")
        // The log object is changed in place, so the caller sees these appended lines on the same
        // instance it passed in.
        beaconLogDBO.beaconEventDetails += "Checking if beacon is active\n"
        // Only the uid of this object is used, so the lookup key comes from the three ids and the
        // event string together.
        val activeBeacon = PulsateActiveBeaconDBO(id1, id2, id3, event)
        // Both inner branches call onSuccess, so this Single never errors. The inner Disposable is
        // not kept, so disposing the outer Single does not cancel the DAO query.
        return Single.create { emitter ->
            getActiveBeacon(activeBeacon.uid)
                .subscribe(object : SingleObserver<PulsateActiveBeaconDBO> {
                    override fun onSubscribe(d: Disposable) {
                    }

                    override fun onSuccess(activeBeaconDBO: PulsateActiveBeaconDBO) {
                        log("Checking if beacon is active - Beacon found in Database")
                        // Example: a last event 30 minutes ago gives 1,800,000 ms, which is within
                        // 3,600,000 and so active. Under any of the three debug flags the limit is
                        // 300,000, so the same beacon is not active.
                        var timeLimit = TimeUnit.HOURS.toMillis(1)
                        if (PulsateDebugLogger.LOG_LOCATION_MANAGER || PulsateDebugLogger.PULSATE_TEST_MODE || PulsateDebugLogger.MULTI_LOGIN_MODE) {
                            timeLimit = TimeUnit.MINUTES.toMillis(5)
                        }

                        val currentTime = System.currentTimeMillis()
                        // The boundary is inclusive. A stored time later than now gives a negative
                        // difference and also counts as active.
                        val isActive = currentTime - activeBeaconDBO.time_millis <= timeLimit
                        logActiveBeacon(isActive, currentTime, activeBeaconDBO, beaconLogDBO)
                        emitter.onSuccess(isActive)
                    }

                    // Any error from the lookup, whether a missing row or another failure, ends up
                    // here and is reported as not active.
                    override fun onError(e: Throwable) {
                        log("Checking if beacon is active - Beacon not found in Database - Beacon is not active.")
                        beaconLogDBO.beaconEventDetails += "Beacon not found in list of active beacons - Beacon is not active.\n\n"
                        emitter.onSuccess(false)
                    }
                })
        }
    }

    private fun logActiveBeacon(
        isActive: Boolean,
        currentTime: Long,
        activeBeaconDBO: PulsateActiveBeaconDBO,
        beaconLogDBO: PulsateBeaconLogDBO
    ) {
        log("Checking if beacon is active - Beacon found in Database - Checking when last event was registered.")

        log("Checking if beacon is active - Beacon found in Database - last event was on - ${
            PulsateUtils.getDate(
                activeBeaconDBO.time_millis
            )
        }")

        log("Checking if beacon is active - Beacon found in Database - current date is - ${
            PulsateUtils.getDate(
                currentTime
            )
        }")
        beaconLogDBO.beaconEventDetails += "Beacon found in list of active beacons - Checking when last event was registered.\n"
        // trimIndent drops the blank first and last lines and the indentation, leaving one line
        // followed by a single newline.
        beaconLogDBO.beaconEventDetails += """
                                    Last event was on - ${PulsateUtils.getDate(activeBeaconDBO.time_millis)}
                                    
                                    """.trimIndent()
        beaconLogDBO.beaconEventDetails += """
                                    Current date is - ${PulsateUtils.getDate(currentTime)}
                                    
                                    """.trimIndent()

        if (isActive) {
            log("Checking if beacon is active - Beacon found in Database -  last event was less than 1 hour ago - Beacon is active.")
            beaconLogDBO.beaconEventDetails += "Last event was less than 1 hour ago - Beacon is active.\n\n"
        } else {
            log("Checking if beacon is active - Beacon found in Database -  last event was more than 1 hour ago - Beacon is not active.")
            beaconLogDBO.beaconEventDetails += "Last event was more than 1 hour ago - Beacon is not active.\n\n"
        }
    }

    /**
     * Looks up the scanned beacon details in the list of beacons from db
     * If it is found, then it returns true as its a valid beacon
     */
    fun isValidBeacon(
        id1: String,
        id2: String,
        id3: String
    ): Single<Boolean> {
        log("Checking if beacon is valid")
        // Unlike the active-beacon key, this uid is built from the three ids alone, without an
        // event.
        val pulsateBeaconDBO = PulsateBeaconDBO(id1, id2, id3)
        val beaconUid: String = pulsateBeaconDBO.uid
        return Single.create { emitter ->
            getBeacon(beaconUid).subscribe(object : SingleObserver<PulsateBeaconDBO> {
                override fun onSubscribe(d: Disposable) {
                }

                override fun onSuccess(pulsateBeaconDBO: PulsateBeaconDBO) {
                    log("Beacon is valid and will be sent to server")
                    emitter.onSuccess(true)
                }

                // As in isActiveBeacon, every lookup error gives false, so callers cannot tell a
                // missing beacon from a failed query.
                override fun onError(e: Throwable) {
                    log("Beacon is not valid and will not be sent to server")
                    emitter.onSuccess(false)
                }
            })
        }
    }

    /**
     * Gets the active beacon with the given uid from the beacons db
     */
    private fun getActiveBeacon(uid: String): Single<PulsateActiveBeaconDBO> {
        // Because of observeOn, the SingleObserver callbacks in both checks run on the main
        // thread.
        return pulsateBeaconDao.getActiveBeacon(uid)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    fun insertActiveBeacon(
        beacon: Beacon,
        event: String,
    ) {
        // String concatenation turns each identifier into its string form, so the key matches the
        // String ids passed to isActiveBeacon.
        val activeBeacon = PulsateActiveBeaconDBO(
            "" + beacon.id1, "" + beacon.id2, "" + beacon.id3, event
        )
        val activeBeaconCompletable: Completable = Completable.fromAction {
            pulsateBeaconDao.insertActiveBeacon(activeBeacon)
        }
        // Subscribes immediately and returns nothing, so callers cannot wait for the write or
        // cancel it.
        activeBeaconCompletable.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : CompletableObserver {
                override fun onSubscribe(d: Disposable) {
                }

                override fun onComplete() {
                    log("Inserting Active Beacon - SUCCESS")
                }

                override fun onError(e: Throwable) {
                    log("Inserting Active Beacon - FAIL")
                    PulsateProvider.getDI().pulsateNewRelicManager().caughtException(e)
                }
            })
    }

    /**
     * Get list of beacons from Db as single.
     */
    fun getBeaconList(): Single<List<PulsateBeaconDBO>> {
        return pulsateBeaconDao.getAllBeacons()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Get beacon from Db as single.
     */
    private fun getBeacon(uid: String): Single<PulsateBeaconDBO> {
        return pulsateBeaconDao.getBeacon(uid)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Used to replace the stored beacons with the given ones
     * First wipes the beacons table
     * Then inserts all the given beacons; failures of either step are logged and ignored
     */
    fun insertBeacons(beacons: List<PulsateBeacon>): Completable {
        log("InsertBeacons")

        // Maps uuid, major and minor to the same three constructor slots that isValidBeacon fills
        // with id1, id2 and id3, so later lookups build matching uids.
        val newBeacons: ArrayList<PulsateBeaconDBO> = ArrayList()
        for (beacon in beacons) {
            val pulsateBeaconDBO = PulsateBeaconDBO(
                beacon.uuid, beacon.major, beacon.minor
            )
            newBeacons.add(pulsateBeaconDBO)
        }

        // fromAction is lazy. Nothing is deleted or inserted until the caller subscribes to the
        // returned Completable.
        val deleteCompletable: Completable = Completable.fromAction {
            pulsateBeaconDao.deleteAllBeacons()
        }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .onErrorResumeNext {
                log("Deleting beacons failed")
                Completable.complete()
            }
            .doOnComplete {
                log("All beacons deleted")
            }

        // newBeacons is built before this action runs, so later changes to the input list do not
        // affect what is inserted.
        val insertCompletable: Completable = Completable.fromAction {
            pulsateBeaconDao.insertBeacons(newBeacons)
        }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .onErrorResumeNext {
                log("Inserting Beacons failed")
                Completable.complete()
            }
            .doOnComplete {
                log("${newBeacons.size} Beacons inserted into database")
            }

        // andThen subscribes to the insert only after the delete completes. For an empty list, the
        // table is cleared and the log reports 0 beacons inserted.
        return deleteCompletable
            .andThen(insertCompletable)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Every message from this class goes through one flag and tag, so beacon logging is switched
     * on or off in one place.
     */
    private fun log(message: String) {
        PulsateDebugLogger.showLog(
            PulsateDebugLogger.LOG_BEACON_MANAGER, PulsateLogTag.PULSATE_BEACON_MANAGER, message
        )
    }
}
