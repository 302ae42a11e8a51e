package com.obvora.internal

/**
 * Global settings, read when the notification channel is built.
 */
object PulsateConfig {

    /**
     * Modify this variable to indicate if we should show badges or not
     */
    var NOTIFICATION_CHANNEL_SHOW_BADGES = true;

    /**
     * Modify this variable to indicate if we should use a large icon
     */
    var NOTIFICATION_USE_LARGE_ICON = true;
}
