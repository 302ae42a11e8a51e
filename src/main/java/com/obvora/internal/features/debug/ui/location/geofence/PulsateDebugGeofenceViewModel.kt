package com.obvora.internal.features.debug.ui.location.geofence

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.obvora.internal.features.debug.ui.location.PulsateDebugLogActionsViewModel
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.BehaviorSubject
import io.reactivex.rxjava3.subjects.PublishSubject

/**
 * Activity-scoped view model of the debug geofence screen, shared by its map and log tabs: holds
 * the map toggles and passes toolbar and FAB clicks and the map visibility between the activity
 * and the tabs.
 */
class PulsateDebugGeofenceViewModel : PulsateDebugLogActionsViewModel() {

    /**
     * Starts non-null with the MapState defaults, which the !! in the setters relies on.
     */
    private val _uiState = MutableLiveData(MapState())
    val uiState: LiveData<MapState> = _uiState

    /**
     * Starts true because the map is the first tab.
     */
    private val mMapVisibilitySubject: BehaviorSubject<Boolean> = BehaviorSubject.createDefault(true)
    /**
     * A FAB click reaches only the subscribers present at that moment; none is replayed.
     */
    private val mOnFabClickSubject: PublishSubject<Unit> = PublishSubject.create()

    fun setGeofenceEnabled(isEnabled: Boolean) {
        // Changes one toggle and keeps the other two. This uses setValue, so main thread only.
        _uiState.value = _uiState.value!!.copy(showGeofences = isEnabled)
    }

    fun setLocationEnabled(isEnabled: Boolean) {
        _uiState.value = _uiState.value!!.copy(showLocations = isEnabled)
    }

    fun setAccuracyEnabled(isEnabled: Boolean) {
        _uiState.value = _uiState.value!!.copy(showAccuracy = isEnabled)
    }

    /**
     * The map tab sets true when it resumes and the log tab false, so the activity shows the FAB
     * and map checkboxes only with the map, and the search, share and delete actions only with
     * the logs.
     */
    fun setMapVisibility(isMapVisible: Boolean) {
        mMapVisibilitySubject.onNext(isMapVisible)
    }

    fun getMapVisibilitySubject(): Observable<Boolean> = mMapVisibilitySubject

    fun onFabClick() {
        mOnFabClickSubject.onNext(Unit)
    }

    fun getOnFabClickSubject(): Observable<Unit> = mOnFabClickSubject
}
