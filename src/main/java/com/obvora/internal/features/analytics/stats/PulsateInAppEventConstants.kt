/*
 * Defines in-app message analytics events as ordered lists of event names. Every list starts with
 * in_app_delivery. Dismiss, the button clicks and time-out also carry in_app_impression, so each
 * list ends with its own event after the stages that come before it.
 */
package com.obvora.internal.features.analytics.stats

object PulsateInAppEventConstants {
    val IN_APP_DELIVERED = listOf("in_app_delivery")
    val IN_APP_ERROR = listOf("in_app_delivery", "in_app_error")
    val IN_APP_BOUNCED = listOf("in_app_delivery", "in_app_bounce")
    val IN_APP_IMPRESSION = listOf("in_app_delivery", "in_app_impression")
    val IN_APP_DISMISSED = listOf("in_app_delivery", "in_app_impression", "in_app_dismiss")
    val IN_APP_BUTTON_CLICK_ONE = listOf("in_app_delivery", "in_app_impression", "in_app_button_click_one")
    val IN_APP_BUTTON_CLICK_TWO = listOf("in_app_delivery", "in_app_impression", "in_app_button_click_two")
    val IN_APP_TIMED_OUT = listOf("in_app_delivery", "in_app_impression", "in_app_time_out")

}
