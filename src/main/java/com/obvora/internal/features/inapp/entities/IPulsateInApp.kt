/*
 * Contract for an In App that can be shown in an activity, dismissed with a reason, or released on
 * an activity swap.
 */
package com.obvora.internal.features.inapp.entities

import android.app.Activity
import com.obvora.internal.features.inapp.entities.builder.PulsateInAppBuilder

internal interface IPulsateInApp {

    fun swapActivity()

    fun showInApp(activity: Activity)

    fun dismissInApp(dismissType: PulsateInAppBuilder.IPulsateInAppListener.PulsateDismissType)
}
