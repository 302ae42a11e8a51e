package com.obvora.external.pulsate.manager.sub

import com.google.firebase.messaging.RemoteMessage
import com.obvora.external.pulsate.listener.IPulsateBadgeUpdateListener
import com.obvora.external.pulsate.listener.IPulsateValueListener

/**
 * Manages all Pulsate interactions regarding Firebase Cloud Messaging.
 */
interface IPulsateFcmManager {

    /**
     * Triggered when a push notification has been received.
     *
     * @param remoteMessage Notification payload
     * @return True if the push notification was handled by Pulsate
     */
    fun onMessageReceived(remoteMessage: RemoteMessage?): Boolean

    /**
     * Triggered when the push token has been refreshed.
     *
     * @param token The FCM token
     */
    fun onNewToken(token: String)

    /**
     * Sets the flag to tell Pulsate whether paused foreground push notifications should be shown.
     *
     * @param enabled Whether to show or not show paused foreground push notifications
     */
    fun setPushNotificationEnabled(enabled: Boolean)

    /**
     * Attempt to retrieve the flag which signals whether paused foreground push notifications will be shown or not.
     *
     * @param listener The listener to consume a wrapped Boolean with the update of [listener] succeeding or failing,
     * use [doOnSuccess] or [doOnError] on the result
     */
    fun isPushNotificationEnabled(listener: IPulsateValueListener<Boolean>)

    /**
     * Checks if push notifications are enabled in Settings for the current Android app on the device.
     *
     * @return True if push notifications are enabled in Settings, false if not, null if there was an error retrieving the information
     */
    suspend fun isPushNotificationEnabled(): Boolean?

    /**
     * Sets the listener to dictate whether the badge count of the app icon should be updated when a push notification arrives.
     *
     * @param listener Listener that dictates whether the badge count of the app icon should be updated, if false then a custom badge update should take place
     */
    fun setBadgeUpdateListener(listener: IPulsateBadgeUpdateListener?)

}
