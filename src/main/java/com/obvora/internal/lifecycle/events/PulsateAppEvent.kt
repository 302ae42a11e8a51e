/*
 * Names app start and stop as singleton events, each carrying a name string.
 */
package com.obvora.internal.lifecycle.events

sealed class PulsateAppEvent(val name: String) {
    data object OnAppStart : PulsateAppEvent(name = "OnAppStart")
    data object OnAppStop : PulsateAppEvent(name = "OnAppStop")
    data object OnDefault : PulsateAppEvent("OnDefault")
}
