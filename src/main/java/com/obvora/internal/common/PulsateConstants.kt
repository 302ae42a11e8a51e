package com.obvora.internal.common

internal object PulsateConstants {

    /**
     * Records where a call-to-action tap came from; values travel under PULSATE_CTA_ORIGIN.
     */
    enum class CTAOrigin {
        NONE,                           // Default origin that we don't care about
        NOTIFICATION,                   // Notification (any type)
        NOTIFICATION_SIMPLE,            // Simple T&C (regular notification, not image or card)
        NOTIFICATION_BUTTON,            // Tap on One of the H&C Buttons
        IN_APP_NOTIFICATION,            // Tap on One of the H&C Buttons in an In-App
        FRONT_OF_CARD,                  // Tap on Front of Card
        BACK_OF_CARD,                   // Tap on Back of Card
        CUSTOM_CARD,                    // Tap on one of the custom card links
    }

    /**
     * How collected data is sent; NONE is the default when no method applies.
     */
    enum class SendDataMethod {
        NONE,
        DIRECT,
        BACKGROUND,
        FORCE,
    }

    /**
     * Intent extra and bundle keys; the string values are what gets stored, so renaming one breaks
     * data written earlier.
     */
    const val PULSATE_GUID: String = "PULSATE_GUID"
    const val PULSATE_TYPE: String = "PULSATE_TYPE"
    const val PULSATE_EXPIRY: String = "PULSATE_EXPIRY"
    const val PULSATE_DESTINATION: String = "PULSATE_DESTINATION"
    const val PULSATE_DESTINATION_TYPE: String = "PULSATE_DESTINATION_TYPE"
    const val PULSATE_ORDER_NUMBER: String = "PULSATE_ORDER_NUMBER"
    const val PULSATE_CTA_ORIGIN: String = "PULSATE_CTA_ORIGIN"
    const val PULSATE_IN_APP_EVENTS: String = "PULSATE_IN_APP_EVENTS"
    const val PULSATE_ACTIVITY_NAME: String = "PULSATE_ACTIVITY_NAME"

    /**
     * Destination names compared against PULSATE_DESTINATION to choose the screen to open.
     */
    const val PULSATE_DESTINATION_CARD_FRONT: String = "CardFrontActivity"
    const val PULSATE_DESTINATION_CARD_BACK: String = "CardBackActivity"
    const val PULSATE_DESTINATION_THREAD: String = "ThreadActivity"
    const val IS_ACTIVITY_TRIGGERED_BY_DEVELOPER = "IS_ACTIVITY_TRIGGERED_BY_DEVELOPER"

    /**
     * Release string for this SDK build; updated by hand with each release.
     */
    const val SDK_VERSION: String = "4.5.5RC5"

    /**
     * Keys under which the app id and API key are read from the host app's configuration.
     */
    const val PULSATE_APP_ID: String = "PulsateAppId"
    const val PULSATE_API_KEY: String = "PulsateAppKey"

    // Passed via Intent If the event is a beacon
    const val BEACON_LOG_UUID: String = "BEACON_LOG_UUID"
    const val BEACON_UUID: String = "BEACON_UUID"
    const val BEACON_MAJOR: String = "BEACON_MAJOR"
    const val BEACON_MINOR: String = "BEACON_MINOR"
    const val BEACON_EVENT: String = "BEACON_EVENT"
    const val BEACON_EVENT_TIME: String = "BEACON_EVENT_TIME"

    // Passed via Intent If the event is a geofence
    const val GEOFENCE_LOG_UUID: String = "GEOFENCE_LOG_UUID"
    const val GEOFENCE_GUID: String = "GEOFENCE_GUID"
    const val GEOFENCE_NAME: String = "GEOFENCE_NAME"
    const val GEOFENCE_EVENT: String = "GEOFENCE_EVENT"
    const val GEOFENCE_EVENT_TIME: String = "GEOFENCE_EVENT_TIME"

    /**
     * Coordinates where the geofence event fired, passed with the GEOFENCE_ extras.
     */
    const val GEOFENCE_TRIGGERING_LAT: String = "GEOFENCE_TRIGGERING_LAT"
    const val GEOFENCE_TRIGGERING_LNG: String = "GEOFENCE_TRIGGERING_LNG"
}
