/*
 * Models activity lifecycle callbacks as a closed set of events, each wrapping the Activity it
 * concerns, so a when over them can be exhaustive.
 */
package com.obvora.internal.lifecycle.events

import android.app.Activity

sealed class PulsateActivityEvent {
    /**
     * The only case with no Activity; as a data object it is a single instance whose toString is
     * its bare name.
     */
    data object OnDefault : PulsateActivityEvent()
    data class OnActivityCreated(val activity: Activity) : PulsateActivityEvent()
    data class OnActivityStarted(val activity: Activity) : PulsateActivityEvent()
    data class OnActivityResumed(val activity: Activity) : PulsateActivityEvent()
    data class OnActivityPaused(val activity: Activity) : PulsateActivityEvent()
    data class OnActivityStopped(val activity: Activity) : PulsateActivityEvent()
    data class OnActivityDestroyed(val activity: Activity) : PulsateActivityEvent()
}
