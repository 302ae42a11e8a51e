package com.obvora.internal.data

import com.obvora.internal.features.debug.PulsateDebugLogger
import com.obvora.internal.features.debug.PulsateLogTag
import io.reactivex.rxjava3.functions.Consumer

/**
 * Called to log an error that may play out of the settings fetch.
 */
internal object SettingsErrorLogConsumer : Consumer<Throwable> {
    /**
     * Logs the error message only, which may be null; the stream's error still propagates.
     */
    override fun accept(throwable: Throwable) {
        PulsateDebugLogger
                .showLog(PulsateDebugLogger.LOG_BEACON_EVENTS,
                        PulsateLogTag.PULSATE_BEACON_EVENT,
                        "sendBeaconEvent() - mPulsateRoomManager.getPulsateSettings() - " +
                                "doOnError() - " + throwable.message)
    }
}
