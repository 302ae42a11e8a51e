/*
 * Performs a single in-app build: it first cancels PulsateInAppManagerPrivate's pending retry job,
 * then lets buildPulsateInApp create the in-app from the notification, parent layout and duration,
 * returning its result, which may be null.
 */
package com.obvora.internal.features.inapp

import android.view.ViewGroup

import com.obvora.internal.data.model.session.inappnotification.PulsateInAppNotification
import com.obvora.internal.features.inapp.entities.IPulsateInApp

private class PulsateInAppManagerPrivateBuildInApp(
    private val pulsateInAppManagerPrivate: PulsateInAppManagerPrivate,
    private val inAppNotification: PulsateInAppNotification?,
    private val mainLayout: ViewGroup,
    private val duration: Int
) {

    suspend operator fun invoke(): IPulsateInApp? {
        //Cancel any pending retry
        pulsateInAppManagerPrivate.mRetryInAppJob?.cancel()
        // The notification must not be null here. The !! throws NullPointerException after the
        // retry job has already been cancelled.
        return pulsateInAppManagerPrivate.buildPulsateInApp(
            inApp = inAppNotification!!,
            parentView = mainLayout,
            duration = duration
        )
    }

}
