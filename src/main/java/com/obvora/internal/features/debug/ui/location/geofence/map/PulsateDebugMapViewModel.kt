/*
 * Holds the debug map screen's state in one MapDataState LiveData. Each update copies the current
 * state, changes one part and sets whatChanged to "geofences", "history" or "location" so the
 * observer can tell which part to redraw. Geofences are loaded at creation and again on refresh or
 * filter change. History is fetched once per request. startLastLocationUpdates polls every 10
 * seconds for the newest stored position. The poll runs until the view model is cleared.
 */
package com.obvora.internal.features.debug.ui.location.geofence.map

import android.location.Location
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.obvora.internal.PulsateProvider
import com.obvora.internal.data.model.location.PulsateFence
import com.obvora.internal.features.location.room.models.PulsateLocationHistoryDBO
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.core.SingleObserver
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.concurrent.TimeUnit

class PulsateDebugMapViewModel : ViewModel() {

    /**
     * Starting state before any data is loaded: empty geofence and history lists, a Location with
     * no coordinates set and the "ALL" label.
     */
    private val _uiState = MutableLiveData<MapDataState>(MapDataState(mutableListOf(), Location(""), mutableListOf(), "ALL"))
    val uiState: LiveData<MapDataState> = _uiState

    private val mCompositeDisposable: CompositeDisposable = CompositeDisposable()
    /**
     * Chooses which geofences getPulsateFences returns: 0 means all of them, 1 only the active
     * ones, and any other value an empty list.
     */
    private var mListFilter: Int = 0
    private var mLocationDisposable: Disposable? = null


    init {
        // Set at once rather than posted: postValue delivers later on the main thread, and a copy
        // taken from value!! while that post is still pending would overwrite its change.
        _uiState.value = _uiState.value!!.copy(geofences = getPulsateFences(), whatChanged = "geofences")
    }


    fun refreshAllData() {
        // Copying the current value keeps the history and location parts as they were and replaces
        // only the geofences.
        _uiState.postValue(_uiState.value!!.copy(geofences = getPulsateFences(), whatChanged = "geofences"))
    }

    fun setListFilter(filter: Int) {
        // Stored before getPulsateFences runs, because that method reads the filter to pick the
        // list.
        mListFilter = filter
        _uiState.postValue(_uiState.value!!.copy(geofences = getPulsateFences(), whatChanged = "geofences"))
    }

    private fun getPulsateFences(): List<PulsateFence> {
        val pulsateFences: MutableList<PulsateFence> = mutableListOf()
        when (mListFilter) {
            0 -> {
                pulsateFences.addAll(PulsateProvider.getDI().pulsateDebugManager().getAllGeofences())
            }
            1 -> {
                pulsateFences.addAll(PulsateProvider.getDI().pulsateDebugManager().getActiveGeofences())
            }
            2 -> {
                // Filter 2 lands here and yields no geofences, the same as any unknown value.
                pulsateFences.addAll(mutableListOf())
            }
            else -> {
                pulsateFences.addAll(mutableListOf())
            }
        }

        return pulsateFences
    }

    fun getPulsateLocationHistory() {
        PulsateProvider.getDI().dataManager().getLocationHistory()
            .subscribe(object : SingleObserver<List<PulsateLocationHistoryDBO>> {
                override fun onSubscribe(d: Disposable) {}

                override fun onSuccess(locationHistory: List<PulsateLocationHistoryDBO>) {
                    // postValue is used because the Single may deliver on a background thread.
                    _uiState.postValue(_uiState.value!!.copy(locationHistory = locationHistory, whatChanged = "history"))

                }

                override fun onError(e: Throwable) {
                    // The error is reported and the state is left unchanged.
                    PulsateProvider.getDI().pulsateNewRelicManager().caughtException(e)
                }

            })
    }

    // Polls the stored location history every 10 seconds and publishes the most recent entry
    fun startLastLocationUpdates() {
        // Cancels a running poll so that calling this again restarts the timer and never leaves
        // two polls running.
        if (mLocationDisposable != null) {
            mLocationDisposable!!.dispose()
        }

        // The first tick comes 10 seconds after subscribing, not at once.
        Observable.interval(10, TimeUnit.SECONDS)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<Long> {
                override fun onSubscribe(d: Disposable) {
                    // The handle is kept so that a later restart or onCleared can stop this poll.
                    mLocationDisposable = d
                    mCompositeDisposable.add(d)
                }

                override fun onNext(t: Long) {
                    // The tick count is not used; each tick runs a fresh database query.
                    PulsateProvider.getDI().dataManager().getLocationHistory()
                        .subscribe(object : SingleObserver<List<PulsateLocationHistoryDBO>> {
                            override fun onSubscribe(d: Disposable) {}

                            override fun onError(e: Throwable) {
                                PulsateProvider.getDI().pulsateNewRelicManager().caughtException(e)
                            }

                            override fun onSuccess(locationHistory: List<PulsateLocationHistoryDBO>) {
                                // With no stored history, the current location stays as it was.
                                if (locationHistory.isEmpty()) {
                                    return
                                }

                                // The last element of the returned list is used as the newest
                                // position.
                                val lastLocationHistoryItem: PulsateLocationHistoryDBO = locationHistory.last()
                                val location = Location(lastLocationHistoryItem.provider)
                                location.latitude = lastLocationHistoryItem.latitude
                                location.longitude = lastLocationHistoryItem.longitude
                                // Location.accuracy is a Float, so the stored accuracy is
                                // converted.
                                location.accuracy = lastLocationHistoryItem.accuracy.toFloat()

                                _uiState.postValue(_uiState.value!!.copy(currentLocation = location, whatChanged = "location"))
                            }

                        })
                }

                override fun onError(e: Throwable) {
                    PulsateProvider.getDI().pulsateNewRelicManager().caughtException(e)
                }

                override fun onComplete() {}

            })
    }

    override fun onCleared() {
        super.onCleared()

        // Disposes everything added to the composite, including the polling subscription, so no
        // tick fires after the view model is gone.
        mCompositeDisposable.clear()
        mLocationDisposable?.dispose()
    }


}
