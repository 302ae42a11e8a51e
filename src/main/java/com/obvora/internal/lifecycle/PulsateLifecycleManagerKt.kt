/*
 * Decides whether an activity should produce lifecycle events by excluding three notification and
 * call-to-action helper activities; the annotation fixes the Java class name for this top-level
 * function.
 */
@file:JvmName("PulsateLifecycleManagerKt")

package com.obvora.internal.lifecycle

import android.app.Activity

import com.obvora.internal.features.fcm.helper.PulsateNotificationClickActivity
import com.obvora.internal.features.fcm.helper.PulsateNotificationClickButtonActivity
import com.obvora.internal.util.PulsateCallToActionActivity

/**
 * Activities such as:
 * - PulsateCallToActionActivity
 * - PulsateNotificationClickActivity
 * - PulsateNotificationClickButtonActivity
 * shouldn't put any events to the Pulsate lifecycle
 */
fun shouldSendEvent(activity: Activity): Boolean {
    // simpleName drops the package, so matching uses the unqualified class name alone.
    val activityName = activity.javaClass.simpleName
    // Returns false if the name matches any of the three helper classes, and true for every other
    // activity.
    return !(activityName == PulsateCallToActionActivity::class.java.simpleName ||
            activityName == PulsateNotificationClickActivity::class.java.simpleName ||
            activityName == PulsateNotificationClickButtonActivity::class.java.simpleName)
}
