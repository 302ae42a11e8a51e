/*
 * Lists log tags, each pairing its log name with a fixed flag saying whether logging under that
 * tag is enabled.
 */
package com.obvora.internal.features.logger

enum class PulsateLogTag(val mLogName: String, val mIsLogEnabled: Boolean) {
    /**
     * Each tag from here down to the network tag is disabled.
     */
    PULSATE("PULSATE", false),

    PULSATE_MANAGER("PULSATE_MANAGER", false),

    PULSATE_DATABASE("PULSATE_DATABASE", false),

    PULSATE_SESSION("PULSATE_SESSION", false),

    PULSATE_WEB_FEED("PULSATE_WEB_FEED", false),

    PULSATE_LOCATION_MANAGER("PULSATE_LOCATION_MANAGER", false),

    PULSATE_BEACON_MANAGER("PULSATE_BEACON_MANAGER", false),

    PULSATE_GEOFENCE_MANAGER("PULSATE_GEOFENCE_MANAGER", false),

    PULSATE_IN_APP_MANAGER("PULSATE_IN_APP_MANAGER", false),

    PULSATE_FCM("PULSATE_FCM", false),

    PULSATE_NETWORK("PULSATE_NETWORK", false),

    /**
     * These last four tags are the only enabled ones.
     */
    PULSATE_ERROR("PULSATE_ERROR", true),

    PULSATE_CRASH("PULSATE_CRASH", true),

    PULSATE_SHOULD_CRASH("PULSATE_SHOULD_CRASH", true),

    PULSATE_ANR("PULSATE_ANR", true)
}
