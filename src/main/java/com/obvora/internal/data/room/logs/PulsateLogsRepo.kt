/*
 * Wraps the DAOs for general, geofence, beacon and job logs, plus the New Relic table, behind one
 * injected singleton. Reads of general, geofence and beacon logs return RxJava Singles that query
 * on the io scheduler and deliver on the Android main thread, and the caller subscribes. Inserts
 * and deletes for those tables are fire-and-forget Completables subscribed here, with any error
 * sent to the New Relic manager from the DI provider. Job logs use suspend functions that catch
 * and report errors and write debug trace lines. As a lifecycle listener, the repo reacts only to
 * the app stopping.
 */
package com.obvora.internal.data.room.logs

import com.obvora.internal.PulsateProvider
import com.obvora.internal.data.room.logs.models.PulsateBeaconLogDBO
import com.obvora.internal.data.room.logs.models.PulsateGeofenceLogDBO
import com.obvora.internal.data.room.logs.models.PulsateJobLogDBO
import com.obvora.internal.data.room.logs.models.PulsateLogDBO
import com.obvora.internal.features.debug.PulsateDebugLogger
import com.obvora.internal.features.debug.PulsateLogTag
import com.obvora.internal.features.newrelic.data.room.PulsateNewRelicDao
import com.obvora.internal.lifecycle.PulsateLifecycleListener
import com.obvora.internal.lifecycle.events.PulsateActivityEvent
import com.obvora.internal.lifecycle.events.PulsateAppEvent
import com.obvora.internal.lifecycle.events.PulsateFragmentEvent
import com.obvora.internal.lifecycle.events.PulsateSessionEvent
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.CompletableObserver
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Registered as a PulsateLifecycleListener so the lifecycle callbacks below reach it; the session,
 * activity and fragment callbacks are left empty.
 */
@Singleton
class PulsateLogsRepo @Inject constructor(
    private val mPulsateLogsDao: PulsateLogsDao,
    private val mPulsateGeofenceLogsDao: PulsateGeofenceLogsDao,
    private val mPulsateBeaconLogsDao: PulsateBeaconLogsDao,
    private val mPulsateJobLogsDao: PulsateJobLogsDao,
    private val mPulsateNewRelicDao: PulsateNewRelicDao
) : PulsateLifecycleListener() {

    /**
     * clear(), used on app stop, disposes whatever is held but leaves the container usable, unlike
     * dispose(), so later additions would still work after a restart of the app.
     */
    private val mCompositeDisposable = CompositeDisposable()

    override fun onPulsateSessionEvent(event: PulsateSessionEvent) {

    }

    override fun onPulsateAppEvent(event: PulsateAppEvent) {
        // Every other app event is ignored.
        if (event is PulsateAppEvent.OnAppStop) {
            mCompositeDisposable.clear()
        }
    }

    override fun onPulsateActivityEvent(event: PulsateActivityEvent) {

    }

    override fun onPulsateFragmentEvent(event: PulsateFragmentEvent) {

    }

    /**
     * Unlike the job log methods, there is no try/catch here, so any exception from the DAO
     * reaches the calling coroutine.
     */
    suspend fun deleteAllNewRelic() {
        mPulsateNewRelicDao.deleteAllNewRelic()
    }

    /**
     * The returned Single is cold: the DAO query runs only once the caller subscribes, on an io
     * thread, and the list arrives on the main thread; the caller holds the Disposable.
     */
    fun getAllPulsateLogsForTag(tag: String): Single<List<PulsateLogDBO>> {
        return mPulsateLogsDao
            .getAllPulsateLogsForTag(tag)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Returns at once, before the row is written. The insert runs on an io thread, and the
     * Disposable passed to onSubscribe is not kept, so the write cannot be cancelled from here.
     */
    fun insertPulsateLog(tag: String, message: String) {
        // fromAction defers both the DBO construction and the insert until subscription, so both
        // run on the io thread, and an exception from either is routed to onError.
        Completable.fromAction {
            val pulsateLogDBO = PulsateLogDBO(tag, message)
            mPulsateLogsDao.insertPulsateLog(pulsateLogDBO)
        }.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : CompletableObserver {
                override fun onSubscribe(d: Disposable) {

                }

                override fun onComplete() {

                }

                // Because of observeOn, this report runs on the main thread; the failure is not
                // rethrown, so callers never learn that the write failed.
                override fun onError(e: Throwable) {
                    PulsateProvider.getDI().pulsateNewRelicManager().caughtException(e)
                }
            })
    }

    /**
     * Removes every general log row, using the same background pattern as the insert above.
     */
    fun deletePulsateLogs() {
        Completable.fromAction {
            mPulsateLogsDao.deletePulsateLogs()
        }.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : CompletableObserver {
                override fun onSubscribe(d: Disposable) {

                }

                override fun onComplete() {

                }

                override fun onError(e: Throwable) {
                    PulsateProvider.getDI().pulsateNewRelicManager().caughtException(e)
                }
            })
    }

    /**
     * On failure the result is an empty ArrayList, so a caller sees the same result for a database
     * error and for a table with no job logs.
     */
    suspend fun getAllPulsateJobLogs(): List<PulsateJobLogDBO> {
        log("getAllPulsateJobLogs")

        return try {
            val logs = mPulsateJobLogsDao.getAllPulsateJobLog()
            log("getAllPulsateJobLogs success")
            logs
        } catch (e: Exception) {
            PulsateProvider.getDI().pulsateNewRelicManager().caughtException(e)
            log("getAllPulsateJobLogs error")
            ArrayList()
        }
    }

    /**
     * The DBO is built outside the try, so only the DAO insert is guarded by the catch below.
     */
    suspend fun insertPulsateJobLog(tag: String, message: String) {
        log("insertPulsateJobLog")

        val pulsateJobLogDBO = PulsateJobLogDBO(tag, message)
        // Both branches evaluate to Unit, so the return simply ends the function whether the
        // insert succeeded or failed.
        return try {
            mPulsateJobLogsDao.insertPulsateJobLog(pulsateJobLogDBO)
            log("insertPulsateJobLog success")
        } catch (e: Exception) {
            PulsateProvider.getDI().pulsateNewRelicManager().caughtException(e)
            log("insertPulsateJobLog error")
        }
    }

    /**
     * Failures are reported and logged, then swallowed; the caller resumes normally in both cases.
     */
    suspend fun deletePulsateJobLogs() {
        log("deletePulsateJobLogs")

        return try {
            mPulsateJobLogsDao.deleteAllPulsateJobLogs()
            log("deletePulsateJobLogs success")
        } catch (e: Exception) {
            PulsateProvider.getDI().pulsateNewRelicManager().caughtException(e)
            log("deletePulsateJobLogs error")
        }
    }

    /**
     * Looks up one geofence log by its uuid; what is emitted when no row matches depends on the
     * DAO's query.
     */
    fun getPulsateGeofenceLog(logUuid: String): Single<PulsateGeofenceLogDBO> {
        return mPulsateGeofenceLogsDao
            .getPulsateGeofenceLog(logUuid)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * The search text is passed to the DAO unchanged; the matching rules live in the DAO query.
     */
    fun getPulsateGeofenceLogsWithSearch(search: String): Single<List<PulsateGeofenceLogDBO>> {
        return mPulsateGeofenceLogsDao
            .getPulsateGeofenceLogsWithSearch(search)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Filters geofence logs by the status string, which is handed to the DAO as given.
     */
    fun getPulsateGeofenceLogWithStatus(status: String): Single<List<PulsateGeofenceLogDBO>> {
        return mPulsateGeofenceLogsDao
            .getPulsateGeofenceLogWithStatus(status)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Loads the whole geofence log table with the same io-to-main threading as the other reads.
     */
    fun getAllPulsateGeofenceLogs(): Single<List<PulsateGeofenceLogDBO>> {
        return mPulsateGeofenceLogsDao
            .getAllPulsateGeofenceLogs()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * A geofence log is stored only if at least one of the three debug flags is true when this is
     * called; otherwise the DBO is dropped without any notice.
     */
    fun insertPulsateGeofenceLog(pulsateGeofenceLogDBO: PulsateGeofenceLogDBO) {
        if (PulsateDebugLogger.LOG_LOCATION_MANAGER || PulsateDebugLogger.PULSATE_TEST_MODE || PulsateDebugLogger.MULTI_LOGIN_MODE) {
            Completable.fromAction {
                mPulsateGeofenceLogsDao.insertPulsateGeofenceLog(pulsateGeofenceLogDBO)
            }.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : CompletableObserver {
                    override fun onSubscribe(d: Disposable) {

                    }

                    override fun onComplete() {

                    }

                    override fun onError(e: Throwable) {
                        PulsateProvider.getDI().pulsateNewRelicManager().caughtException(e)
                    }
                })
        }
    }

    /**
     * Deleting is not gated by the debug flags, so rows written earlier are cleared even after
     * those flags are turned off.
     */
    fun deletePulsateGeofenceLogs() {
        Completable.fromAction {
            mPulsateGeofenceLogsDao.deletePulsateGeofenceLogs()
        }.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : CompletableObserver {
                override fun onSubscribe(d: Disposable) {

                }

                override fun onComplete() {

                }

                override fun onError(e: Throwable) {
                    PulsateProvider.getDI().pulsateNewRelicManager().caughtException(e)
                }
            })
    }

    /**
     * Beacon counterpart of getPulsateGeofenceLog: looks up a single row by uuid through the
     * beacon DAO.
     */
    fun getPulsateBeaconLog(logUuid: String): Single<PulsateBeaconLogDBO> {
        return mPulsateBeaconLogsDao
            .getPulsateBeaconLog(logUuid)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * The search text goes to the beacon DAO unchanged, as in the geofence search.
     */
    fun getPulsateBeaconLogsWithSearch(search: String): Single<List<PulsateBeaconLogDBO>> {
        return mPulsateBeaconLogsDao
            .getPulsateBeaconLogsWithSearch(search)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Filters beacon logs by the status string.
     */
    fun getPulsateBeaconLogWithStatus(status: String): Single<List<PulsateBeaconLogDBO>> {
        return mPulsateBeaconLogsDao
            .getPulsateBeaconLogWithStatus(status)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Loads all beacon logs, subscribed on io and observed on the main thread.
     */
    fun getAllPulsateBeaconLogs(): Single<List<PulsateBeaconLogDBO>> {
        return mPulsateBeaconLogsDao
            .getAllPulsateBeaconLogs()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Uses the same three-flag gate as the geofence insert; with all flags false, nothing is
     * written and no error is raised.
     */
    fun insertPulsateBeaconLog(pulsateBeaconLogDBO: PulsateBeaconLogDBO) {
        if (PulsateDebugLogger.LOG_LOCATION_MANAGER || PulsateDebugLogger.PULSATE_TEST_MODE || PulsateDebugLogger.MULTI_LOGIN_MODE) {
            Completable.fromAction {
                mPulsateBeaconLogsDao.insertPulsateBeaconLog(pulsateBeaconLogDBO)
            }.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : CompletableObserver {
                    override fun onSubscribe(d: Disposable) {

                    }

                    override fun onComplete() {

                    }

                    override fun onError(e: Throwable) {
                        PulsateProvider.getDI().pulsateNewRelicManager().caughtException(e)
                    }
                })
        }
    }

    /**
     * Clears the beacon table without checking the flags, with errors reported in onError.
     */
    fun deletePulsateBeaconLogs() {
        Completable.fromAction {
            mPulsateBeaconLogsDao.deletePulsateBeaconLogs()
        }.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : CompletableObserver {
                override fun onSubscribe(d: Disposable) {

                }

                override fun onComplete() {

                }

                override fun onError(e: Throwable) {
                    PulsateProvider.getDI().pulsateNewRelicManager().caughtException(e)
                }
            })
    }

    /**
     * Each trace line goes through showLog with the data-manager switch and tag, so the job log
     * methods never print anything themselves.
     */
    private fun log(message: String) {
        PulsateDebugLogger.showLog(
            PulsateDebugLogger.LOG_PULSATE_DATA_MANAGER,
            PulsateLogTag.PULSATE_DATA_MANAGER,
            message
        )
    }
}
