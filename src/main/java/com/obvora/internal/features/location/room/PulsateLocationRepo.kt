/*
 * Saves device locations in a Room database through one DAO, as a single last-location row and a
 * history table. Each insert copies fields from an android Location into an entity and runs the
 * DAO call on the RxJava io scheduler. The result is logged on the main thread, and failures also
 * go to the exception reporter from the DI graph. Reads and the history delete are suspend
 * functions or a Single that the caller must subscribe to.
 */
package com.obvora.internal.features.location.room

import android.location.Location
import com.obvora.internal.PulsateProvider
import com.obvora.internal.features.debug.PulsateDebugLogger
import com.obvora.internal.features.debug.PulsateLogTag
import com.obvora.internal.features.location.room.models.PulsateLastLocationDBO
import com.obvora.internal.features.location.room.models.PulsateLocationHistoryDBO
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.CompletableObserver
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class PulsateLocationRepo @Inject constructor(private val mPulsateLocationDao: PulsateLocationDao) {

    /**
     * Reads the row keyed "1", the same uid that insertLastLocation writes, so it returns whatever
     * that write last stored there.
     */
    suspend fun getLastLocation(): PulsateLastLocationDBO? {
        return mPulsateLocationDao.getLastLocation("1")
    }

    fun insertLastLocation(location: Location) {
        val pulsateLastLocationDBO = PulsateLastLocationDBO(
            latitude = location.latitude,
            longitude = location.longitude,
            accuracy = location.accuracy,
            time = location.time, uid = "1")

        // Fire-and-forget: the Disposable is dropped, so the write can't be cancelled, and this
        // method returns before the row is written.
        Completable.fromAction { mPulsateLocationDao.insertLastLocation(pulsateLastLocationDBO) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object: CompletableObserver {
                override fun onSubscribe(d: Disposable) {}

                override fun onComplete() {
                    PulsateDebugLogger.showLog(PulsateDebugLogger.LOG_GEOFENCE_MANAGER,
                        PulsateLogTag.PULSATE_GEOFENCE_MANAGER,
                        "Inserting Last Location - SUCCESS")
                }

                override fun onError(e: Throwable) {
                    PulsateDebugLogger.showLog(PulsateDebugLogger.LOG_GEOFENCE_MANAGER,
                        PulsateLogTag.PULSATE_GEOFENCE_MANAGER,
                        "Inserting Last Location - FAIL")

                    // The error is only reported and logged here; nothing is rethrown to the
                    // caller.
                    PulsateProvider.getDI().pulsateNewRelicManager().caughtException(e)
                }
            })
    }

    /**
     * Lazy: the DAO query runs on io only once the caller subscribes, and the list is delivered on
     * the main thread.
     */
    fun getLocationHistory(): Single<List<PulsateLocationHistoryDBO>> {
        return mPulsateLocationDao.getAllLocationHistory()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    fun insertLocationHistory(location: Location) {
        val latitude = location.latitude
        val longitude = location.longitude
        val accuracy = location.accuracy
        // A Location may have no provider name, and "UNKNOWN" matches that column's default in
        // PulsateLocationHistoryDBO.
        val provider = location.provider ?: "UNKNOWN"

        // timeMillis is the time of saving, not location.time, so an old fix gets the current
        // timestamp, unlike the last-location row.
        val pulsateLocationHistoryDBO = PulsateLocationHistoryDBO(latitude = latitude,
            longitude = longitude, accuracy = accuracy, provider = provider, timeMillis = System.currentTimeMillis())

        Completable.fromAction { mPulsateLocationDao.insertLocationHistory(pulsateLocationHistoryDBO) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object: CompletableObserver {
                override fun onSubscribe(d: Disposable) {}

                override fun onComplete() {
                    PulsateDebugLogger.showLog(PulsateDebugLogger.LOG_GEOFENCE_MANAGER,
                        PulsateLogTag.PULSATE_GEOFENCE_MANAGER,
                        "Inserting Location History - SUCCESS")
                }

                override fun onError(e: Throwable) {
                    PulsateDebugLogger.showLog(PulsateDebugLogger.LOG_GEOFENCE_MANAGER,
                        PulsateLogTag.PULSATE_GEOFENCE_MANAGER,
                        "Inserting Location History - FAIL")

                    PulsateProvider.getDI().pulsateNewRelicManager().caughtException(e)
                }
            })
    }

    /**
     * Runs in the caller's coroutine, because here it isn't moved onto the io scheduler as the
     * inserts are.
     */
    suspend fun deleteLocationHistory() {
        mPulsateLocationDao.deleteLocationHistory()
    }
}
