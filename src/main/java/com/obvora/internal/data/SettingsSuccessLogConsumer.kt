/*
 * Logs a fixed debug line under the beacon event flag and tag after the settings have been
 * fetched, and ignores the settings value.
 */
package com.obvora.internal.data

import com.obvora.internal.data.room.settings.models.PulsateSettingsDBO
import com.obvora.internal.features.debug.PulsateDebugLogger
import com.obvora.internal.features.debug.PulsateLogTag
import io.reactivex.rxjava3.functions.Consumer

/**
 * Called to log a success that may play out of the settings fetch.
 */
internal object SettingsSuccessLogConsumer : Consumer<PulsateSettingsDBO> {
    override fun accept(it: PulsateSettingsDBO) {
        // The message names getPulsateSettings and doOnSuccess. It pairs with
        // SettingsErrorLogConsumer, which logs the failure case along with the error message.
        PulsateDebugLogger
            .showLog(
                PulsateDebugLogger.LOG_BEACON_EVENTS,
                PulsateLogTag.PULSATE_BEACON_EVENT,
                "sendBeaconEvent() - mPulsateRoomManager.getPulsateSettings() - " + "doOnSuccess()"
            )
    }
}
