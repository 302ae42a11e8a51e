/*
 * Subscription choice carried as the string "true" or "false", not a Boolean.
 */
package com.obvora.external.pulsate.common

sealed class PulsatePrivacy(val value: String) {
    data object SUBSCRIBE: PulsatePrivacy("true")
    data object UNSUBSCRIBE: PulsatePrivacy("false")
}
