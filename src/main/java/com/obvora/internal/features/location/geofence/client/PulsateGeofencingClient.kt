/*
 * Keeps geofences registered with Google Play services for the stored geofences nearest the
 * device. startGeofencingClient collects the stored geofence flow with a debounce and passes each
 * list to GeofenceListCollector. updateLocation and updateGeofences then sort
 * mLastFetchedGeofences by distance from a location, choose the nearest set, compare it with the
 * saved client state, wait, then remove and add geofences and save the new state. Work runs in one
 * IO scope, a mutex lets only one refresh body run at a time, and mAreGeofencesUpdating is set
 * while a refresh or stop is in progress.
 */
package com.obvora.internal.features.location.geofence.client

import android.annotation.SuppressLint
import android.app.Application
import android.app.PendingIntent
import android.content.Intent
import android.location.Location
import android.os.Build
import com.google.android.gms.location.Geofence
import com.google.android.gms.location.GeofencingClient
import com.google.android.gms.location.GeofencingRequest
import com.obvora.internal.Pulsate
import com.obvora.internal.data.PulsateDataManager
import com.obvora.internal.data.model.location.PulsateGeofence
import com.obvora.internal.data.model.location.toGeofenceList
import com.obvora.internal.features.location.geofence.PulsateGeofenceTransitionsReceiver
import com.obvora.internal.features.location.geofence.room.models.PulsateGeofenceDBO
import com.obvora.internal.features.location.geofence.room.models.toPulsateGeofence
import com.obvora.internal.features.location.geofence.room.models.toPulsateGeofenceList
import com.obvora.internal.features.logger.PulsateLogTag
import com.obvora.internal.features.logger.PulsateLogger
import com.obvora.internal.features.newrelic.PulsateNewRelicManager
import com.obvora.internal.features.user.use_case.PulsateUserUseCases
import com.obvora.internal.util.PulsateDeviceUtils
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.cancellable
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.tasks.await

/**
 * A singleton, so one instance owns the cached pending intent, the geofence lists and the running
 * jobs.
 */
@Singleton
internal class PulsateGeofencingClient @Inject constructor(
    private val application: Application,
    private val client: GeofencingClient,
    internal val dataManager: PulsateDataManager,
    private val mPulsateUserUseCases: PulsateUserUseCases,
    internal val newRelicManager: PulsateNewRelicManager
) {

    /**
     * Built on first use by getGeofencePendingIntent. Adding and remove-all use the same intent,
     * so remove-all reaches every geofence this class added.
     */
    private var mGeofencePendingIntent: PendingIntent? = null
    /**
     * While null, the next location is accepted whatever its accuracy. updateGeofences falls back
     * to it when called with a null location. stopGeofencingClient resets it.
     */
    var mLastLocationUsedToGeofence: Location? = null
    /**
     * updateGeofences does nothing while this is null. stopGeofencingClient sets it back to null.
     */
    var mLastFetchedGeofences: List<PulsateGeofenceDBO>? = null
    /**
     * Every fetched geofence, sorted by distance. updateGeofenceLists replaces it while holding
     * the list's own lock.
     */
    val mAllGeofences = mutableListOf<PulsateGeofence>()
    /**
     * The nearest subset of mAllGeofences. refreshGeofences saves this list as the monitored
     * state.
     */
    val mTrackedGeofences = mutableListOf<PulsateGeofence>()
    /**
     * Set when a refresh or stop begins and cleared on each exit path of the refresh or stopper.
     */
    var mAreGeofencesUpdating = false
    /**
     * Used both as the debounce window and as the wait before a refresh. For example, 30 becomes
     * 30000 ms.
     */
    var mUpdateDelay = 30L //in seconds
    /**
     * Serialises refresh bodies. A job cancelled by a newer updateGeofences call releases the lock
     * when its wait throws.
     */
    private val mRefreshGeofencesMutex = Mutex()
    /**
     * SupervisorJob keeps one failing child from cancelling the scope and its other jobs.
     */
    private val mScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    private var mGetGeofencesJob: Job? = null
    private var mRefreshGeofencesJob: Job? = null

    val allGeofences: List<PulsateGeofence>
        get() = mAllGeofences

    val trackedGeofences: List<PulsateGeofence>
        get() = mTrackedGeofences

    @Suppress("TooGenericExceptionCaught")
    fun startGeofencingClient() {
        log("PulsateGeofencingClient - startGeofencingClient")

        // Cancels any earlier collection, so calling start twice does not leave two collectors
        // running.
        mGetGeofencesJob?.cancel()
        mGetGeofencesJob = mScope.launch(Pulsate.mHandler) {
            // debounce drops a list when a newer one arrives within mUpdateDelay seconds, so only
            // a list that stays unchanged that long reaches the collector.
            dataManager.getGeofenceFlow()
                .cancellable()
                .debounce(TimeUnit.SECONDS.toMillis(mUpdateDelay))
                .collect(GeofenceListCollector(this@PulsateGeofencingClient))
        }
    }

    @SuppressLint("MissingPermission")
    fun stopGeofencingClient() {
        log("PulsateGeofencingClient - stopGeofencingClient")

        // Reports an update in progress until the stopper below has finished.
        mAreGeofencesUpdating = true
        mLastLocationUsedToGeofence = null
        mLastFetchedGeofences = null
        mAllGeofences.clear()
        mTrackedGeofences.clear()

        // Launches its own job. That job is still a child when the snapshot below is taken.
        removeAllGeofences()
        mGetGeofencesJob?.cancel()
        mRefreshGeofencesJob?.cancel()
        // The snapshot is taken before the stopper coroutine is launched, so the stopper is not in
        // this list and is not cancelled by it.
        val jobsToCancel = mScope.coroutineContext[Job]?.children?.toList().orEmpty()
        mScope.launch(Pulsate.mHandler) {
            // The join makes the stored-state removal finish before the flag is cleared and the earlier
            // children are cancelled.
            launch { GeofenceClientStopper(this@PulsateGeofencingClient).stop() }.join()
            mAreGeofencesUpdating = false
            // This cancels every child the scope had when stop was called, including the
            // removeAllGeofences job launched above if it is still running.
            jobsToCancel.forEach { it.cancel() }
        }
    }

    fun updateLocation(
        location: Location?,
        listener: IPulsateUpdateLocationListener
    ) {
        // A null location is ignored: no state changes and no user update request is sent.
        location ?: return

        // accuracy is a radius in metres. The first location is taken as it is, but later ones at
        // 300 m or worse are dropped. For example, 450 with a previous location returns here.
        if (mLastLocationUsedToGeofence != null && location.accuracy >= 300f) {
            log("PulsateGeofencingClient - updateLocation() - ACCURACY FAIL - location.accuracy = ${location.accuracy}")
            return
        }

        mLastLocationUsedToGeofence = location
        updateGeofences(location, listener)

        // Runs right after the refresh job is launched, not after it finishes.
        mPulsateUserUseCases.sendUpdateUserRequest(2)
    }

    @Suppress("TooGenericExceptionCaught")
    @SuppressLint("MissingPermission")
    internal fun updateGeofences(location: Location?, listener: IPulsateUpdateLocationListener?) {
        // A newer call cancels the pending refresh. If the old job is in its delay, it stops
        // there, so a burst of updates refreshes only once, for the last one.
        mRefreshGeofencesJob?.cancel()

        mAreGeofencesUpdating = true
        mRefreshGeofencesJob = mScope.launch(Pulsate.mHandler) {
            mRefreshGeofencesMutex.withLock {
                try {
                    // A null argument reuses the last accepted location.
                    val locationUsedForUpdate = location ?: mLastLocationUsedToGeofence
                    if (locationUsedForUpdate == null) {
                        mAreGeofencesUpdating = false
                        return@withLock
                    }

                    if (mLastFetchedGeofences == null) {
                        mAreGeofencesUpdating = false
                        return@withLock
                    }

                    val allGeofences = mLastFetchedGeofences?.toPulsateGeofenceList()?.toMutableList() ?: mutableListOf()
                    val allGeofencesSorted = PulsateGeofence.sortPulsateGeofenceList(locationUsedForUpdate, allGeofences)

                    // The pair holds the nearest geofences and a radius. The radius becomes a
                    // Float for the listener.
                    val geofenceListPair = PulsateGeofence.getNearestPulsateGeofenceList(allGeofencesSorted)
                    val geofenceList = geofenceListPair.first
                    val closestGeofenceRadius = geofenceListPair.second.toFloat()

                    updateGeofenceLists(allGeofencesSorted, geofenceList)

                    if (PulsateDeviceUtils.isLocationPermissionGranted()) {
                        val geofenceClientState = dataManager.getGeofenceClientState()
                        // With no saved state the time is 0, so the state always counts as old.
                        val previousLocationUsedToGeofence = geofenceClientState?.locationUsedToGeofence?.locationTime ?: 0L
                        val previousGeofenceList = geofenceClientState?.monitoredGeofences?.items?.toPulsateGeofence() ?: mutableListOf()
                        // Old when the saved location time is more than 12 hours before this
                        // location's time. For example, a saved time T and a new time T+13h gives
                        // old.
                        val geofenceClientStateIsOld = previousLocationUsedToGeofence < locationUsedForUpdate.time - TimeUnit.HOURS.toMillis(12)
                        // first holds the geofences to add and second those to remove, matched by
                        // guid only.
                        val geofencesPair = createDiffList(previousGeofenceList, geofenceList)

                        // Skipped in unit-test mode so tests do not wait.
                        if (!PulsateLogger.PULSATE_UNIT_TEST_MODE) delay(TimeUnit.SECONDS.toMillis(mUpdateDelay))

                        // The listener is called before any registration change, whatever the
                        // outcome.
                        listener?.onUpdateLocation(closestGeofenceRadius)

                        // For old state, every geofence under the pending intent is removed and
                        // the whole nearest list is added. The removal list then only matters for
                        // the emptiness check in refreshGeofences.
                        if (geofenceClientStateIsOld) {
                            refreshGeofences(geofenceList, geofencesPair.second, true)
                        } else {
                            refreshGeofences(geofencesPair.first, geofencesPair.second, false)
                        }
                    } else {
                        mAreGeofencesUpdating = false
                    }
                } catch (e: CancellationException) {
                    // Rethrown so cancellation reaches the coroutine instead of being treated as a
                    // failure below.
                    throw e
                } catch (e: Exception) {
                    // Other failures are reported and the flag is cleared, so the next update can
                    // try again.
                    newRelicManager.caughtException(e)
                    mAreGeofencesUpdating = false
                }
            }
        }
    }

    fun createDiffList(
        currentList: List<PulsateGeofence>,
        newList: List<PulsateGeofence>
    ): Pair<List<PulsateGeofence>, List<PulsateGeofence>> {
        // Items are compared by guid alone, so a geofence that keeps its guid but changes other
        // fields lands in neither list. For example, current {A,B} and new {B,C} give add [C] and
        // remove [A].
        val listAGuids = currentList.map { it.guid }.toSet()
        val listBGuids = newList.map { it.guid }.toSet()

        log("PulsateGeofencingClient - createDiffList - currentList = $listAGuids")
        log("PulsateGeofencingClient - createDiffList - newList = $listBGuids")

        val itemsToAdd: MutableList<PulsateGeofence> = mutableListOf()
        val itemsToRemove: MutableList<PulsateGeofence> = mutableListOf()

        for (itemA in currentList) {
            if (!listBGuids.contains(itemA.guid)) {
                itemsToRemove.add(itemA)
            }
        }

        for (itemB in newList) {
            if (!listAGuids.contains(itemB.guid)) {
                itemsToAdd.add(itemB)
            }
        }

        return Pair(itemsToAdd, itemsToRemove)
    }

    private fun updateGeofenceLists(allGeofences: List<PulsateGeofence>, nearestGeofences: List<PulsateGeofence>) {
        // Each list is locked on itself, one after the other, so between the two swaps a reader
        // can see the new full list with the old tracked list.
        synchronized(mAllGeofences) {
            mAllGeofences.clear()
            mAllGeofences.addAll(allGeofences)
        }

        synchronized(mTrackedGeofences) {
            mTrackedGeofences.clear()
            mTrackedGeofences.addAll(nearestGeofences)
        }
    }

    @SuppressLint("MissingPermission")
    private suspend fun refreshGeofences(
        geofencesToAdd: List<PulsateGeofence>?,
        geofencesToRemove: List<PulsateGeofence>?,
        removeAll: Boolean
    ) {
        log("PulsateGeofencingClient - refreshGeofences")

        // With both lists empty the registrations already match, so nothing is called.
        if (geofencesToAdd.isNullOrEmpty() && geofencesToRemove.isNullOrEmpty()) {
            log("PulsateGeofencingClient - refreshGeofences - nothing to add or remove")
            mAreGeofencesUpdating = false
            return
        }

        if (!PulsateDeviceUtils.isLocationPermissionGranted()) {
            log("PulsateGeofencingClient - refreshGeofences - Missing location permission")
            mAreGeofencesUpdating = false
            return
        }
        if (!PulsateDeviceUtils.isBackgroundLocationPermissionGranted()) {
            log("PulsateGeofencingClient - refreshGeofences - Missing background location permission")
            mAreGeofencesUpdating = false
            return
        }

        // Removal comes first, and adding happens only if removal succeeded.
        val removeResult = if (removeAll) {
            log("PulsateGeofencingClient - refreshGeofences - removeAll = true")
            tryRemoveAllGeofences()
        } else {
            log("PulsateGeofencingClient - refreshGeofences - removeAll = false")
            log("PulsateGeofencingClient - removing geofences - geofencesPair.second = $geofencesToRemove")
            // Removal goes by request ID after converting to Play services Geofence objects.
            tryRemoveGeofences(geofencesToRemove?.toGeofenceList() ?: emptyList())
        }

        log("PulsateGeofencingClient - refreshGeofences - removeResult = $removeResult")

        // A failed removal skips both the add and the state save, and the flag is still cleared
        // below.
        if (removeResult is PulsateGeofenceResult.Success) {
            log("PulsateGeofencingClient - refreshGeofences - adding geofences")
            log("PulsateGeofencingClient - adding geofences - geofencesPair.first = $geofencesToAdd")
            val addResult = addGeofences(geofencesToAdd?.toGeofenceList() ?: emptyList())
            log("PulsateGeofencingClient - refreshGeofences - addResult = $addResult")

            // The state saved is the tracked list, which is the full nearest list and not just the
            // diff. The next run compares against it to find what to add and remove. A failed add
            // leaves the older state, so the next run adds those geofences again.
            if (addResult is PulsateGeofenceResult.Success) mLastLocationUsedToGeofence?.let {
                dataManager.insertGeofenceClientState(it, mTrackedGeofences)
            }
        }

        // Reached on every path that gets past the early returns, whether the add succeeded or
        // not.
        mAreGeofencesUpdating = false
    }

    private fun removeAllGeofences() {
        log("PulsateGeofencingClient - removeGeofences")
        // Fire-and-forget: the result is only logged.
        mScope.launch(Pulsate.mHandler) {
            val removeResult = tryRemoveAllGeofences()
            log("PulsateGeofencingClient - removeGeofences - removeResult = $removeResult")
        }
    }

    @SuppressLint("MissingPermission")
    private suspend fun addGeofences(geofences: List<Geofence>): PulsateGeofenceResult {
        if (!PulsateDeviceUtils.isLocationPermissionGranted()) {
            log("PulsateGeofencingClient - addGeofences - Missing location permission")
            // Returns an Error with no exception when location permission is missing.
            return PulsateGeofenceResult.Error(null)
        }
        if (!PulsateDeviceUtils.isBackgroundLocationPermissionGranted()) {
            log("PulsateGeofencingClient - addGeofences - Missing background location permission")
            return PulsateGeofenceResult.Error(null)
        }
        // An empty add counts as success, so a refresh that only removes still saves the new
        // state.
        if (geofences.isEmpty()) {
            log("PulsateGeofencingClient - addGeofences - nothing to add")
            log("PulsateGeofencingClient - addGeofences - geofences.isEmpty()")
            return PulsateGeofenceResult.Success()
        }

        // This waits for the add to finish, so refreshGeofences saves state only when it succeeds.
        val task = client.addGeofences(getGeofencingRequest(geofences), getGeofencePendingIntent())
            .addOnFailureListener { e: Exception? ->
                log("PulsateGeofencingClient - addGeofences - ERROR - ${e?.message}")
            }
            .addOnCanceledListener {
                log("PulsateGeofencingClient - addGeofences - CANCEL")
            }
            .addOnSuccessListener {
                log("PulsateGeofencingClient - addGeofences - SUCCESS")
            }
        return try {
            task.await()
            PulsateGeofenceResult.Success()
        } catch (e: Exception) {
            // Any exception from the task becomes an Error, so refreshGeofences does not save
            // state.
            PulsateGeofenceResult.Error(e)
        }
    }

    private suspend fun tryRemoveGeofences(geofencesToRemove: List<Geofence>): PulsateGeofenceResult {
        return try {
            if (geofencesToRemove.isEmpty()) {
                log("PulsateGeofencingClient - tryRemoveGeofences - nothing to remove")
                return PulsateGeofenceResult.Success()
            }

            // Each Geofence's requestId identifies it for removal.
            val geofenceIds = geofencesToRemove.map { it.requestId }
            client.removeGeofences(geofenceIds).await()
            PulsateGeofenceResult.Success()
        } catch (e: Exception) {
            log("PulsateGeofencingClient - tryRemoveGeofences - ERROR - ${e.message}")
            PulsateGeofenceResult.Error(e)
        }
    }

    private suspend fun tryRemoveAllGeofences(): PulsateGeofenceResult {
        return try {
            // Removes every geofence registered with this pending intent, including ones the saved
            // state does not list.
            client.removeGeofences(getGeofencePendingIntent()).await()
            PulsateGeofenceResult.Success()
        } catch (e: Exception) {
            log("PulsateGeofencingClient - tryRemoveAllGeofences - ERROR - ${e.message}")
            PulsateGeofenceResult.Error(e)
        }
    }

    private fun getGeofencingRequest(geofences: List<Geofence>): GeofencingRequest {
        val clientBuilder = GeofencingRequest.Builder()

        clientBuilder.apply {
            // A geofence the device is already inside at registration fires an enter transition
            // right away.
            setInitialTrigger(GeofencingRequest.INITIAL_TRIGGER_ENTER)
            addGeofences(geofences)
        }

        return clientBuilder.build()
    }

    private fun getGeofencePendingIntent(): PendingIntent {
        // The cached intent is reused so every call passes the same PendingIntent.
        mGeofencePendingIntent?.let { return it }

        val intent = Intent(application, PulsateGeofenceTransitionsReceiver::class.java)
        intent.putExtra("GEOFENCE_TYPE", "GEOFENCE")

        // From Android 12 a mutability flag is required. FLAG_MUTABLE lets Play services add the
        // geofencing event to the intent. Request code 0 with the same intent resolves to the same
        // PendingIntent across calls.
        mGeofencePendingIntent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            PendingIntent.getBroadcast(application, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE)
        } else {
            PendingIntent.getBroadcast(application, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT)
        }

        return mGeofencePendingIntent!!
    }

    /**
     * All messages from this class go under one logger tag.
     */
    private fun log(message: String) {
        PulsateLogger.showLog(
            PulsateLogTag.PULSATE_GEOFENCE_MANAGER,
            message
        )
    }
}
