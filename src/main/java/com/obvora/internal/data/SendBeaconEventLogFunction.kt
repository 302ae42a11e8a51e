/*
 * Sits between building the beacon event body and sending it. It logs the body as JSON, appends
 * the same JSON to the beacon log object passed in, then returns the request source from the data
 * manager's request manager. Because it mutates that shared PulsateBeaconLogDBO, the log text
 * grows with each call on the same instance.
 */
package com.obvora.internal.data

import com.obvora.internal.data.network.dto.request.event.PulsateSendBeaconEventsBody
import com.obvora.internal.data.room.logs.models.PulsateBeaconLogDBO
import com.obvora.internal.features.debug.PulsateDebugLogger
import com.obvora.internal.features.debug.PulsateLogTag
import com.obvora.internal.util.PulsateUtils
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function

/**
 * Executed on a valid request body to the sendBeaconEvent endpoint, before
 * making the request. The request body is logged and added to the beacon log.
 */
internal class SendBeaconEventLogFunction(
    private val pulsateBeaconLogDBO: PulsateBeaconLogDBO,
    private val dataManager: PulsateDataManager
) : Function<PulsateSendBeaconEventsBody,
        ObservableSource<*>> {
    override fun apply(sendBeaconEventsBody: PulsateSendBeaconEventsBody): ObservableSource<*> {
        PulsateDebugLogger
            .showLog(
                PulsateDebugLogger.LOG_BEACON_EVENTS,
                PulsateLogTag.PULSATE_BEACON_EVENT,
                "PulsateDataManager - sendBeaconEvent() - Request Body - " +
                        PulsateUtils.getGson().toJson(sendBeaconEventsBody)
            )
        // trimIndent drops the blank first and last lines, so the appended text is the body line
        // followed by two newline characters. Nothing is added before it, which means the previous
        // entry's trailing newlines are what separate entries.
        pulsateBeaconLogDBO.beaconEventDetails = pulsateBeaconLogDBO
            .beaconEventDetails + """
                        PulsateDataManager - sendBeaconEvent() - Request Body - ${PulsateUtils.getGson().toJson(sendBeaconEventsBody)}
                        
                        
                        """.trimIndent()
        // Returning the request source lets this function act as the mapping step that swaps the
        // body for the network call.
        return dataManager
            .mPulsateRequestManager
            .sendBeaconEvent(sendBeaconEventsBody)
    }
}
