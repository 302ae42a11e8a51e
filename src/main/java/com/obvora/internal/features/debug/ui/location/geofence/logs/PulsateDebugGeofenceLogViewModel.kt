/*
 * Debug view model that loads geofence log rows from the data manager's RxJava Singles and
 * publishes them through one LiveData. All three loaders write to the same LiveData, so observers
 * see the list from whichever query succeeded most recently. A failed query is reported to the
 * crash manager, and the LiveData keeps its previous value. Deletion clears the geofence logs,
 * then clears location history and client state in a coroutine.
 */
package com.obvora.internal.features.debug.ui.location.geofence.logs

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.obvora.internal.PulsateProvider
import com.obvora.internal.data.room.logs.models.PulsateGeofenceLogDBO

import io.reactivex.rxjava3.core.SingleObserver
import io.reactivex.rxjava3.disposables.Disposable

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class PulsateDebugGeofenceLogViewModel : ViewModel() {

    /**
     * Holds no value until the first query succeeds. The search, full and failure-only loaders all
     * overwrite it.
     */
    private val mPulsateGeofenceLogsLiveData: MutableLiveData<List<PulsateGeofenceLogDBO>?> = MutableLiveData()

    /**
     * Exposes the mutable holder as read-only LiveData, so only this class can post new lists.
     */
    fun getAllPulsateGeofenceLogsLiveData(): LiveData<List<PulsateGeofenceLogDBO>?> {
        return mPulsateGeofenceLogsLiveData
    }

    fun getPulsateGeofenceLogsWithSearch(search: String) {
        // The term is wrapped in percent signs on both sides, so "gym" is sent as "%gym%".
        PulsateProvider.getDI().dataManager().getPulsateGeofenceLogsWithSearch("%$search%")
                .subscribe(object : SingleObserver<List<PulsateGeofenceLogDBO>> {
                    override fun onSubscribe(d: Disposable) {
                    }

                    override fun onSuccess(pulsateGeofenceLogDBOS: List<PulsateGeofenceLogDBO>) {
                        mPulsateGeofenceLogsLiveData.value = pulsateGeofenceLogDBOS
                    }

                    override fun onError(e: Throwable) {
                        // Only the error is reported here, so the screen keeps showing the last
                        // successful list.
                        PulsateProvider.getDI().pulsateNewRelicManager().caughtException(e)
                    }
                })
    }

    /**
     * Each call starts a fresh query; it returns nothing, and results arrive through the LiveData.
     */
    fun getAllPulsateGeofenceLogs() = PulsateProvider.getDI().dataManager().getAllPulsateGeofenceLogs()
                .subscribe(object : SingleObserver<List<PulsateGeofenceLogDBO>> {
                    override fun onSubscribe(d: Disposable) {
                    }

                    override fun onSuccess(pulsateGeofenceLogDBOS: List<PulsateGeofenceLogDBO>) {
                        mPulsateGeofenceLogsLiveData.value = pulsateGeofenceLogDBOS
                    }

                    override fun onError(e: Throwable) {
                        PulsateProvider.getDI().pulsateNewRelicManager().caughtException(e)
                    }
                })

    /**
     * The status label is passed as is, so rows whose status differs in spelling or case are left
     * out by this filter.
     */
    fun getAllPulsateGeofenceLogsWithError() = PulsateProvider.getDI().dataManager().getPulsateGeofenceLogWithStatus("GEOFENCE EVENT FAIL")
                .subscribe(object : SingleObserver<List<PulsateGeofenceLogDBO>> {
                    override fun onSubscribe(d: Disposable) {
                    }

                    override fun onSuccess(pulsateGeofenceLogDBOS: List<PulsateGeofenceLogDBO>) {
                        mPulsateGeofenceLogsLiveData.value = pulsateGeofenceLogDBOS
                    }

                    override fun onError(e: Throwable) {
                        PulsateProvider.getDI().pulsateNewRelicManager().caughtException(e)
                    }
                })

    /**
     * Does not reload the LiveData, so the visible list stays the same until one of the loaders
     * runs again.
     */
    fun deleteAllLogs() {
        PulsateProvider.getDI().dataManager().deletePulsateGeofenceLogs()

        // The two deletes run in sequence on the IO dispatcher. They are tied to viewModelScope,
        // so clearing the view model cancels any that have not finished.
        viewModelScope.launch(Dispatchers.IO) {
            PulsateProvider.getDI().dataManager().deleteLocationHistory()
            PulsateProvider.getDI().dataManager().deleteGeofenceClientState()
        }

    }
}
