/*
 * Logs a fixed debug line under the beacon event flag and tag after the current user data has been
 * fetched.
 */
package com.obvora.internal.data

import com.obvora.internal.data.room.user.models.PulsateUserDataDBO
import com.obvora.internal.features.debug.PulsateDebugLogger
import com.obvora.internal.features.debug.PulsateLogTag
import io.reactivex.rxjava3.functions.Consumer

/**
 * Called to document the success that may play out of the user fetch.
 */
internal object CurrentUserSuccessLogConsumer : Consumer<PulsateUserDataDBO> {
    override fun accept(it: PulsateUserDataDBO) {
        // The user data parameter is never read. The text names only the call chain
        // (getPulsateCurrentUserData, then doOnSuccess), not any user field.
        PulsateDebugLogger
                .showLog(PulsateDebugLogger.LOG_BEACON_EVENTS,
                        PulsateLogTag.PULSATE_BEACON_EVENT,
                        "sendBeaconEvent() - mPulsateRoomManager" +
                                ".getPulsateCurrentUserData() - doOnSuccess()")
    }
}
