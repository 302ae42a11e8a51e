/*
 * Keeps geofence data in Room through one DAO and exposes it as Rx types, suspend functions or a
 * Flow. The Rx methods run DAO work on the IO scheduler and deliver results on the Android main
 * thread, while the suspend and Flow methods call the DAO directly. insertGeofences replaces the
 * stored geofence list by deleting all rows and then inserting the new ones. insertActiveGeofence
 * stamps a geofence and transition with the current time, and isActiveGeofence later reads that
 * stamp to decide whether the geofence still counts as active. A separate client-state record
 * stores the location and the list of monitored geofences used for geofencing.
 */
package com.obvora.internal.features.location.geofence.room

import android.location.Location
import com.obvora.internal.PulsateProvider
import com.obvora.internal.data.model.location.PulsateGeofence
import com.obvora.internal.data.model.location.toPulsateMonitoredGeofenceItemDBOList
import com.obvora.internal.data.room.logs.models.PulsateGeofenceLogDBO
import com.obvora.internal.features.debug.PulsateDebugLogger
import com.obvora.internal.features.debug.PulsateLogTag
import com.obvora.internal.features.location.geofence.room.models.PulsateActiveGeofenceDBO
import com.obvora.internal.features.location.geofence.room.models.PulsateGeofenceClientStateDBO
import com.obvora.internal.features.location.geofence.room.models.PulsateGeofenceDBO
import com.obvora.internal.features.location.geofence.room.models.PulsateLocationUsedToGeofenceDBO
import com.obvora.internal.features.location.geofence.room.models.PulsateMonitoredGeofenceDBO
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
import kotlinx.coroutines.flow.Flow

/**
 * The DAO is the only state this class holds, so every method reads or writes the database
 * directly and no results are cached.
 */
@Singleton
class PulsateGeofenceRepo @Inject constructor(private val mPulsateGeofenceDao: PulsateGeofenceDao) {

    /**
     * Results arrive on the main thread, so subscribers must not do heavy work in their callbacks.
     */
    fun getGeofenceWithGuid(geofenceGuid: String): Single<PulsateGeofenceDBO> {
        return mPulsateGeofenceDao.getGeofenceWithGuid(geofenceGuid)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Does no scheduler switching, unlike the Rx methods, so threading depends on the DAO's
     * suspend function and the caller's coroutine context.
     */
    suspend fun getGeofenceList(): List<PulsateGeofenceDBO> = mPulsateGeofenceDao.getAllGeofences()
    fun getGeofenceFlow(): Flow<List<PulsateGeofenceDBO>> = mPulsateGeofenceDao.getAllGeofencesFlow()


    /**
     * Builds the work lazily, so nothing is deleted or inserted until the returned Completable is
     * subscribed. An empty list still runs the delete, which leaves the geofence table empty.
     */
    fun insertGeofences(geofences: List<PulsateGeofence>): Completable {
        PulsateDebugLogger.showLog(PulsateDebugLogger.LOG_GEOFENCE_MANAGER, PulsateLogTag.PULSATE_GEOFENCE_MANAGER, "InsertGeofences")
        val newGeofences = mutableListOf<PulsateGeofenceDBO>()
        for(pulsateGeofence in geofences){
            // Coordinates are stored as text through string templates, so a latitude of 51.5 is
            // saved as "51.5".
            val pulsateGeofenceDBO = PulsateGeofenceDBO(
                guid = pulsateGeofence.guid,
                lat = "${pulsateGeofence.lat}",
                lng = "${pulsateGeofence.lng}",
                name = pulsateGeofence.name,
                radius = pulsateGeofence.radius,
                type = pulsateGeofence.type
            )

            newGeofences.add(pulsateGeofenceDBO)
        }

        // A failed delete is logged and turned into normal completion, so the insert still runs
        // afterwards. Because doOnComplete comes after onErrorResumeNext, the "All Geofences
        // deleted" message is also logged when the delete failed.
        val deleteCompletable = Completable.fromAction { mPulsateGeofenceDao.deleteAllGeofences() }.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .onErrorResumeNext {
                PulsateDebugLogger.showLog(
                    PulsateDebugLogger.LOG_GEOFENCE_MANAGER,
                    PulsateLogTag.PULSATE_GEOFENCE_MANAGER,
                    "Deleting Geofences failed"
                )
                Completable.complete()
            }
            .doOnComplete {
                PulsateDebugLogger.showLog(
                    PulsateDebugLogger.LOG_GEOFENCE_MANAGER,
                    PulsateLogTag.PULSATE_GEOFENCE_MANAGER,
                    "All Geofences deleted"
                )
            }

        // Insert errors are also swallowed and logged. The inserted-count message still prints
        // after a failure, so neither step ever passes an error to the caller.
        val insertCompletable = Completable.fromAction { mPulsateGeofenceDao.insertGeofences(newGeofences) }.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .onErrorResumeNext {
                PulsateDebugLogger.showLog(
                    PulsateDebugLogger.LOG_GEOFENCE_MANAGER,
                    PulsateLogTag.PULSATE_GEOFENCE_MANAGER,
                    "Inserting Geofences failed"
                )
                Completable.complete()
            }
            .doOnComplete {
                PulsateDebugLogger.showLog(
                    PulsateDebugLogger.LOG_GEOFENCE_MANAGER,
                    PulsateLogTag.PULSATE_GEOFENCE_MANAGER,
                    "${newGeofences.size} Geofences inserted into database"
                )
            }

        // andThen subscribes to the insert only after the delete has completed, so the old rows
        // are removed before the new ones are written.
        return deleteCompletable.andThen(insertCompletable)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())

    }

    /**
     * Its only caller is isActiveGeofence, which treats any error from this Single as a geofence
     * that is not active.
     */
    private fun getActiveGeofence(uid: String): Single<PulsateActiveGeofenceDBO> {
        return mPulsateGeofenceDao.getActiveGeofence(uid)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

	// emits true when the geofence's last registered event is within the time limit
    fun isActiveGeofence(pulsateGeofenceLogDBO: PulsateGeofenceLogDBO, guid: String, transition: Int): Single<Boolean> {
        // Both branches append progress text to the passed-in log object as a side effect. The
        // caller therefore sees the full text only after the returned Single has emitted.
        PulsateDebugLogger.showLog(
            PulsateDebugLogger.LOG_GEOFENCE_MANAGER,
            PulsateLogTag.PULSATE_GEOFENCE_EVENT,
            "Checking if geofence is active"
        )
        pulsateGeofenceLogDBO.apply { geofenceEventDetails += "Checking if geofence is active\n" }
        // This object exists only so that its uid can serve as the lookup key, and its zero time
        // is never stored. insertActiveGeofence builds its row from the same guid and transition,
        // so both methods derive the same key.
        val pulsateActiveGeofenceDBO = PulsateActiveGeofenceDBO(guid = guid, transition = transition, time_millis = 0)
        // The returned Single never errors, because both outcomes of the inner lookup are turned
        // into a Boolean success.
        return Single.create { emitter ->
            this.getActiveGeofence(pulsateActiveGeofenceDBO.uid).subscribe(object  : SingleObserver<PulsateActiveGeofenceDBO> {
                override fun onSubscribe(d: Disposable) {}

                override fun onSuccess(pulsateActiveGeofenceDBO: PulsateActiveGeofenceDBO) {

                    // The default window is one hour, which is 3,600,000 ms.
                    var timeLimit = TimeUnit.HOURS.toMillis(1)
                    // shorter limit while debugging or testing
                    if (PulsateDebugLogger.LOG_LOCATION_MANAGER || PulsateDebugLogger.PULSATE_TEST_MODE || PulsateDebugLogger.MULTI_LOGIN_MODE) {
                        timeLimit = TimeUnit.MINUTES.toMillis(1)
                    }

                    val currentTime = System.currentTimeMillis()
                    // The comparison is inclusive. With the one-hour window, an event at 10:00
                    // checked at 10:45 gives 45 min, which is within the limit, so the result is
                    // true. Checked at 11:05 it gives 65 min, so the result is false. With the
                    // one-minute window, a check 45 s after the event is true and one after 90 s
                    // is false. A stored time later than the current clock gives a negative
                    // difference, which also counts as active.
                    val isActive = currentTime - pulsateActiveGeofenceDBO.time_millis <= timeLimit
                    PulsateDebugLogger.showLog(PulsateDebugLogger.LOG_GEOFENCE_MANAGER, PulsateLogTag.PULSATE_GEOFENCE_EVENT, "Checking if geofence is active - Geofence found in list of active geofences - Checking when last event was registered.")
                    PulsateDebugLogger.showLog(PulsateDebugLogger.LOG_GEOFENCE_MANAGER, PulsateLogTag.PULSATE_GEOFENCE_EVENT, "Checking if geofence is active - Geofence found in list of active geofences - last event was on - ${PulsateUtils.getDate(pulsateActiveGeofenceDBO.time_millis)}")
                    PulsateDebugLogger.showLog(PulsateDebugLogger.LOG_GEOFENCE_MANAGER, PulsateLogTag.PULSATE_GEOFENCE_EVENT, "Checking if geofence is active - Geofence found in list of active geofences - current date is - ${PulsateUtils.getDate(currentTime)}")
                    pulsateGeofenceLogDBO.apply { geofenceEventDetails += "Geofence found in list of active geofences - Checking when last event was registered.\n" }
                    pulsateGeofenceLogDBO.apply {
                        geofenceEventDetails += """
                                Last event was on - ${PulsateUtils.getDate(pulsateActiveGeofenceDBO.time_millis)}
                                
                                """.trimIndent()
                    }
                    pulsateGeofenceLogDBO.apply {
                        geofenceEventDetails += """
                                Current date is - ${PulsateUtils.getDate(currentTime)}
                                
                                """.trimIndent()
                    }

                    // The log and detail text always say "1 hour", even when the shorter
                    // one-minute window was applied.
                    if (isActive) {
                        PulsateDebugLogger.showLog(PulsateDebugLogger.LOG_GEOFENCE_MANAGER, PulsateLogTag.PULSATE_GEOFENCE_EVENT, "Checking if geofence is active - Geofence found in list of active geofences -  last event was less than 1 hour ago - Geofence is active.")
                        pulsateGeofenceLogDBO.apply { geofenceEventDetails += "Last event was less than 1 hour ago - Geofence is active.\n\n" }
                    } else {
                        PulsateDebugLogger.showLog(PulsateDebugLogger.LOG_GEOFENCE_MANAGER, PulsateLogTag.PULSATE_GEOFENCE_EVENT, "Checking if geofence is active - Geofence found in list of active geofences -  last event was more than 1 hour ago - Geofence is not active.")
                        pulsateGeofenceLogDBO.apply { geofenceEventDetails += "Last event was more than 1 hour ago - Geofence is not active.\n\n" }
                    }

                    emitter.onSuccess(isActive)
                }

                // Every error lands here, whether the row is missing or the database failed, and
                // the result is false. The Throwable itself is neither logged nor passed on.
                override fun onError(e: Throwable) {
                    PulsateDebugLogger.showLog(
                        PulsateDebugLogger.LOG_GEOFENCE_MANAGER,
                        PulsateLogTag.PULSATE_GEOFENCE_EVENT,
                        "Checking if geofence is active - Geofence not found in Database - Geofence is not active."
                    )
                    pulsateGeofenceLogDBO.apply { geofenceEventDetails += "Geofence not found in list of active geofences - Geofence is not active.\n\n" }
                    emitter.onSuccess(false)
                }
            })
        }
    }


    /**
     * Subscribes internally and returns Unit, so callers cannot wait for the write to finish. An
     * isActiveGeofence check made right after this call may not see the new row yet.
     */
    fun insertActiveGeofence(guid: String, transition: Int){
        // The timestamp is taken when this method is called, not when the IO write runs, and
        // isActiveGeofence measures its window from this time.
        val pulsateActiveGeofenceDBO = PulsateActiveGeofenceDBO(guid = guid, time_millis = System.currentTimeMillis(), transition = transition)

        Completable.fromAction { mPulsateGeofenceDao.insertActiveGeofence(pulsateActiveGeofenceDBO) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object: CompletableObserver{
                override fun onSubscribe(d: Disposable) {
                    // not used
                }

                override fun onComplete() {
                    PulsateDebugLogger.showLog(PulsateDebugLogger.LOG_GEOFENCE_MANAGER, PulsateLogTag.PULSATE_GEOFENCE_MANAGER, "Inserting Active Geofence - SUCCESS")
                }

                override fun onError(e: Throwable) {
                    PulsateDebugLogger.showLog(PulsateDebugLogger.LOG_GEOFENCE_MANAGER, PulsateLogTag.PULSATE_GEOFENCE_MANAGER, "Inserting Active Geofence - FAIL")
                    // Failures are also reported as caught exceptions to the New Relic manager
                    // obtained from the DI graph.
                    PulsateProvider.getDI().pulsateNewRelicManager().caughtException(e)
                }
        })
    }

    /**
     * The nullable return type lets callers handle the case where no client state has been saved.
     */
    suspend fun getGeofenceClientState(): PulsateGeofenceClientStateDBO? = mPulsateGeofenceDao.getGeofenceClientState()

    /**
     * Stores latitude and longitude as text, as insertGeofences does, and keeps the accuracy and
     * fix time from the Location unchanged.
     */
    suspend fun insertGeofenceClientState(locationUsedForGeofencing: Location, pulsateGeofences: List<PulsateGeofence>) {
        val locationDBO = PulsateLocationUsedToGeofenceDBO(
            locationLat = "${locationUsedForGeofencing.latitude}",
            locationLng = "${locationUsedForGeofencing.longitude}",
            locationAccuracy = locationUsedForGeofencing.accuracy,
            locationTime = locationUsedForGeofencing.time
        )

        val geofenceDBO = PulsateMonitoredGeofenceDBO(pulsateGeofences.toPulsateMonitoredGeofenceItemDBOList().toMutableList())

        // The fixed id 1 ties the snapshot to a single key. Whether a second save replaces the
        // existing row depends on how the DAO handles conflicts.
        val pulsateGeofenceClientState = PulsateGeofenceClientStateDBO(1, locationDBO,geofenceDBO)
        mPulsateGeofenceDao.insertGeofenceClientState(pulsateGeofenceClientState)

    }

    /**
     * Removes the saved snapshot, after which getGeofenceClientState returns whatever the DAO
     * yields for a missing record.
     */
    suspend fun deleteGeofenceClientState() {
        mPulsateGeofenceDao.deleteGeofenceClientState()
    }

}
