/*
 * Models connectivity as a sealed state: ENABLED and NONE report connected, while DISABLED carries
 * a message code.
 */
package com.obvora.internal.common

sealed class PulsateNetworkState constructor(
    val connected: Boolean = true,
    val message: Int = 0
) {

    class ENABLED : PulsateNetworkState(connected = true)
    class DISABLED(message: Int) : PulsateNetworkState(connected = false, message = message)
    data object NONE : PulsateNetworkState()
}
