/*
 * Represents fragment resume and pause as events carrying the Fragment.
 */
package com.obvora.internal.lifecycle.events

import androidx.fragment.app.Fragment

sealed class PulsateFragmentEvent {
    /**
     * A plain object rather than a data object, so its toString is not its bare name.
     */
    object OnDefault : PulsateFragmentEvent()
    data class OnFragmentResumed(val fragment: Fragment) : PulsateFragmentEvent()
    data class OnFragmentPaused(val fragment: Fragment) : PulsateFragmentEvent()
}
