/*
 * Possible results of the start-session precondition check. PulsateStartSession retries on the
 * background error, returns Blocked for the starting or active states, and returns an error for
 * the others.
 */
package com.obvora.internal.features.session.use_case.actions

sealed class PulsateStartSessionState {
    data object NONE: PulsateStartSessionState()
    data object ERROR_NOT_IN_FOREGROUND: PulsateStartSessionState()
    data object ERROR_NOT_LOGGED_IN: PulsateStartSessionState()
    data object ERROR_SESSION_STARTING: PulsateStartSessionState()
    data object ERROR_SESSION_ACTIVE: PulsateStartSessionState()
    data object CAN_START_SESSION: PulsateStartSessionState()
}
