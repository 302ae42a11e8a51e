/*
 * Bundles the three session actions (start, end and logout) into one holder, so callers reach each
 * of them through a single dependency; it holds no logic of its own.
 */
package com.obvora.internal.features.session.use_case

import com.obvora.internal.features.session.use_case.actions.PulsateEndSession
import com.obvora.internal.features.session.use_case.actions.PulsateLogout
import com.obvora.internal.features.session.use_case.actions.PulsateStartSession

import javax.inject.Singleton

@Singleton
data class PulsateSessionUseCases constructor(
    val startSession: PulsateStartSession,
    val endSession: PulsateEndSession,
    val logout: PulsateLogout
)
