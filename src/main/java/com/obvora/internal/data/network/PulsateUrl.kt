/*
 * Holds the relative API endpoint paths and the fixed HTTPS base address from which the feed URLs
 * are built. changeData only stores a new server URL through the settings use cases; it does not
 * change any of the const values here, which are fixed when compiled.
 */
package com.obvora.internal.data.network

import com.obvora.internal.PulsateProvider
import com.obvora.internal.features.settings.use_case.actions.settings.updates.PulsateUpdateServerURL

object PulsateUrl {

    /**
     * Paths carry no host and mix v2 and v4 API versions, so each must be joined to a server base
     * before use.
     */
    const val START_SESSION = "/api/mobile/v4/sessions/start"
    const val END_SESSION = "/api/mobile/v4/sessions/end"
    const val SEND_BEACON_ACTION = "/api/mobile/v2/general/send_beacon_event"
    const val SEND_GEOFENCE_EVENT = "/api/mobile/v2/general/send_geofence_event"
    const val GET_FEED = "/api/mobile/v2/messages/get_inbox"
    const val GET_FEED_ITEM = "/api/mobile/v2/messages/get_inbox_item"
    const val GET_MESSAGES = "/api/mobile/v2/messages/get_messages"
    const val CREATE_TALK = "/api/mobile/v2/messages/create_talk"
    const val CREATE_MESSAGE = "/api/mobile/v2/messages/create_message"
    const val GET_DATA = "/api/mobile/v4/localizations/data"
    const val UPDATE_USER = "/api/mobile/v4/users/update"
    const val ARCHIVE = "/api/mobile/v2/general/archive"
    const val SET_ALIAS = "/api/mobile/v2/general/set_alias"
    const val SEND_CUSTOM_EVENT = "/api/mobile/v2/general/send_in_app_events"
    const val LOCATION_SETTINGS = "/api/mobile/v2/general/update_location_tracking"
    const val PUSH_PREFERENCES = "/api/mobile/v2/general/update_push_preferences"
    const val PRIVACY = "/api/mobile/v2/general/privacy"
    const val LOGOUT = "/api/mobile/v2/general/logout"

    const val DOMAIN_URL = "app.messaging-service.example"
    const val HTTPS = "https://"
    /**
     * Scheme and domain are joined with no separator, so DOMAIN_URL must not begin with a slash.
     */
    const val HTTPS_PATH = "$HTTPS$DOMAIN_URL"
    const val FEED_URL = "$HTTPS_PATH/feed"
    const val FEED_POST_URL = "$HTTPS_PATH/feed/posts"

    fun changeData(
        domainUrl: String,
        https: String
    ) {
        // Joins https before domainUrl with nothing between them, so https must end with "://".
        PulsateProvider.getDI().settingsUseCases().updateSettings(PulsateUpdateServerURL("$https$domainUrl"))
    }
}
