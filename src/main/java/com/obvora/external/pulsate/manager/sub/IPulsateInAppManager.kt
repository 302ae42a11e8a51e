package com.obvora.external.pulsate.manager.sub

import com.obvora.external.pulsate.listener.IPulsateValueListener

/**
 * Setters here take effect for later notifications, and each getter answers through a nullable
 * listener rather than a return value.
 */
interface IPulsateInAppManager {


    /************************************************************************
     *  PULSATE IN-APP NOTIFICATIONS METHODS
     ***********************************************************************/

    /**
     * Used to set the Pulsate SDK In-App Notifications to enabled or disabled.
     *
     * @param enabled <br>*{@code true} to enable In-App Notifications</br> <br>*{@code false} to disable In-App Notifications</br>
     */
    fun setInAppNotificationEnabled(enabled: Boolean)

    /**
     * Call back to retrieve whether In-App Notifications are enabled.
     *
     * @param listener <br>*{@code true} In-App Notifications are enabled</br> <br>*{@code false} In-App Notifications are NOT enabled</br>
     */
    fun isInAppNotificationEnabled(listener: IPulsateValueListener<Boolean>?)


    /**
     * Sets the duration to hold the small in-app notification.
     *
     * @param seconds Duration to display small in in-app notification in Seconds
     */
    fun setSmallInAppNotificationDuration(seconds: Int)

    /**
     * Returns the duration to display the small in app notification
     *
     * @param listener receives the duration in Seconds
     */
    fun getSmallInAppNotificationDuration(listener: IPulsateValueListener<Int>?)

    /**
     * Requests the last in-app notification
     */
    fun showLastInAppNotification()
}
