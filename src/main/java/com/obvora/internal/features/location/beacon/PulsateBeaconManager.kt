package com.obvora.internal.features.location.beacon

import android.app.Application
import com.obvora.internal.PulsateProvider
import com.obvora.internal.common.PulsateConstants
import com.obvora.internal.data.PulsateDataManager
import com.obvora.internal.data.model.location.PulsateBeacon
import com.obvora.internal.features.debug.PulsateDebugLogger
import com.obvora.internal.features.debug.PulsateLogTag
import com.obvora.internal.features.location.beacon.jobs.PulsateSendBeacon
import com.obvora.internal.features.location.beacon.room.models.PulsateBeaconDBO
import com.obvora.internal.features.user.use_case.PulsateUserUseCases
import com.obvora.internal.util.PulsateCoroutineUtils
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx3.await
import org.altbeacon.beacon.Beacon
import org.altbeacon.beacon.BeaconManager
import org.altbeacon.beacon.BeaconParser
import org.altbeacon.beacon.Identifier
import org.altbeacon.beacon.MonitorNotifier
import org.altbeacon.beacon.Region

/**
 * Singleton that drives AltBeacon region monitoring and reports enter and exit events for stored
 * beacons. It is its own MonitorNotifier, so it receives region callbacks only while registered
 * through startMonitoringAllBeacons().
 */
@Singleton
internal class PulsateBeaconManager @Inject constructor(
    private val mApplication: Application,
    private val mPulsateDataManager: PulsateDataManager,
    private val mPulsateUserUseCases: PulsateUserUseCases
) : MonitorNotifier {
    /**
     * BeaconManager.setRegionExitPeriod() is static, so this 30 s value applies to every
     * BeaconManager user in the process, not just this instance.
     */
    private val EXIT_PERIOD = TimeUnit.SECONDS.toMillis(30) // The time between loosing visibility and receiving didExitRegion event
    private val FOREGROUND_BEACON_SCAN_PERIOD =
        TimeUnit.SECONDS.toMillis(10) // The time within notifications when in the foreground
    private val FOREGROUND_BETWEEN_SCAN_PERIOD =
        TimeUnit.SECONDS.toMillis(15) // The time between instances when the scan process starts and when the next scan process instance begins
    private val BEACON_ENTER_EVENT = "enter"
    private val BEACON_EXIT_EVENT = "exit"
    private val mCompositeDisposable = CompositeDisposable()
    private var mBeaconUpdateJob: Job? = null
    private var mStartBeaconDebounceJob: Job? = null  // Track the start beacon debounce job
    /**
     * Exposed as a plain Java field so other code reads the same AltBeacon instance that this
     * class sets up.
     */
    @JvmField
    internal val mAltBeaconManager: BeaconManager
    private var mIsManagerActive = false // Indicate the beacon manager is monitoring
    private var mIsLoggingState = false // True while the current state is being logged
    /**
     * Holds only the beacons added in the latest update pass, not every monitored region. stop()
     * and updateMonitoringBeacons() lock on this object, so the lock only holds while the
     * reference is not reassigned.
     */
    var mAllPulsateBeacons = mutableListOf<PulsateBeacon>()
    private var mScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    /**
     * Swallows uncaught coroutine failures so that one failed job does not crash the app. The
     * SupervisorJob keeps sibling jobs running.
     */
    private val mHandler = CoroutineExceptionHandler { _, _ -> }
    private val mPulsateCoroutineUtils = PulsateCoroutineUtils()

    /**
     * start() - Start the beacon manager. Just like the Location manager throttling is needed. This method calls the function that is actually
     * throttled instead of the throttled function directly.
     */
    private var mThrottleCallback = mPulsateCoroutineUtils.throttleFirst<Unit>(30000L, mScope) {
        startBeaconManagerThrottled()
    }

    init {
        PulsateDebugLogger.showLog(
            PulsateDebugLogger.LOG_BEACON_MANAGER, PulsateLogTag.PULSATE_BEACON_MANAGER, "constructor()"
        )
        // getInstanceForApplication returns a shared instance, so the parser and scan periods set
        // here affect the whole app.
        mAltBeaconManager = BeaconManager.getInstanceForApplication(mApplication)
        // The layout declares three identifier fields. They become region.id1, id2 and id3, which
        // are read back as uuid, major and minor. A beacon whose bytes do not match this layout is
        // never seen.
        mAltBeaconManager.beaconParsers.add(
            BeaconParser().setBeaconLayout("m:2-3=0215,i:4-19,i:20-21,i:22-23,p:24-24")
        )
        // Foreground cycle: scan for 10 s, then start the next scan 15 s after this one began. A
        // region counts as exited 30 s after the last sighting.
        setScanPeriods(
            EXIT_PERIOD,
            FOREGROUND_BEACON_SCAN_PERIOD,
            FOREGROUND_BETWEEN_SCAN_PERIOD
        )
    }

    private fun setScanPeriods(
        exitPeriod: Long, foregroundScanPeriod: Long, foregroundBetweenScanPeriod: Long
    ) {
        BeaconManager.setRegionExitPeriod(exitPeriod)
        mAltBeaconManager.foregroundScanPeriod = foregroundScanPeriod
        mAltBeaconManager.foregroundBetweenScanPeriod = foregroundBetweenScanPeriod
    }

    fun start() {
        mThrottleCallback(Unit)
    }

    private fun startBeaconManagerThrottled() {
        log("start()")

        // Re-create scope and throttle callback only if previous scope was cancelled.
        if (!mScope.isActive) {
            mScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
            mThrottleCallback = mPulsateCoroutineUtils.throttleFirst<Unit>(30000L, mScope) {
                startBeaconManagerThrottled()
            }
        }

        // Cancel any existing debounce job if still pending
        mStartBeaconDebounceJob?.cancel()

        // Start monitoring after a debounce delay
        mStartBeaconDebounceJob = mScope.launch(mHandler) {
            // 35 s is longer than the 30 s throttle window, so any start accepted in the next
            // window cancels this one before it fires.
            delay(35000L) // Throttle time plus 5 seconds to be safe

            try {
                // Guards against registering the notifier and the catch-all region twice.
                if (mIsManagerActive) {
                    log("start() - trying to start but is already active.")
                    return@launch
                } else {
                    // Set before starting so a concurrent check sees the manager as active. The
                    // catch blocks below reset it when startup throws.
                    mIsManagerActive = true
                    startMonitoringAllBeacons()
                    log("start() - success")
                }
            } catch (e: IllegalArgumentException) {
                PulsateProvider.getDI(mApplication).pulsateNewRelicManager().caughtException(e)
                mIsManagerActive = false
                log("start() Exception " + e.message)
            } catch (e: IllegalStateException) {
                PulsateProvider.getDI(mApplication).pulsateNewRelicManager().caughtException(e)
                mIsManagerActive = false
                log("start() Exception " + e.message)
            }
        }
    }

    fun stop() {
        log("stop()")
        // Runs on mScope, so a stop() issued after the scope is cancelled does nothing.
        mScope.launch(mHandler) {
            synchronized(mAllPulsateBeacons) {
                try {
                    mIsManagerActive = false
                    // Disposes pending Rx work without disposing the container, so it can be
                    // reused.
                    mCompositeDisposable.clear()

                    mAllPulsateBeacons.clear()
                    stopMonitoringAllBeacons()
                } catch (e: IllegalArgumentException) {
                    PulsateProvider.getDI(mApplication).pulsateNewRelicManager().caughtException(e)
                    log("stop() Exception " + e.message)
                } catch (e: IllegalStateException) {
                    PulsateProvider.getDI(mApplication).pulsateNewRelicManager().caughtException(e)
                    log("stop() Exception " + e.message)
                } catch (e: ArrayIndexOutOfBoundsException) {
                    PulsateProvider.getDI(mApplication).pulsateNewRelicManager().caughtException(e)
                    log("stopMonitoringAllBeacons() - Exception " + e.message)
                }
                // Cancels every job in this scope, including pending start debounces and beacon
                // updates, and this coroutine itself. The scope stays usable for the next start().
                mScope.coroutineContext.cancelChildren()
            }
        }
    }

    /**
     * startMonitoringAllBeacons() - start monitoring all beacons. This method is called when the beacon manager starts.
     */
    private fun startMonitoringAllBeacons() {
        log("startMonitoringAllBeacons()")

        try {
            // So the didEnterRegion and didExitRegion events work, we add the current instance to the AltBeaconManager.
            mAltBeaconManager.addMonitorNotifier(this)
            // All identifiers are null, so this region matches any beacon. didEnterRegion and
            // didExitRegion skip it because their id checks fail.
            val region = Region("all-beacons-region", null, null, null)
            mAltBeaconManager.startMonitoring(region)

            try {
                // The AltBeacon library does not start monitoring any beacons until the identifiers are specified. To launch the
                // monitoring we load the stored beacons through onNewBeaconsReceived().
                onNewBeaconsReceived()
            } catch (e: IllegalArgumentException) {
                PulsateProvider.getDI(mApplication).pulsateNewRelicManager().caughtException(e)
                log("startMonitoringAllBeacons() Exception " + e.message)
            } catch (e: IllegalStateException) {
                PulsateProvider.getDI(mApplication).pulsateNewRelicManager().caughtException(e)
                log("startMonitoringAllBeacons() Exception " + e.message)
            }
        } catch (e: IllegalArgumentException) {
            PulsateProvider.getDI(mApplication).pulsateNewRelicManager().caughtException(e)
            log("startMonitoringAllBeacons() Exception " + e.message)
            mIsManagerActive = false
        } catch (e: IllegalStateException) {
            PulsateProvider.getDI(mApplication).pulsateNewRelicManager().caughtException(e)
            log("startMonitoringAllBeacons() Exception " + e.message)
            mIsManagerActive = false
        }
    }


    /**
     * onNewBeaconsReceived() - After a 30-second delay, loads the stored beacon list and updates the monitored regions.
     */
    fun onNewBeaconsReceived() {
        log("onNewBeaconsReceived()")

        // Cancelling the previous job means a burst of calls runs only one update, 30 s after the
        // last call.
        mBeaconUpdateJob?.cancel()
        mBeaconUpdateJob = mScope.launch(mHandler) {
            delay(30000L)
            try {
                // If location or beacons are disabled we don't want to add the new beacons to the monitored list.
                // Also make sure to stop the current monitored regions.
                val userData = mPulsateUserUseCases.getUserData()
                // Disabling location or beacons tears monitoring down entirely, and the disabled
                // state is reported as an exception.
                if (!userData.isLocationEnabled || !userData.isBeaconEnabled) {
                    stop()
                    PulsateProvider.getDI(mApplication).pulsateNewRelicManager().caughtException(Throwable("onNewBeaconsReceived() - !isLocationEnabled || !gpsManagerEnabled"))
                    return@launch
                }

                if (!mIsManagerActive) {
                    // start() is throttled and then delayed by 35 s, so the regions below may be
                    // registered before mIsManagerActive becomes true.
                    start()
                }
                val pulsateBeaconDBOs = mPulsateDataManager.getBeaconList()
                    .subscribeOn(Schedulers.io())
                    .observeOn(Schedulers.io())
                    .await()

                updateMonitoringBeacons(pulsateBeaconDBOs)
            } catch (e: Exception) {
                PulsateProvider.getDI(mApplication).pulsateNewRelicManager().caughtException(e)
            }
        }
    }

    /**
     * updateMonitoringBeacons() - When onNewBeaconsReceived() is called, we check the database for new beacons received. If new beacons are found,
     * the new beacons are monitored. Existing beacons are not monitored again. If not new beacons are found then the current beacons keep running.
     * @param pulsateBeaconDBOs - the list of beacons stored in the database.
     */
    private fun updateMonitoringBeacons(pulsateBeaconDBOs: List<PulsateBeaconDBO>) {
        log("updateMonitoringBeacons")

        try {
            // Prevent concurrent access to mAllPulsateBeacons.
            synchronized(mAllPulsateBeacons) {
                log("updateMonitoringBeacons - pulsateBeaconDBOs: " + pulsateBeaconDBOs.size)

                val databaseBeaconList = mutableListOf<PulsateBeacon>()
                for (pulsateBeaconDBO in pulsateBeaconDBOs) {
                    databaseBeaconList.add(pulsateBeaconDBO.toPulsateBeacon())
                }

                // An empty database leaves the existing monitored regions running. Removing
                // beacons from storage never stops monitoring them here.
                if (databaseBeaconList.isNotEmpty()) {
                    val newBeaconList = mutableListOf<PulsateBeacon>()

                    for (databaseBeacon in databaseBeaconList) {
                        log("updateMonitoringBeacons - searching if beacon is already being monitored - $databaseBeacon")
                        var beaconFound = false // True if the beacon is already being monitored, else false.
                        for (region in mAltBeaconManager.monitoredRegions) {
                            // Skips regions with null ids, such as the catch-all region, which
                            // cannot match a stored beacon.
                            if (region.id1 != null && region.id2 != null && region.id3 != null) {
                                val monitoredBeacon = PulsateBeacon(region.id1.toString(), region.id2.toString(), region.id3.toString())
                                // Matching relies on PulsateBeacon equality over the string forms
                                // of id1 to id3. Differences in formatting, such as letter case,
                                // would make a beacon look new.
                                if (monitoredBeacon == databaseBeacon) {
                                    log("updateMonitoringBeacons - beacon is being monitored")

                                    // Received beacon is already being monitored. Do not start monitoring again so break from this loop.
                                    beaconFound = true
                                    break
                                }
                            }
                        }

                        if (!beaconFound) {
                            log("updateMonitoringBeacons - beacon is not being monitored")
                            newBeaconList.add(databaseBeacon)
                        }
                    }

                    if (newBeaconList.isEmpty()) {
                        log("updateMonitoringBeacons - newBeaconList.isEmpty() - return")
                        return
                    }

                    // Replaced rather than merged. After this step the list holds only this pass's
                    // new beacons. For example, with 3 stored beacons and 2 already monitored, it
                    // holds 1.
                    mAllPulsateBeacons.clear()
                    mAllPulsateBeacons.addAll(newBeaconList)
                    startMonitoringNewBeaconList(newBeaconList)
                    log("updateMonitoringBeacons - getMonitoredRegions: " + mAltBeaconManager.monitoredRegions.size)
                    log("updateMonitoringBeacons - getMonitoringNotifiers: " + mAltBeaconManager.monitoringNotifiers.size)

                } else {
                    log("updateMonitoringBeacons - databaseBeaconList.isEmpty() - return")
                }
            }
        } catch (e: IllegalArgumentException) {
            PulsateProvider.getDI(mApplication).pulsateNewRelicManager().caughtException(e)
            log("updateMonitoringBeacons() Exception " + e.message)
        } catch (e: IllegalStateException) {
            PulsateProvider.getDI(mApplication).pulsateNewRelicManager().caughtException(e)
            log("updateMonitoringBeacons() Exception " + e.message)
        }
    }

    /**
     * startMonitoringNewBeaconList() - Start monitoring a new beacon list. This method is called from updateMonitoringBeacons().
     * @param newBeacons - List of beacons to start monitoring.
     */
    private fun startMonitoringNewBeaconList(newBeacons: List<PulsateBeacon>) {
        log("startMonitoringNewBeaconList()")
        log("startMonitoringNewBeaconList() - newBeacons: " + newBeacons.size)

        try {
            for (beacon in newBeacons) {
                startMonitoringBeacon(beacon)
            }
        } catch (e: IllegalArgumentException) {
            PulsateProvider.getDI(mApplication).pulsateNewRelicManager().caughtException(e)
            log("startMonitoringNewBeaconList() - Exception " + e.message)
        } catch (e: IllegalStateException) {
            PulsateProvider.getDI(mApplication).pulsateNewRelicManager().caughtException(e)
            log("startMonitoringNewBeaconList() - Exception " + e.message)
        } catch (e: Exception) {
            PulsateProvider.getDI(mApplication).pulsateNewRelicManager().caughtException(e)
            log("startMonitoringNewBeaconList() - Exception " + e.message)
        }
    }

    /**
     * startMonitoringBeacon() - Start monitoring a beacon by turning it into a region and calling mAltBeaconManager.startMonitoring()
     * @param beacon - the beacon to start monitoring.
     */
    private fun startMonitoringBeacon(beacon: PulsateBeacon) {
        log("startMonitoringBeacon() $beacon")

        try {
            // The region id is beacon.toString(). AltBeacon treats regions with the same unique id
            // as the same region, so restarting a region with the same id replaces it instead of
            // adding a second one.
            val region = Region(
                beacon.toString(),
                Identifier.parse(beacon.uuid),
                Identifier.parse(beacon.major),
                Identifier.parse(beacon.minor)
            )

            mAltBeaconManager.startMonitoring(region)
        } catch (e: IllegalArgumentException) {
            PulsateProvider.getDI(mApplication).pulsateNewRelicManager().caughtException(e)
            log("startMonitoringBeacon() - Exception " + e.message)
        } catch (e: IllegalStateException) {
            PulsateProvider.getDI(mApplication).pulsateNewRelicManager().caughtException(e)
            log("startMonitoringBeacon() - Exception " + e.message)
        } catch (e: NullPointerException) {
            PulsateProvider.getDI(mApplication).pulsateNewRelicManager().caughtException(e)
            log("startMonitoringBeacon() - Exception " + e.message)
        } catch (e: Exception) {
            PulsateProvider.getDI(mApplication).pulsateNewRelicManager().caughtException(e)
            log("startMonitoringNewBeaconList() - Exception " + e.message)
        }
    }

    /**
     * stopMonitoringAllBeacons() - Stop monitoring all beacons, whether they are new or ones being previously monitored.
     */
    private fun stopMonitoringAllBeacons() {
        log("stopMonitoringAllBeacons()")

        try {
            // Notifiers are removed before the regions, so stopping the regions raises no exit
            // events.
            mAltBeaconManager.removeAllMonitorNotifiers()
            // Iterates the live monitored set while stopMonitoring removes from it. The catches
            // below absorb failures from that.
            for (region in mAltBeaconManager.monitoredRegions) {
                stopMonitoringBeacon(region)
            }
        } catch (e: IllegalArgumentException) {
            PulsateProvider.getDI(mApplication).pulsateNewRelicManager().caughtException(e)
            log("stopMonitoringAllBeacons() - Exception " + e.message)
        } catch (e: IllegalStateException) {
            PulsateProvider.getDI(mApplication).pulsateNewRelicManager().caughtException(e)
            log("stopMonitoringAllBeacons() - Exception " + e.message)
        } catch (e: ArrayIndexOutOfBoundsException) {
            PulsateProvider.getDI(mApplication).pulsateNewRelicManager().caughtException(e)
            log("stopMonitoringAllBeacons() - Exception " + e.message)
        }
    }

    /**
     * stopMonitoringBeacon() - Simple method called from stopMonitoringAllBeacons to stop monitoring a single beacon.
     * @param region - the beacon to stop monitoring.
     */
    private fun stopMonitoringBeacon(region: Region) {
        log("stopMonitoringBeacon()")

        try {
            log("stopMonitoringBeacon() $region")
            mAltBeaconManager.stopMonitoring(region)
        } catch (e: IllegalArgumentException) {
            PulsateProvider.getDI(mApplication).pulsateNewRelicManager().caughtException(e)
            log("stopMonitoringBeacon() - Exception " + e.message)
        } catch (e: IllegalStateException) {
            PulsateProvider.getDI(mApplication).pulsateNewRelicManager().caughtException(e)
            log("stopMonitoringBeacon() - Exception " + e.message)
        }
    }

    /**
     * sendBeaconEnterEvent() - Send beacon enter event to the server.
     * @param beacon - beacon user entered.
     */
    private fun sendBeaconEnterEvent(beacon: Beacon) {
        log("sendBeaconEnterEvent - ${beacon.id1} ${beacon.id2} ${beacon.id3}")
        try {
            // Send enter event
            PulsateSendBeacon(
                mApplication, mLogUuid = "", mUuid =beacon.id1.toString(),
                mMajor =beacon.id2.toString(), mMinor=beacon.id3.toString(), mEvent= BEACON_ENTER_EVENT,
                mEventTime = System.currentTimeMillis(), mSendDataMethod = PulsateConstants.SendDataMethod.DIRECT
            ).tryAgain()

            // Only enter events trigger a user update request; exit events do not.
            mPulsateUserUseCases.sendUpdateUserRequest(1)
        } catch (e: IllegalArgumentException) {
            PulsateProvider.getDI(mApplication).pulsateNewRelicManager().caughtException(e)
            log("sendBeaconEnterEvent - Exception " + e.message)
        } catch (e: IllegalStateException) {
            PulsateProvider.getDI(mApplication).pulsateNewRelicManager().caughtException(e)
            log("sendBeaconEnterEvent - Exception " + e.message)
        }
    }

    /**
     * sendBeaconExitEvent() - Send beacon exit event to the server.
     * @param beacon - beacon user exit.
     */
    private fun sendBeaconExitEvent(beacon: Beacon) {
        log("sendBeaconExitEvent - ${beacon.id1} ${beacon.id2} ${beacon.id3}")
        try {
            // Send exit event
            PulsateSendBeacon(
                mApplication, "", beacon.id1.toString(),
                beacon.id2.toString(),
                beacon.id3.toString(),
                BEACON_EXIT_EVENT,
                System.currentTimeMillis(), mSendDataMethod=PulsateConstants.SendDataMethod.DIRECT
            ).tryAgain()
        } catch (e: IllegalArgumentException) {
            PulsateProvider.getDI(mApplication).pulsateNewRelicManager().caughtException(e)
            log("sendBeaconExitEvent - Exception " + e.message)
        } catch (e: IllegalStateException) {
            PulsateProvider.getDI(mApplication).pulsateNewRelicManager().caughtException(e)
            log("sendBeaconExitEvent - Exception " + e.message)
        }
    }

    /**
     * insertActiveBeacon() - Insert the beacon, with the given beacon event, to the database.
     * @param beacon - beacon user entered.
     * @param event - the beacon event.
     */
    fun insertActiveBeacon(beacon: Beacon?, event: String?) {
        // Throws NullPointerException if either argument is null, despite the nullable types.
        mPulsateDataManager.insertActiveBeacon(beacon!!, event!!)
    }

    /********************************************
     * Main Debug Logging begins here.
     */
    /**
     * logCurrentState() - The function to use for debugging purposes to log many of the current aspects
     * the AltBeacon library.
     */
    fun logCurrentState() {
        // Prevents overlapping dumps. The flag is cleared only inside the coroutine below.
        if (mIsLoggingState) {
            return
        }

        mIsLoggingState = true
        logState("\n\n\n\n\n\n---------------------------------------------------------------------------------\n")
        if (mIsManagerActive) {
            logState("Manager is active TRUE")
        } else {
            logState("Manager is active FALSE")
        }
        logState("checkAvailability() - " + mAltBeaconManager.checkAvailability())
        logState("getBackgroundMode() - " + mAltBeaconManager.backgroundMode)
        logState("getForegroundScanPeriod() - " + mAltBeaconManager.foregroundScanPeriod)
        logState("getForegroundBetweenScanPeriod() - " + mAltBeaconManager.foregroundBetweenScanPeriod)
        logState("getBackgroundScanPeriod() - " + mAltBeaconManager.backgroundScanPeriod)
        logState("getBackgroundBetweenScanPeriod() - " + mAltBeaconManager.backgroundBetweenScanPeriod)
        logState(
            """

                getBeaconParsers().size() - ${mAltBeaconManager.beaconParsers.size}
                """.trimIndent()
        )
        for (beaconParser in mAltBeaconManager.beaconParsers) {
            logState("getBeaconParsers() - BeaconParser.getLayout() - " + beaconParser.layout)
        }
        logState(
            """

                getMonitoringNotifiers().size() - ${mAltBeaconManager.monitoringNotifiers.size}
                """.trimIndent()
        )
        for (monitorNotifier in mAltBeaconManager.monitoringNotifiers) {
            logState("getMonitoringNotifiers() - MonitorNotifier.getClass() - " + monitorNotifier.javaClass)
        }
        logState(
            """

                getRangedRegions().size() - ${mAltBeaconManager.rangedRegions.size}
                """.trimIndent()
        )
        for (region in mAltBeaconManager.rangedRegions) {
            logState("getRangedRegions() - Region.toString() - $region")
        }
        logState(
            """

                getRangingNotifiers().size() - ${mAltBeaconManager.rangingNotifiers.size}
                """.trimIndent()
        )
        for (rangeNotifier in mAltBeaconManager.rangingNotifiers) {
            logState("getRangingNotifiers() - RangeNotifier.toString() - $rangeNotifier")
        }
        logState(
            """

                getMonitoredRegions().size() - ${mAltBeaconManager.monitoredRegions.size}
                """.trimIndent()
        )

        for (region in mAltBeaconManager.monitoredRegions) {
            logState("getMonitoredRegions() - Region.toString() - $region")
            // Asks AltBeacon to report each region's state, which arrives later through
            // didDetermineStateForRegion.
            mAltBeaconManager.requestStateForRegion(region)
        }

        // Make all the Room Database queries here and show the data received in the LogCat
        // as a best practice, DB queries should never be initiated from the UI thread, so the below
        // code is a coroutine and in the Dispatchers.IO thread.
        mScope.launch(mHandler) {
            try {
                val userData = mPulsateUserUseCases.getUserData()
                if (!userData.isLocationEnabled || !userData.isBeaconEnabled) {
                    logState("getPulsateCurrentUserData() - Location Enabled ${userData.isLocationEnabled} Beacons Enabled ${userData.isBeaconEnabled} - ERROR")
                    PulsateProvider.getDI(mApplication).pulsateNewRelicManager().caughtException(Throwable("PulsateBeaconManager start() failed - getPulsateCurrentUserData() - Location disabled or Beacons disabled"))
                    return@launch
                }

                logState("getPulsateCurrentUserData() - Location enabled and Beacons enabled")

                // Unlike onNewBeaconsReceived(), no scheduler is set here, so the query runs on
                // the Rx source's default thread.
                val beaconDBOs = mPulsateDataManager.getBeaconList().await()
                if (beaconDBOs.isEmpty()) {
                    logState("getBeaconList() - No beacons found in Database - ERROR")
                } else {
                    logState("getBeaconList() - Found ${beaconDBOs.size} beacons in Database.")
                }

                for (pulsateBeacon in beaconDBOs) {
                    logState("getBeaconList() - $pulsateBeacon")
                }
                logState("\n---------------------------------------------------------------------------------\n")
                mIsLoggingState = false
            } catch (e: Exception) {
                PulsateProvider.getDI(mApplication).pulsateNewRelicManager().caughtException(e)
                logState("\n---------------------------------------------------------------------------------\n")
                mIsLoggingState = false
            }
        }
    }

    /**
     * Implementing Monitor Notifier interface methods
     * See AltBeacon library for more documentation
     */
    override fun didDetermineStateForRegion(state: Int, region: Region) {
        // States other than INSIDE and OUTSIDE are logged as UNKNOWN.
        var stateString = "UNKNOWN"
        when (state) {
            MonitorNotifier.INSIDE -> stateString = "INSIDE"
            MonitorNotifier.OUTSIDE -> stateString = "OUTSIDE"
        }

        log("didDetermineStateForRegion - State: $stateString Region: $region")
        logState("didDetermineStateForRegion - $region state: $stateString")
    }

    override fun didEnterRegion(region: Region) {
        log("didEnterRegion - Region: $region")
        // Both null and the literal string "null" are rejected. This filters out the catch-all
        // region and any region without a full uuid, major and minor.
        if (region.id1 != null && region.id1.toString() != "null" &&
            region.id2 != null && region.id2.toString() != "null" &&
            region.id3 != null && region.id3.toString() != "null") {
            // Rebuilds a Beacon from the region ids only, so other fields such as distance or RSSI
            // are not available to sendBeaconEnterEvent().
            val beacon = Beacon.Builder().setId1(region.id1.toString()).setId2(region.id2.toString())
                .setId3(region.id3.toString()).build()
            sendBeaconEnterEvent(beacon)
        }
    }

    override fun didExitRegion(region: Region) {
        log("didExitRegion - Region: $region")
        if (region.id1 != null && region.id1.toString() != "null" &&
            region.id2 != null && region.id2.toString() != "null" &&
            region.id3 != null && region.id3.toString() != "null") {
            val beacon = Beacon.Builder().setId1(region.id1.toString()).setId2(region.id2.toString())
                .setId3(region.id3.toString()).build()
            sendBeaconExitEvent(beacon)
        }
    }

    /**
     * log(String message) - PulsateLogger specifically for the beacon manager functions.
     * @param message - the message to log.
     */
    private fun log(message: String) {
        PulsateDebugLogger.showLog(
            PulsateDebugLogger.LOG_BEACON_MANAGER,
            PulsateLogTag.PULSATE_BEACON_MONITOR,
            message
        )
    }

    private fun logState(message: String) {
        PulsateDebugLogger.showLog(
            PulsateDebugLogger.LOG_BEACON_MANAGER,
            PulsateLogTag.PULSATE_BEACON_MANAGER_STATE,
            message
        )
    }
}
