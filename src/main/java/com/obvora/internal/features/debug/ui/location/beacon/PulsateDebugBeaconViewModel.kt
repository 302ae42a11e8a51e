package com.obvora.internal.features.debug.ui.location.beacon

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.obvora.internal.PulsateProvider
import com.obvora.internal.data.room.logs.models.PulsateBeaconLogDBO
import com.obvora.internal.features.debug.ui.location.PulsateDebugLogActionsViewModel
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleObserver
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.subjects.BehaviorSubject
import org.altbeacon.beacon.Beacon

/**
 * Activity-scoped view model of the debug beacon screen, shared by its beacon list and log tabs:
 * loads the monitored beacons and the stored beacon logs, and passes the toolbar's search, share
 * and delete clicks to the log tab.
 */
class PulsateDebugBeaconViewModel : PulsateDebugLogActionsViewModel() {

    private val mBeaconsLiveData = MutableLiveData<List<Beacon>>()

    /**
     * One LiveData backs the all, search and error queries, so the last query to succeed decides
     * what the log list shows.
     */
    private val mPulsateBeaconLogsLiveData = MutableLiveData<List<PulsateBeaconLogDBO>>()
    val allPulsateBeaconLogsLiveData: LiveData<List<PulsateBeaconLogDBO>> = mPulsateBeaconLogsLiveData

    /**
     * Starts false, so the log actions stay hidden until the log tab reports.
     */
    private val mEventsVisibilitySubject: BehaviorSubject<Boolean> = BehaviorSubject.createDefault(false)

    fun getBeaconsLiveData(): LiveData<List<Beacon>> = mBeaconsLiveData

    /**
     * The beacons the location manager currently monitors, as AltBeacon beacons (id1 uuid, id2
     * major, id3 minor).
     */
    fun getAllBeacons() {
        // Each beacon gets only the three ids; its other fields keep the builder's defaults.
        val beacons = PulsateProvider.getDI().locationManager().getAllBeacons().map {
            Beacon.Builder()
                .setId1(it.uuid)
                .setId2(it.major)
                .setId3(it.minor)
                .build()
        }
        // This uses setValue, so it must run on the main thread.
        mBeaconsLiveData.value = beacons
    }

    fun getAllPulsateBeaconLogs() {
        loadLogs(PulsateProvider.getDI().dataManager().getAllPulsateBeaconLogs())
    }

    /**
     * The search text is wrapped in "%" wildcards, so "abc" matches any log containing "abc".
     */
    fun getPulsateBeaconLogsWithSearch(search: String) {
        loadLogs(PulsateProvider.getDI().dataManager().getPulsateBeaconLogsWithSearch("%$search%"))
    }

    fun getAllPulsateBeaconLogsWithError() {
        // Matches only logs whose stored status equals this text exactly.
        loadLogs(PulsateProvider.getDI().dataManager().getPulsateBeaconLogWithStatus("BEACON EVENT FAIL"))
    }

    fun deleteAllLogs() {
        // The log LiveData is left as it is; the list changes only when one of the queries runs
        // again.
        PulsateProvider.getDI().dataManager().deletePulsateBeaconLogs()
    }

    private fun loadLogs(logs: Single<List<PulsateBeaconLogDBO>>) {
        // No Disposable is kept, so a running query is never cancelled, neither by a newer query
        // nor when the view model is cleared.
        logs.subscribe(object : SingleObserver<List<PulsateBeaconLogDBO>> {
            override fun onSubscribe(d: Disposable) {}

            override fun onSuccess(pulsateBeaconLogs: List<PulsateBeaconLogDBO>) {
                // The repo delivers on the main thread.
                mPulsateBeaconLogsLiveData.value = pulsateBeaconLogs
            }

            override fun onError(e: Throwable) {
                // On failure the list keeps its previous logs and the error is only reported.
                PulsateProvider.getDI().pulsateNewRelicManager().caughtException(e)
            }
        })
    }

    /**
     * The log tab sets true when it resumes and the beacon list false, so the activity shows the
     * search, share and delete actions only with the logs.
     */
    fun setEventsVisibility(isVisible: Boolean) {
        // The subject keeps the last value, so the activity reads the current tab on every resume.
        mEventsVisibilitySubject.onNext(isVisible)
    }

    fun getEventsVisibilitySubject(): Observable<Boolean> = mEventsVisibilitySubject
}
