/*
 * Turns the app's lifecycle into observable state for PulsateLifecycleListener subclasses. Process
 * start and stop come from ProcessLifecycleOwner. Activity callbacks arrive once this object is
 * registered with the Application. Fragment resume and pause come from the fragment manager of
 * each resumed FragmentActivity. Each of these becomes a value on one of four flows, and session
 * events are pushed in through onPulsateSessionEvent. Alongside the flows it keeps
 * mCurrentActivity and mBackgroundActivities, which isAppInForeground and logCurrentState read.
 */
package com.obvora.internal.lifecycle

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import com.obvora.internal.features.debug.PulsateDebugLogger
import com.obvora.internal.features.debug.PulsateLogTag
import com.obvora.internal.lifecycle.events.PulsateActivityEvent
import com.obvora.internal.lifecycle.events.PulsateAppEvent
import com.obvora.internal.lifecycle.events.PulsateFragmentEvent
import com.obvora.internal.lifecycle.events.PulsateSessionEvent
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import javax.inject.Inject
import javax.inject.Singleton

/**
 * One instance serves as the process lifecycle observer, the activity callbacks and the fragment
 * callbacks; all state is kept in StateFlows, activity events in a buffered SharedFlow.
 */
@Singleton
class PulsateLifecycleManager @Inject constructor() :
    FragmentManager.FragmentLifecycleCallbacks(),
    Application.ActivityLifecycleCallbacks,
    DefaultLifecycleObserver {

    // region Private Variables
    private val _sessionEventFlow =
        MutableStateFlow<PulsateSessionEvent>(PulsateSessionEvent.OnDefault)

    /**
     * Read-only view for collectors; only onPulsateSessionEvent changes the value behind it.
     */
    val sessionEventFlow: StateFlow<PulsateSessionEvent> = _sessionEventFlow.asStateFlow()

    private val _appEventFlow: MutableStateFlow<PulsateAppEvent> =
        MutableStateFlow(PulsateAppEvent.OnDefault)

    val appEventFlow: StateFlow<PulsateAppEvent> = _appEventFlow.asStateFlow()

    /**
     * Activity events come in bursts (created, started and resumed at once), so this flow buffers
     * them all for slow collectors instead of keeping only the latest; a new collector first gets
     * the latest one.
     */
    private val _activityEventFlow: MutableSharedFlow<PulsateActivityEvent> =
        MutableSharedFlow<PulsateActivityEvent>(replay = 1, extraBufferCapacity = Channel.UNLIMITED)
            .apply { tryEmit(PulsateActivityEvent.OnDefault) }

    /**
     * Because the extra buffer is unlimited, each tryEmit in the activity callbacks succeeds, so
     * activity events are queued for collectors instead of being dropped.
     */
    val activityEventFlow: SharedFlow<PulsateActivityEvent> = _activityEventFlow.asSharedFlow()

    private val _fragmentEventFlow: MutableStateFlow<PulsateFragmentEvent> =
        MutableStateFlow(PulsateFragmentEvent.OnDefault)

    val fragmentEventFlow: StateFlow<PulsateFragmentEvent> = _fragmentEventFlow.asStateFlow()
    // endregion Private Variables

    // region Public Variables
    @JvmField
    var mCurrentActivity: Activity? = null

    @JvmField
    var mBackgroundActivities: MutableList<Activity> = mutableListOf()
    // endregion Public Variables

    init {
        log("PulsateLifecycleManager - init")
        // Posted to the main looper because Lifecycle.addObserver must run on the main thread,
        // while injection may build this object on any thread; addObserver then brings the
        // observer up to the current process state, so onStart is still delivered if the process
        // has already started.
        Handler(Looper.getMainLooper())
            .post {
                ProcessLifecycleOwner.get().lifecycle.addObserver(this)
            }
    }

    // region Public Functions
    fun logCurrentState() {
        log("PulsateLifecycleManager - logCurrentState()")

        if (mCurrentActivity == null) {
            log("PulsateLifecycleManager - logCurrentState() - mCurrentActivity == null")
        } else {
            log("PulsateLifecycleManager - logCurrentState() - mCurrentActivity == ${mCurrentActivity!!::class.java.simpleName}")
        }

        log("PulsateLifecycleManager - logCurrentState() - _pulsateSessionEventFlow == ${_sessionEventFlow.value}")
        log("PulsateLifecycleManager - logCurrentState() - _pulsateAppEventFlow == ${_appEventFlow.value}")
        // A SharedFlow has no value property, so the latest activity event is read from
        // replayCache, which holds at most one item because replay = 1.
        log("PulsateLifecycleManager - logCurrentState() - _pulsateActivityEventFlow == ${_activityEventFlow.replayCache.lastOrNull()}")
        log("PulsateLifecycleManager - logCurrentState() - _pulsateFragmentEventFlow == ${_fragmentEventFlow.value}")
    }

    /**
     * Both checks must pass: after onStop, mCurrentActivity is null, so the first check returns
     * false; before the first onStart the app event is still OnDefault, so the second check
     * returns false even if an activity is already tracked.
     */
    fun isAppInForeground(): Boolean {
        log("PulsateLifecycleManager - isAppInForeground get()")

        if (mCurrentActivity == null) {
            log("PulsateLifecycleManager - isAppInForeground get() - mCurrentActivity == null - return false")

            return false
        }

        if (_appEventFlow.value != PulsateAppEvent.OnAppStart) {
            log("PulsateLifecycleManager - isAppInForeground get() - _pulsateAppEventFlow.value != PulsateAppEvent.OnAppStart - ${_appEventFlow.value} - return false")

            return false
        }

        log("PulsateLifecycleManager - isAppInForeground get() - return true")

        return true
    }
    // endregion Public Functions

    // region Pulsate Session Overrides
    fun onPulsateSessionEvent(event: PulsateSessionEvent) {
        log("PulsateLifecycleManager - onPulsateSessionEvent(event == $event)")

        // A StateFlow skips a value equal to the current one, so sending the same event twice in a
        // row reaches collectors only once.
        _sessionEventFlow.value = event
    }
    // endregion Pulsate Session Overrides

    // region DefaultLifecycleObserver Overrides
    override fun onStart(owner: LifecycleOwner) {
        log("PulsateLifecycleManager - onStart(owner == $owner)")

        // ProcessLifecycleOwner calls this when the first activity of the process starts, not once
        // per activity.
        _appEventFlow.value = PulsateAppEvent.OnAppStart
    }

    override fun onStop(owner: LifecycleOwner) {
        log("PulsateLifecycleManager - onStop(owner == $owner)")

        // ProcessLifecycleOwner calls this after the last activity stops, following a short delay;
        // clearing mCurrentActivity here is what makes isAppInForeground return false, since the
        // activity callbacks never clear it.
        mCurrentActivity = null
        _appEventFlow.value = PulsateAppEvent.OnAppStop
    }
    // endregion DefaultLifecycleObserver Overrides

    // region ActivityLifecycleCallbacks Overrides
    override fun onActivityCreated(activity: Activity, bundle: Bundle?) {
        log("PulsateLifecycleManager - onActivityCreated(activity == $activity, bundle == $bundle)")

        // The same shouldSendEvent check gates every activity event in this class; an activity
        // that fails it is neither tracked nor emitted.
        if (shouldSendEvent(activity)) {
            mBackgroundActivities.add(activity)
            mCurrentActivity = activity
            _activityEventFlow.tryEmit(PulsateActivityEvent.OnActivityCreated(activity))
        }
    }

    override fun onActivityStarted(activity: Activity) {
        log("PulsateLifecycleManager - onActivityStarted(activity == $activity)")

        if (shouldSendEvent(activity)) {
            mCurrentActivity = activity
            _activityEventFlow.tryEmit(PulsateActivityEvent.OnActivityStarted(activity))
        }
    }

    override fun onActivityResumed(activity: Activity) {
        log("PulsateLifecycleManager - onActivityResumed(activity == $activity)")

        if (shouldSendEvent(activity)) {
            // Each of created, started and resumed points mCurrentActivity at the activity, so the
            // latest activity to come forward wins. For example, going back from B to A resumes A
            // and sets mCurrentActivity back to A.
            mCurrentActivity = activity
            _activityEventFlow.tryEmit(PulsateActivityEvent.OnActivityResumed(activity))
        }
        // Set up fragment tracking for this activity
        if (activity is AppCompatActivity) {
            // Unregistering first keeps a single registration for an activity that resumes many
            // times, and true also reports fragments in child fragment managers. This runs for
            // every FragmentActivity whether or not shouldSendEvent passed. AppCompatActivity
            // extends FragmentActivity, so both branches do the same.
            activity.supportFragmentManager.unregisterFragmentLifecycleCallbacks(this)
            activity.supportFragmentManager.registerFragmentLifecycleCallbacks(this, true)
        } else if (activity is FragmentActivity) {
            activity.supportFragmentManager.unregisterFragmentLifecycleCallbacks(this)
            activity.supportFragmentManager.registerFragmentLifecycleCallbacks(this, true)
        }
    }

    override fun onActivityPaused(activity: Activity) {
        log("PulsateLifecycleManager - onActivityPaused(activity == $activity)")

        if (shouldSendEvent(activity)) {
            // Pause and stop only emit; mCurrentActivity keeps pointing at this activity until
            // another one is created, started or resumed, or the process stops.
            _activityEventFlow.tryEmit(PulsateActivityEvent.OnActivityPaused(activity))
        }
    }

    override fun onActivityStopped(activity: Activity) {
        log("PulsateLifecycleManager - onActivityStopped(activity == $activity)")

        if (shouldSendEvent(activity)) {
            _activityEventFlow.tryEmit(PulsateActivityEvent.OnActivityStopped(activity))
        }
    }

    override fun onActivitySaveInstanceState(activity: Activity, bundle: Bundle) {
        // Only logged; no event is emitted and no state changes.
        log("PulsateLifecycleManager - onActivitySaveInstanceState(activity == $activity, bundle == $bundle)")
    }

    override fun onActivityDestroyed(activity: Activity) {
        log("PulsateLifecycleManager - onActivityDestroyed(activity == $activity)")

        if (shouldSendEvent(activity)) {
            // remove drops the first matching entry and leaves the list unchanged if the activity
            // is not in it.
            mBackgroundActivities.remove(activity)
            _activityEventFlow.tryEmit(PulsateActivityEvent.OnActivityDestroyed(activity))
        }
    }
    // endregion ActivityLifecycleCallbacks Overrides

    // region FragmentLifecycleCallbacks Overrides
    override fun onFragmentResumed(fragmentManager: FragmentManager, fragment: Fragment) {
        // Fragment events replace the previous value instead of being queued, so a collector that
        // falls behind sees only the latest one. For example, OnFragmentPaused(A) followed quickly
        // by OnFragmentResumed(B) may reach it as OnFragmentResumed(B) alone.
        super.onFragmentResumed(fragmentManager, fragment)
        log("PulsateLifecycleManager - onFragmentResumed(fragmentManager == $fragmentManager, fragment = $fragment)")

        _fragmentEventFlow.value = PulsateFragmentEvent.OnFragmentResumed(fragment)
    }

    override fun onFragmentPaused(fragmentManager: FragmentManager, fragment: Fragment) {
        super.onFragmentPaused(fragmentManager, fragment)
        log("PulsateLifecycleManager - onFragmentPaused(fragmentManager == $fragmentManager, fragment = $fragment)")

        // Paused is stored only until the next fragment callback overwrites it; there is no
        // per-fragment history.
        _fragmentEventFlow.value = PulsateFragmentEvent.OnFragmentPaused(fragment)
    }
    // endregion FragmentLifecycleCallbacks Overrides

    // region Private Functions
    private fun log(log: String) =
        PulsateDebugLogger.showLog(
            PulsateDebugLogger.LOG_PULSATE_LIFECYCLE_MANAGER,
            PulsateLogTag.PULSATE_LIFECYCLE_MANAGER,
            log
        )
    // endregion Private Functions
}
