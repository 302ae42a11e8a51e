/*
 * Closed set of keys naming which settings field an update targets; PulsateUpdateSettings switches
 * on these objects, so adding a subclass means adding a branch there too.
 */
package com.obvora.internal.features.settings.use_case

/**
 * Each field string equals its object's name, but PulsateUpdateSettings matches on the objects
 * themselves, not on this string.
 */
internal sealed class PulsateSettingsField(val field: String) {
    object UPDATE_APP_ID : PulsateSettingsField("UPDATE_APP_ID")
    object UPDATE_APP_KEY : PulsateSettingsField("UPDATE_APP_KEY")
    object UPDATE_SESSION_START : PulsateSettingsField("UPDATE_SESSION_START")
    object UPDATE_LAST_SESSION_START : PulsateSettingsField("UPDATE_LAST_SESSION_START")
    object UPDATE_IN_APP_DURATION : PulsateSettingsField("UPDATE_IN_APP_DURATION")
    object UPDATE_NEW_THREAD_BTN : PulsateSettingsField("UPDATE_NEW_THREAD_BTN")
    object UPDATE_USE_INITIALS : PulsateSettingsField("UPDATE_USE_INITIALS")
    object UPDATE_USE_INBOX_RIGHT_BTN : PulsateSettingsField("UPDATE_USE_INBOX_RIGHT_BTN")
    object UPDATE_MICROFENCING : PulsateSettingsField("UPDATE_MICROFENCING")
    object UPDATE_SERVER_URL : PulsateSettingsField("UPDATE_SERVER_URL")
    object UPDATE_FIRST_LOCATION_ASK : PulsateSettingsField("UPDATE_FIRST_LOCATION_ASK")
    object UPDATE_TEST_MODE : PulsateSettingsField("UPDATE_TEST_MODE")
}
