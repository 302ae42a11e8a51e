package com.obvora.internal.data

import com.obvora.internal.features.debug.PulsateDebugLogger
import com.obvora.internal.features.debug.PulsateLogTag
import io.reactivex.rxjava3.functions.Consumer

/**
 * Called to document the error that may play out of the user fetch.
 */
internal object CurrentUserErrorLogConsumer : Consumer<Throwable> {
    /**
     * Stateless singleton that only logs; it does not change or recover the failure in the stream
     * it observes.
     */
    override fun accept(throwable: Throwable) {
        PulsateDebugLogger
                .showLog(PulsateDebugLogger.LOG_BEACON_EVENTS,
                        PulsateLogTag.PULSATE_BEACON_EVENT,
                        "sendBeaconEvent() - mPulsateRoomManager.getPulsateCurrentUserData()" +
                                " - doOnError() - " + throwable.message)
    }
}
