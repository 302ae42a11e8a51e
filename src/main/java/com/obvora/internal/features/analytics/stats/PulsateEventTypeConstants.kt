/*
 * Holds the two event-type strings, talk and campaign, as compile-time constants.
 */
package com.obvora.internal.features.analytics.stats

object PulsateEventTypeConstants {
    const val TALK = "talk"
    const val CAMPAIGN = "campaign"
}
