/*
 * Base for components that react to lifecycle changes. On construction it starts four collectors,
 * one for each event stream of PulsateLifecycleManager, and each one passes every event to the
 * matching abstract handler that a subclass implements. The collectors run on the IO dispatcher in
 * a scope owned by this instance, so handlers are called off the main thread. The current activity
 * and foreground state are read from the manager on each access rather than stored here.
 */
package com.obvora.internal.lifecycle

import android.app.Activity
import com.obvora.internal.PulsateProvider
import com.obvora.internal.lifecycle.events.PulsateActivityEvent
import com.obvora.internal.lifecycle.events.PulsateAppEvent
import com.obvora.internal.lifecycle.events.PulsateFragmentEvent
import com.obvora.internal.lifecycle.events.PulsateSessionEvent
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

abstract class PulsateLifecycleListener {

    /**
     * SupervisorJob keeps a failure in one collector from cancelling the other three.
     */
    internal val mScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    /**
     * Hands any exception it receives to caughtException on the manager returned by
     * PulsateProvider.getDI().
     */
    internal val mHandler = CoroutineExceptionHandler { _, exception ->
        PulsateProvider.getDI()
            .pulsateNewRelicManager()
            .caughtException(exception)
    }

    private val mPulsateLifecycleManager: PulsateLifecycleManager
        get() = PulsateProvider.getDI()
            .pulsateLifecycleManager()

    val mCurrentActivity: Activity?
        get() = mPulsateLifecycleManager.mCurrentActivity

    fun isAppInForeground() = mPulsateLifecycleManager.isAppInForeground()

    /**
     * Each flow is a StateFlow, or for activity events a SharedFlow that replays its latest
     * event, so every collector first gets the current value, which starts as OnDefault.
     */
    init {
        mPulsateLifecycleManager.sessionEventFlow
            .onEach { onPulsateSessionEvent(it) }
            .launchIn(mScope)
        mPulsateLifecycleManager.appEventFlow
            .onEach { onPulsateAppEvent(it) }
            .launchIn(mScope)
        mPulsateLifecycleManager.activityEventFlow
            .onEach { onPulsateActivityEvent(it) }
            .launchIn(mScope)
        mPulsateLifecycleManager.fragmentEventFlow
            .onEach { onPulsateFragmentEvent(it) }
            .launchIn(mScope)
    }

    fun logCurrentLifecycleState() {
        mPulsateLifecycleManager.logCurrentState()
    }

    abstract fun onPulsateSessionEvent(event: PulsateSessionEvent)

    abstract fun onPulsateAppEvent(event: PulsateAppEvent)

    abstract fun onPulsateActivityEvent(event: PulsateActivityEvent)

    abstract fun onPulsateFragmentEvent(event: PulsateFragmentEvent)

}
