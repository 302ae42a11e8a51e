package com.obvora.internal.features.analytics.screen

import com.obvora.internal.features.analytics.screen.room.models.PulsateScreenRecordDBO
import com.obvora.internal.features.analytics.screen.use_case.PulsateScreenRecorderUseCases
import com.obvora.internal.features.debug.PulsateDebugLogger
import com.obvora.internal.features.debug.PulsateLogTag
import com.obvora.internal.lifecycle.PulsateLifecycleListener
import com.obvora.internal.lifecycle.events.PulsateActivityEvent
import com.obvora.internal.lifecycle.events.PulsateAppEvent
import com.obvora.internal.lifecycle.events.PulsateFragmentEvent
import com.obvora.internal.lifecycle.events.PulsateSessionEvent
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.launch

/**
 * Records how long each screen (activity) of the app is shown: a record opens when the activity
 * resumes and is stored when it pauses, with its name, start, end and time spent in seconds. The
 * stored records go to the server as screen_records with the next user update or session end.
 */
@Singleton
class PulsateScreenRecorder @Inject constructor(
    private val mUseCases: PulsateScreenRecorderUseCases
) : PulsateLifecycleListener() {

    /**
     * The records of the screens shown now, by the activity shown.
     */
    private val mOpenRecords: MutableMap<Any, PulsateScreenRecordDBO> = mutableMapOf()

    override fun onPulsateSessionEvent(event: PulsateSessionEvent) {
    }

    override fun onPulsateAppEvent(event: PulsateAppEvent) {
    }

    override fun onPulsateActivityEvent(event: PulsateActivityEvent) {
        // Only resume and pause are handled. The activity instance is the key, so two live
        // instances of the same class keep separate records.
        when (event) {
            is PulsateActivityEvent.OnActivityResumed -> startRecord(event.activity, event.activity.javaClass.simpleName)
            is PulsateActivityEvent.OnActivityPaused -> endRecord(event.activity)
            else -> Unit
        }
    }

    override fun onPulsateFragmentEvent(event: PulsateFragmentEvent) {
    }

    private fun startRecord(screen: Any, name: String) {
        log("PulsateScreenRecorder - startRecord(name == $name)")
        // The time is in whole seconds since the epoch. End starts equal to start with no time
        // spent until the record is closed.
        val startAt = System.currentTimeMillis() / 1000
        synchronized(mOpenRecords) {
            // A second resume of the same instance without a pause in between replaces the open
            // record, so the earlier start is dropped.
            mOpenRecords[screen] = PulsateScreenRecordDBO(name = name, startAt = startAt, endAt = startAt, timeSpent = 0.0)
        }
    }

    private fun endRecord(screen: Any) {
        // The removal happens under the lock, so only one pause can store a given record. A pause
        // with no open record returns without storing anything.
        val record = synchronized(mOpenRecords) { mOpenRecords.remove(screen) } ?: return
        record.setEndAt()
        log("PulsateScreenRecorder - endRecord(name == ${record.name}, timeSpent == ${record.timeSpent})")
        // The insert is launched rather than awaited, so the pause callback does not wait for the
        // database write.
        mScope.launch(mHandler) {
            mUseCases.insertScreenRecords(record)
        }
    }

    private fun log(message: String) {
        PulsateDebugLogger.showLog(
            PulsateDebugLogger.LOG_PULSATE_SCREEN_RECORD_MANAGER,
            PulsateLogTag.PULSATE_SCREEN_RECORD_MANAGER,
            message
        )
    }
}
