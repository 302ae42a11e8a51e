/*
 * Acts as a single access point between SDK features and storage or the backend: local reads and
 * writes pass through to Room repositories and SharedPreferences, while network calls first load
 * the stored settings (for their guid) and the current user record, build a request body and hand
 * it to the request manager. The Rx methods zip those reads with `rxSingle`, turn the result into
 * a body or params with a function object, then `flatMapObservable` into the request; they
 * subscribe on the IO scheduler and deliver on the Android main thread. The suspend variants do
 * the same reads one after another. After a user update or end-of-session call succeeds, or fails
 * with HTTP 500, `deleteAllUserData` clears pending user actions, user updates and screen records
 * on a background coroutine scope.
 */
package com.obvora.internal.data

import android.annotation.SuppressLint
import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import android.location.Location
import com.obvora.internal.PulsateProvider
import com.obvora.internal.common.PulsateResource
import com.obvora.internal.data.model.PulsateCustomEvent
import com.obvora.internal.data.model.feed.cards.PulsateFeedItem
import com.obvora.internal.data.model.feed.messages.PulsateGetMessage
import com.obvora.internal.data.model.feed.messages.PulsateMessage
import com.obvora.internal.data.model.feed.thread.PulsateCreateThread
import com.obvora.internal.data.model.location.PulsateBeacon
import com.obvora.internal.data.model.location.PulsateGeofence
import com.obvora.internal.data.model.session.PulsateGetData
import com.obvora.internal.data.model.session.PulsateStartAndGetData
import com.obvora.internal.data.model.session.inappnotification.PulsateInAppNotification
import com.obvora.internal.data.network.PulsateRequestManager
import com.obvora.internal.data.network.dto.request.PulsateSetLocationTrackingBody
import com.obvora.internal.data.network.dto.request.PulsateSetPrivacyBody
import com.obvora.internal.data.network.dto.request.PulsateSetPushPreferencesBody
import com.obvora.internal.data.network.dto.request.session.PulsateStartSessionBody
import com.obvora.internal.data.network.dto.request.updateuser.PulsateUpdateDataBody
import com.obvora.internal.data.room.PulsateRoomManager
import com.obvora.internal.data.room.jobs.PulsateDailyJobRepo
import com.obvora.internal.data.room.jobs.models.PulsateDailyJobDBO
import com.obvora.internal.data.room.logs.PulsateLogsRepo
import com.obvora.internal.data.room.logs.models.PulsateBeaconLogDBO
import com.obvora.internal.data.room.logs.models.PulsateGeofenceLogDBO
import com.obvora.internal.data.room.logs.models.PulsateLogDBO
import com.obvora.internal.features.analytics.screen.room.PulsateScreenRecordRepo
import com.obvora.internal.features.analytics.screen.room.models.PulsateScreenRecordDBO
import com.obvora.internal.features.debug.PulsateDebugLogger
import com.obvora.internal.features.debug.PulsateLogTag
import com.obvora.internal.features.fcm.receiver.PulsateFirebaseMessagingService
import com.obvora.internal.features.feed.feed.data.room.models.PulsateMessagesDBO
import com.obvora.internal.features.location.beacon.room.PulsateBeaconRepo
import com.obvora.internal.features.location.geofence.room.PulsateGeofenceRepo
import com.obvora.internal.features.location.geofence.room.models.PulsateGeofenceDBO
import com.obvora.internal.features.location.room.PulsateLocationRepo
import com.obvora.internal.features.settings.use_case.PulsateSettingsUseCases
import com.obvora.internal.features.user.use_case.PulsateUserUseCases
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx3.await
import kotlinx.coroutines.rx3.rxSingle
import org.altbeacon.beacon.Beacon
import retrofit2.HttpException
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Injected as one shared instance, so `mScope` and every repository it holds are shared by all
 * callers; only `mPulsateRequestManager` is visible outside the class, to code in the same module.
 */
@Suppress("NAME_SHADOWING")
@Singleton
class PulsateDataManager @Inject constructor(
    private val mApplication: Application,
    private val mPulsateRoomManager: PulsateRoomManager,
    internal val mPulsateRequestManager: PulsateRequestManager,
    private val mPulsateUserUseCases: PulsateUserUseCases,
    private val mPulsateSettingsUseCases: PulsateSettingsUseCases,
    private val mPulsateBeaconRepo: PulsateBeaconRepo,
    private val mPulsateGeofenceRepo: PulsateGeofenceRepo,
    private val mPulsateLocationRepo: PulsateLocationRepo,
    private val mPulsateScreenRecordRepo: PulsateScreenRecordRepo,
    private val mPulsateLogsRepo: PulsateLogsRepo,
    private val mPulsateDailyJobRepo: PulsateDailyJobRepo
) {

    /**
     * Background scope used only by `deleteAllUserData`; the `SupervisorJob` keeps the scope
     * usable after one launched cleanup fails, and `Dispatchers.IO` keeps the database deletes off
     * the caller's thread.
     */
    private val mScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    /**
     * Passed to `launch` so an exception from a cleanup coroutine is printed here instead of
     * reaching the thread's uncaught-exception handler, which on Android would end the process.
     */
    private val mHandler = CoroutineExceptionHandler { _, throwable ->
        throwable.printStackTrace()
    }

    init {
        log("PulsateDataManager - init")
    }

    /**
     * Runs the steps one by one in the caller's coroutine: a vacuum, then every log table, then
     * location history; if any step throws, the later steps are skipped and the exception reaches
     * the caller.
     */
    suspend fun exceptionCleanupDatabase() {
        mPulsateRoomManager.vacuum()
        mPulsateLogsRepo.deleteAllNewRelic()
        mPulsateLogsRepo.deletePulsateLogs()
        mPulsateLogsRepo.deletePulsateBeaconLogs()
        mPulsateLogsRepo.deletePulsateJobLogs()
        mPulsateLogsRepo.deletePulsateGeofenceLogs()
        mPulsateLocationRepo.deleteLocationHistory()
    }

    //region PulsateMessagesDBO
    fun getMessages(guid: String): Single<PulsateMessagesDBO> {
        log("PulsateDataManager - getMessages(guid == $guid)")
        return mPulsateRoomManager.getMessages(guid)
    }

    fun insertMessages(guid: String, messages: String) {
        log("PulsateDataManager - insertMessages(guid == $guid, messages == $messages)")
        mPulsateRoomManager.insertMessages(guid, messages)
    }
    //endregion

    //region PulsateBeaconDBO
    fun isActiveBeacon(pulsateBeaconLogDBO: PulsateBeaconLogDBO, id1: String, id2: String, id3: String, event: String): Single<Boolean> {
        log("PulsateDataManager - isActiveBeacon(pulsateBeaconLogDBO == $pulsateBeaconLogDBO, id1 == $id1, id2 == $id2, id3 == $id3, event == $event)")
        return mPulsateBeaconRepo.isActiveBeacon(pulsateBeaconLogDBO, id1, id2, id3, event)
    }

    fun isValidBeacon(id1: String, id2: String, id3: String): Single<Boolean> {
        log("PulsateDataManager - isValidBeacon(id1 == $id1, id2 == $id2, id3 == $id3)")
        return mPulsateBeaconRepo.isValidBeacon(id1, id2, id3)
    }

    /**
     * Fire-and-forget: returns nothing, so the caller gets no signal when the write finishes or
     * fails.
     */
    fun insertActiveBeacon(beacon: Beacon, event: String) {
        log("PulsateDataManager - insertActiveBeacon(beacon == $beacon, event == $event)")
        mPulsateBeaconRepo.insertActiveBeacon(beacon, event)
    }

    fun getBeaconList() = mPulsateBeaconRepo.getBeaconList()

    fun insertBeacons(beacons: List<PulsateBeacon>): Completable {
        log("PulsateDataManager - insertBeacons(beacons == $beacons)")
        return mPulsateBeaconRepo.insertBeacons(beacons)
    }
    //endregion

    //region PulsateGeofenceDBO
    fun getGeofenceWithGuid(geofenceGuid: String): Single<PulsateGeofenceDBO> {
        log("PulsateDataManager - getGeofenceWithGuid(geofenceGuid == $geofenceGuid)")
        return mPulsateGeofenceRepo.getGeofenceWithGuid(geofenceGuid)
    }

    /**
     * Suspend one-shot read of the stored geofences; `getGeofenceFlow` below is the observable
     * form of the same data.
     */
    suspend fun getGeofenceList() = mPulsateGeofenceRepo.getGeofenceList()

    fun getGeofenceFlow() = mPulsateGeofenceRepo.getGeofenceFlow()

    fun insertGeofences(geofences: List<PulsateGeofence>): Completable {
        log("PulsateDataManager - insertGeofences(geofences == $geofences)")
        return mPulsateGeofenceRepo.insertGeofences(geofences)
    }

    /**
     * Same pattern as the beacon check: the geofence log record travels with the guid and the
     * transition code into the repository.
     */
    fun isActiveGeofence(pulsateGeofenceLogDBO: PulsateGeofenceLogDBO, guid: String, transition: Int): Single<Boolean> {
        log("PulsateDataManager - isActiveGeofence(pulsateGeofenceLogDBO == $pulsateGeofenceLogDBO, guid == $guid, transition == $transition)")
        return mPulsateGeofenceRepo.isActiveGeofence(pulsateGeofenceLogDBO, guid, transition)
    }

    fun insertActiveGeofence(guid: String, transition: Int) {
        log("PulsateDataManager - insertActiveGeofence(guid == $guid, transition == $transition)")
        mPulsateGeofenceRepo.insertActiveGeofence(guid, transition)
    }

    suspend fun getGeofenceClientState() = mPulsateGeofenceRepo.getGeofenceClientState()

    /**
     * Saves the location that geofencing was computed from together with the geofences registered
     * for it, so the two can be read back as one state by `getGeofenceClientState`.
     */
    suspend fun insertGeofenceClientState(locationUsedForGeofencing: Location, pulsateGeofences: List<PulsateGeofence>) {
        mPulsateGeofenceRepo.insertGeofenceClientState(locationUsedForGeofencing, pulsateGeofences)
    }

    suspend fun deleteGeofenceClientState() {
        mPulsateGeofenceRepo.deleteGeofenceClientState()
    }
    //endregion

    //region PulsateLocation
    suspend fun getLastLocation() = mPulsateLocationRepo.getLastLocation()
    fun insertLastLocation(location: Location) {
        log("PulsateDataManager - insertLastLocation(location == $location)")
        mPulsateLocationRepo.insertLastLocation(location)
    }

    fun getLocationHistory() = mPulsateLocationRepo.getLocationHistory()
    fun insertLocationHistory(location: Location) {
        log("PulsateDataManager - insertLocationHistory(location == $location)")
        mPulsateLocationRepo.insertLocationHistory(location)
    }

    suspend fun deleteLocationHistory() {
        log("PulsateDataManager - deleteLocationHistory()")
        mPulsateLocationRepo.deleteLocationHistory()
    }
    //endregion

    //region PulsateScreenRecord
    suspend fun getAllScreenRecords(): List<PulsateScreenRecordDBO> {
        log("PulsateDataManager - getAllScreenRecords()")
        return mPulsateScreenRecordRepo.getAllScreenRecords()
    }

    /**
     * Private; its only caller is the cleanup coroutine in `deleteAllUserData`.
     */
    private suspend fun deleteAllScreenRecords() {
        log("PulsateDataManager - deleteAllScreenRecords()")
        mPulsateScreenRecordRepo.deleteAllScreenRecords()
    }
    //endregion

    //region PulsateUserDataDBO
    private fun deleteAllUserData() {
        log("PulsateDataManager - deleteAllUserData()")
        val pulsateFcmManager = PulsateProvider.getDI(mApplication).pulsateManager().pulsateFcmManager
        pulsateFcmManager.resetLocalChanges()
        mScope.launch(mHandler) {
            mPulsateUserUseCases.deleteUserActions()
            mPulsateUserUseCases.deleteUserUpdates()
            deleteAllScreenRecords()
        }
    }
    //endregion

    //region PulsateLogDBO
    fun getAllPulsateLogsForTag(tag: String): Single<List<PulsateLogDBO>> {
        log("PulsateDataManager - getAllPulsateLogsForTag(tag == $tag)")
        return mPulsateLogsRepo.getAllPulsateLogsForTag(tag)
    }

    /**
     * Writes the log row without going through `log`, unlike most methods here.
     */
    fun insertPulsateLog(tag: String, message: String) {
        mPulsateLogsRepo.insertPulsateLog(tag, message)
    }

    fun deletePulsateLogs() {
        log("PulsateDataManager - deletePulsateLogs()")
        mPulsateLogsRepo.deletePulsateLogs()
    }

    suspend fun deleteAllNewRelic() {
        mPulsateLogsRepo.deleteAllNewRelic()
    }

    suspend fun insertPulsateJobLog(tag: String, message: String) {
        mPulsateLogsRepo.insertPulsateJobLog(tag, message)
    }

    suspend fun deletePulsateJobLogs() {
        log("PulsateDataManager - deletePulsateLogs()")
        mPulsateLogsRepo.deletePulsateJobLogs()
    }
    //endregion

    //region PulsateDailyJobDBO
    suspend fun getPulsateJob(): PulsateDailyJobDBO {
        return mPulsateDailyJobRepo.getPulsateDailyJob()
    }

    suspend fun insertPulsateJob(pulsateDailyJobDBO: PulsateDailyJobDBO) {
        mPulsateDailyJobRepo.insertPulsateJobs(pulsateDailyJobDBO)
    }
    //endregion

    //region PulsateGeofenceLogDBO
    fun getPulsateGeofenceLog(logUuid: String): Single<PulsateGeofenceLogDBO> {
        log("PulsateDataManager - getPulsateGeofenceLog(logUuid == $logUuid)")
        return mPulsateLogsRepo.getPulsateGeofenceLog(logUuid)
    }

    fun getPulsateGeofenceLogsWithSearch(search: String): Single<List<PulsateGeofenceLogDBO>> {
        log("PulsateDataManager - getPulsateGeofenceLogsWithSearch(search == $search)")
        return mPulsateLogsRepo.getPulsateGeofenceLogsWithSearch(search)
    }

    fun getPulsateGeofenceLogWithStatus(status: String): Single<List<PulsateGeofenceLogDBO>> {
        log("PulsateDataManager - getPulsateGeofenceLogWithStatus(status == $status)")
        return mPulsateLogsRepo.getPulsateGeofenceLogWithStatus(status)
    }

    fun getAllPulsateGeofenceLogs(): Single<List<PulsateGeofenceLogDBO>> {
        return mPulsateLogsRepo.getAllPulsateGeofenceLogs()
    }

    fun insertPulsateGeofenceLog(pulsateGeofenceLogDBO: PulsateGeofenceLogDBO) {
        log("PulsateDataManager - insertPulsateGeofenceLog(pulsateGeofenceLogDBO == $pulsateGeofenceLogDBO)")
        mPulsateLogsRepo.insertPulsateGeofenceLog(pulsateGeofenceLogDBO)
    }

    fun deletePulsateGeofenceLogs() {
        log("PulsateDataManager - deletePulsateGeofenceLogs()")
        mPulsateLogsRepo.deletePulsateGeofenceLogs()
    }
    //endregion

    //region PulsateBeaconLogDBO
    fun getPulsateBeaconLog(logUuid: String): Single<PulsateBeaconLogDBO> {
        log("PulsateDataManager - getPulsateBeaconLog(logUuid == $logUuid)")
        return mPulsateLogsRepo.getPulsateBeaconLog(logUuid)
    }

    fun getPulsateBeaconLogsWithSearch(search: String): Single<List<PulsateBeaconLogDBO>> {
        log("PulsateDataManager - getPulsateBeaconLogsWithSearch(search == $search)")
        return mPulsateLogsRepo.getPulsateBeaconLogsWithSearch(search)
    }

    fun getPulsateBeaconLogWithStatus(status: String): Single<List<PulsateBeaconLogDBO>> {
        log("PulsateDataManager - getPulsateBeaconLogWithStatus(status == $status)")
        return mPulsateLogsRepo.getPulsateBeaconLogWithStatus(status)
    }

    fun getAllPulsateBeaconLogs(): Single<List<PulsateBeaconLogDBO>> {
        return mPulsateLogsRepo.getAllPulsateBeaconLogs()
    }

    fun insertPulsateBeaconLog(pulsateBeaconLogDBO: PulsateBeaconLogDBO) {
        mPulsateLogsRepo.insertPulsateBeaconLog(pulsateBeaconLogDBO)
    }

    fun deletePulsateBeaconLogs() {
        log("PulsateDataManager - deletePulsateBeaconLogs()")
        mPulsateLogsRepo.deletePulsateBeaconLogs()
    }
    //endregion

    //region Start Session Get Data
    suspend fun startSessionGetData(aliasChanged: Boolean): PulsateResource<PulsateStartAndGetData> {
        log("PulsateDataManager - startSessionGetData()")
        try {
            val mPulsateSettingsDBO = mPulsateSettingsUseCases.getSettings()
            val mCurrentUserDBO = mPulsateUserUseCases.getUserData()

            val mPulsateStartSessionBody = PulsateStartSessionBody(
                mApplication,
                mCurrentUserDBO.isInAppEnabled,
                mPulsateSettingsDBO.guid,
                mCurrentUserDBO.alias,
                PulsateFirebaseMessagingService.getFcmToken(),
                (PulsateProvider.getDI(mApplication).locationManager().getLastKnownLocation() ?: Location("null"))
            )

            val mPulsateStartAndGetData = mPulsateRequestManager.sendStartSession(mPulsateStartSessionBody)
            mPulsateStartAndGetData.withLocationData = mPulsateStartSessionBody.currentLocation != null
            mPulsateStartAndGetData.aliasChanged = aliasChanged
            return PulsateResource.Success(mPulsateStartAndGetData)
        } catch (e: Exception) {
            e.printStackTrace()
            return PulsateResource.Error(e)
        }
    }
    //endregion

    //region Get Data
    @SuppressLint("CheckResult")
    fun getData(location: Location): Observable<PulsateGetData> {
        log("PulsateDataManager - getData(location == $location)")
        return Single.zip(
            rxSingle { mPulsateSettingsUseCases.getSettings() },
            rxSingle { mPulsateUserUseCases.getUserData() },
            GetDataParamsFunction(location)
        ).flatMapObservable { requestParams ->
            mPulsateRequestManager.getData(requestParams)
        }.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }
    //endregion

    //region Send Custom Events
    @SuppressLint("CheckResult")
    fun sendCustomEvents(customEvents: List<PulsateCustomEvent>): Observable<PulsateInAppNotification> {
        log("PulsateDataManager - sendCustomEvents(customEvents == $customEvents)")
        return Single.zip(
            rxSingle { mPulsateSettingsUseCases.getSettings() },
            rxSingle { mPulsateUserUseCases.getUserData() },
            SendCustomEventsBodyFunction(customEvents)
        ).flatMapObservable { customEventsBody ->
            mPulsateRequestManager.sendCustomEvents(customEventsBody)
        }.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }
    //endregion

    //region Update User
    @SuppressLint("CheckResult")
    fun updateUser(): Observable<Any> {
        log("PulsateDataManager - updateUser()")
        return Single.zip(
            rxSingle { mPulsateSettingsUseCases.getSettings() },
            rxSingle { mPulsateUserUseCases.getUserData() },
            rxSingle { mPulsateUserUseCases.getUserActions() },
            rxSingle { mPulsateUserUseCases.getUserUpdates() },
            rxSingle { mPulsateScreenRecordRepo.getAllScreenRecords() },
            PulsateFirebaseMessagingService.getFcmTokenSingle(),
            rxSingle { (PulsateProvider.getDI(mApplication).locationManager().getLastKnownLocation() ?: Location("null")) },
            { settings, userData, userActions, userUpdates, screenRecords, fcmToken, location ->
                PulsateUpdateDataBody(
                    mApplication,
                    settings.guid,
                    fcmToken,
                    userData,
                    location,
                    userUpdates = userUpdates,
                    userActions = userActions,
                    screenRecords = screenRecords
                )
            }
        ).flatMapObservable {
            mPulsateRequestManager.updateUser(it)
        }.doOnError { throwable ->
            if (throwable is HttpException && throwable.code() == 500) {
                deleteAllUserData()
            }
        }.doOnNext {
            deleteAllUserData()
        }.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Suspend form of the same update: reads run one after another, and the FCM token `Single` is
     * awaited on the IO scheduler. The last known location is passed as returned, with no "null"
     * provider fallback, and this path does not call `deleteAllUserData` afterwards.
     */
    suspend fun updateUserKotlin() {
        log("PulsateDataManager - updateUserKotlin()")
        val settings = mPulsateSettingsUseCases.getSettings()
        val userData = mPulsateUserUseCases.getUserData()
        val userUpdates = mPulsateUserUseCases.getUserUpdates()
        val userActions = mPulsateUserUseCases.getUserActions()
        val screenRecords = mPulsateScreenRecordRepo.getAllScreenRecords()
        val fcm = PulsateFirebaseMessagingService.getFcmTokenSingle()
            .subscribeOn(Schedulers.io()).observeOn(Schedulers.io()).await()
        val plmp = PulsateProvider.getDI(mApplication).locationManager()
        val location = plmp.getLastKnownLocation()
        val requestBody = PulsateUpdateDataBody(
            mApplication,
            settings.guid,
            fcm,
            userData,
            location,
            userUpdates = userUpdates,
            userActions = userActions,
            screenRecords = screenRecords
        )
        mPulsateRequestManager.updateUserKotlin(requestBody)
    }
    //endregion

    //region Logout Current User
    @SuppressLint("CheckResult")
    fun logoutCurrentUser(): Observable<Any> {
        log("PulsateDataManager - logoutCurrentUser()")
        return Single.zip(
            rxSingle { mPulsateSettingsUseCases.getSettings() },
            rxSingle { mPulsateUserUseCases.getUserData() },
            LogoutBodyFunction
        ).flatMapObservable {
            mPulsateRequestManager.logoutCurrentUser(it)
        }.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }
    //endregion

    //region End Session && Update Data
    suspend fun endSessionUpdateData(): Throwable? {
        log("PulsateDataManager - endSessionUpdateData()")
        val mPulsateSettingsDBO = mPulsateSettingsUseCases.getSettings()
        val mCurrentUserDBO = mPulsateUserUseCases.getUserData()
        val mUserUpdatesDBO = mPulsateUserUseCases.getUserUpdates()
        val mUserActionsDBO = mPulsateUserUseCases.getUserActions()
        val mAllScreenRecordsDBO = mPulsateScreenRecordRepo.getAllScreenRecords()
        val mLocation = (PulsateProvider.getDI(mApplication).locationManager().getLastKnownLocation() ?: Location("null"))
        val mPulsateUpdateDataBody = PulsateUpdateDataBody(
            mApplication,
            mPulsateSettingsDBO.guid,
            PulsateFirebaseMessagingService.getFcmToken(),
            mCurrentUserDBO,
            mLocation,
            userUpdates = mUserUpdatesDBO,
            userActions = mUserActionsDBO,
            screenRecords = mAllScreenRecordsDBO
        )
        // Holds the first failure so both the success and error branches below can decide whether
        // to clear local data.
        var throwable: Throwable? = null
        try {
            mPulsateRequestManager.endSession(mPulsateUpdateDataBody)
        } catch (e: Throwable) {
            throwable = e
        }
        try {
            if (null == throwable) {
                deleteAllUserData()
                return null
            }
        } catch (e: Throwable) {
            throwable = e
        }
        if (throwable is HttpException && throwable.code() == 500) {
            deleteAllUserData()
        }
        return throwable
    }
    //endregion

    suspend fun setLocationSettings(enabled: Boolean): Any? {
        log("PulsateDataManager - setLocationSettings(enabled == $enabled)")
        val mPulsateSettingsDBO = mPulsateSettingsUseCases.getSettings()
        val mCurrentUserDBO = mPulsateUserUseCases.getUserData()
        val mPulsateSetLocationTrackingBody = PulsateSetLocationTrackingBody(
            mPulsateSettingsDBO.guid,
            mCurrentUserDBO.alias,
            enabled
        )
        return mPulsateRequestManager.setLocationSettings(mPulsateSetLocationTrackingBody)
    }

    suspend fun setPushPreferences(optOut: Boolean): Any? {
        log("PulsateDataManager - setPushPreferences(optOut == $optOut)")
        val mPulsateSettingsDBO = mPulsateSettingsUseCases.getSettings()
        val mCurrentUserDBO = mPulsateUserUseCases.getUserData()
        val mPulsateSetPushPreferencesBody = PulsateSetPushPreferencesBody(
            mPulsateSettingsDBO.guid,
            mCurrentUserDBO.alias,
            optOut
        )
        return mPulsateRequestManager.setPushPreferences(mPulsateSetPushPreferencesBody)
    }

    suspend fun setPrivacy(type: String): Any? {
        log("PulsateDataManager - setPrivacy(type == $type)")
        val mPulsateSettingsDBO = mPulsateSettingsUseCases.getSettings()
        val mCurrentUserDBO = mPulsateUserUseCases.getUserData()
        val mPulsateSetPrivacyBody = PulsateSetPrivacyBody(
            mPulsateSettingsDBO.guid,
            mCurrentUserDBO.alias,
            type
        )
        return mPulsateRequestManager.setPrivacy(mPulsateSetPrivacyBody)
    }

    //region Local Data
    fun persistLocally(key: String, value: String) {
        val mSharedPreferences: SharedPreferences = mApplication.getSharedPreferences("PulsateSharedPreferences", Context.MODE_PRIVATE)
        val mEditor = mSharedPreferences.edit()
        mEditor.putString(key, value)
        mEditor.apply()
    }

    /**
     * Returns null when the key was never stored or has been removed.
     */
    fun getLocalValue(key: String): String? {
        val mSharedPreferences = mApplication.getSharedPreferences("PulsateSharedPreferences", Context.MODE_PRIVATE)
        return mSharedPreferences.getString(key, null)
    }

    /**
     * Removing a key that is not present changes nothing.
     */
    fun clearLocalData(key: String) {
        val mSharedPreferences = mApplication.getSharedPreferences("PulsateSharedPreferences", Context.MODE_PRIVATE)
        val mEditor = mSharedPreferences.edit()
        mEditor.remove(key)
        mEditor.apply()
    }
    //endregion

    //region Send Beacon Event
    @SuppressLint("CheckResult")
    fun sendBeaconEvent(pulsateBeaconLogDBO: PulsateBeaconLogDBO, beacon: Beacon, event: String): Observable<Any> {
        log("PulsateDataManager - sendBeaconEvent(pulsateBeaconLogDBO == $pulsateBeaconLogDBO, beacon == $beacon, event == $event)")
        return Single.zip(
            rxSingle { mPulsateSettingsUseCases.getSettings() }
                .doOnError(SettingsErrorLogConsumer)
                .doOnSuccess(SettingsSuccessLogConsumer),
            rxSingle { mPulsateUserUseCases.getUserData() }
                .doOnError(CurrentUserErrorLogConsumer)
                .doOnSuccess(CurrentUserSuccessLogConsumer),
            rxSingle { (PulsateProvider.getDI(mApplication).locationManager().getLastKnownLocation() ?: Location("null")) },
            SendBeaconEventBodyFunction(beacon, event)
        ).flatMapObservable(
            SendBeaconEventLogFunction(pulsateBeaconLogDBO, this)
        ).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }
    //endregion

    //region Send Geofence Event
    @SuppressLint("CheckResult")
    fun sendGeofenceEvent(pulsateGeofenceLogDBO: PulsateGeofenceLogDBO, geofenceGuid: String, event: Int, triggeringLat: Double, triggeringLng: Double): Observable<Any> {
        log("PulsateDataManager - sendGeofenceEvent(pulsateGeofenceLogDBO == $pulsateGeofenceLogDBO, geofenceGuid == $geofenceGuid, event == ${event}triggeringLat == $triggeringLat, triggeringLng == $triggeringLng)")
        return Single.zip(
            rxSingle { mPulsateSettingsUseCases.getSettings() },
            rxSingle { mPulsateUserUseCases.getUserData() },
            SendGeofenceEventBodyFunction(geofenceGuid, event, triggeringLat, triggeringLng)
        ).flatMapObservable(
            SendGeofenceEventLogFunction(pulsateGeofenceLogDBO, this)
        ).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }
    //endregion

    //region Inbox Feed
    @SuppressLint("CheckResult")
    fun archiveInboxItem(campaign_guid: String, type: String): Observable<Any> {
        log("PulsateDataManager - archiveInboxItem(campaign_guid == $campaign_guid, type == $type)")
        return Single.zip(
            rxSingle { mPulsateSettingsUseCases.getSettings() },
            rxSingle { mPulsateUserUseCases.getUserData() },
            ArchiveInboxItemBodyFunction(campaign_guid, type)
        ).flatMapObservable {
            mPulsateRequestManager.archiveInboxItem(it)
        }.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Rejects a missing guid before any work: for `itemGuid` "" or "-1" it returns an error
     * Observable at once, without reading settings or sending anything. That early error skips the
     * scheduler switches, so it reaches the subscriber on the subscribing thread.
     */
    @SuppressLint("CheckResult")
    fun getInboxItem(itemGuid: String, type: String): Observable<PulsateFeedItem> {
        log("PulsateDataManager - getInboxItem(itemGuid == $itemGuid, type == $type)")
        if (itemGuid.isEmpty() || itemGuid == "-1") {
            return Observable.error(Throwable("getInboxItem failed - itemGuid missing"))
        }
        return Single.zip(
            rxSingle { mPulsateSettingsUseCases.getSettings() },
            rxSingle { mPulsateUserUseCases.getUserData() },
            GetInboxItemParamsFunction(itemGuid, type)
        ).flatMapObservable { requestParams ->
            mPulsateRequestManager.getInboxItem(requestParams)
        }.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }
    //endregion

    //region Inbox Thread
    @SuppressLint("CheckResult")
    fun getThreadMessages(isTalk: Boolean, campaignGuid: String): Observable<PulsateGetMessage> {
        log("PulsateDataManager - getThreadMessages(isTalk == $isTalk, campaignGuid == $campaignGuid)")
        return Single.zip(
            rxSingle { mPulsateSettingsUseCases.getSettings() },
            rxSingle { mPulsateUserUseCases.getUserData() },
            GetThreadMessagesParamsFunction(isTalk, campaignGuid)
        ).flatMapObservable { requestParams ->
            mPulsateRequestManager.getThreadMessages(requestParams)
        }.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }
    //endregion

    //region Send New Thread
    @SuppressLint("CheckResult")
    fun sendNewThread(category: String, subject: String, message: String): Observable<PulsateCreateThread> {
        log("PulsateDataManager - sendNewThread(category == $category, subject == $subject, message == $message)")
        return Single.zip(
            rxSingle { mPulsateSettingsUseCases.getSettings() },
            rxSingle { mPulsateUserUseCases.getUserData() },
            PulsateNewThreadBodyFunction(category, subject, message)
        ).flatMapObservable {
            mPulsateRequestManager.sendNewThread(it)
        }.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }
    //endregion

    //region Send Message
    @SuppressLint("CheckResult")
    fun sendMessage(isTalk: Boolean, campaignGuid: String, content: String): Observable<PulsateMessage> {
        log("PulsateDataManager - sendMessage(isTalk == $isTalk, campaignGuid == $campaignGuid, content == $content)")
        return Single.zip(
            rxSingle { mPulsateSettingsUseCases.getSettings() },
            rxSingle { mPulsateUserUseCases.getUserData() },
            SendMessageBodyFunction(isTalk, campaignGuid, content)
        ).flatMapObservable {
            mPulsateRequestManager.sendMessage(it)
        }.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }
    //endregion

    //region Logs
    private fun log(message: String) {
        PulsateDebugLogger.showLog(PulsateDebugLogger.LOG_PULSATE_DATA_MANAGER, PulsateLogTag.PULSATE_DATA_MANAGER, message)
    }
    //endregion
}
