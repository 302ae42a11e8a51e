package com.obvora.internal.lifecycle.events

import com.obvora.internal.data.model.session.PulsateStartAndGetData

/**
 * Sealed class representing session state changes in the Pulsate SDK.
 *
 * This class defines the various states a session can transition through,
 * such as starting, blocked, ending, or logging out. These events are used
 * to manage and coordinate the lifecycle of a session within the SDK.
 */
sealed class PulsateSessionEvent {
    /**
     * Default state of the session.
     */
    data object OnDefault : PulsateSessionEvent()

    /**
     * Indicates that the session has started.
     *
     * @param success Indicates whether the session start operation was successful.
     * @param aliasChanged Indicates whether the alias associated with the session has changed.
     * @param pulsateStartAndGetData Contains the data associated with the session start operation.
     */
    internal data class OnPulsateSessionStart(
        val success: Boolean,
        val aliasChanged: Boolean,
        val pulsateStartAndGetData: PulsateStartAndGetData?,
    ) : PulsateSessionEvent()

    /**
     * Indicates that the session is currently blocked.
     */
    data object OnPulsateSessionBlock : PulsateSessionEvent()

    /**
     * Indicates that the session has ended.
     *
     * @param success Indicates whether the session end operation was successful.
     */
    data class OnPulsateSessionEnd(val success: Boolean) : PulsateSessionEvent()

    /**
     * Indicates that the user has logged out.
     *
     * @param success Indicates whether the logout operation was successful.
     */
    data class OnPulsateLogout(val success: Boolean) : PulsateSessionEvent()

}
