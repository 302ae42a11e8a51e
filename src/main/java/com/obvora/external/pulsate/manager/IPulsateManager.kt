/*
 * Combines the six Pulsate sub-manager interfaces into one entry type and also exposes each one as
 * a property. Adds an error listener and login and logout notifications, so callers can reach
 * every Pulsate feature through one object.
 */
package com.obvora.external.pulsate.manager

import com.obvora.external.pulsate.listener.IPulsateErrorListener
import com.obvora.external.pulsate.manager.sub.IPulsateFcmManager
import com.obvora.external.pulsate.manager.sub.IPulsateFeedManager
import com.obvora.external.pulsate.manager.sub.IPulsateInAppManager
import com.obvora.external.pulsate.manager.sub.IPulsateLocationManager
import com.obvora.external.pulsate.manager.sub.IPulsateSessionManager
import com.obvora.external.pulsate.manager.sub.IPulsateUserManager

/**
 * Entry point for interacting with Pulsate.
 */
interface IPulsateManager: IPulsateSessionManager,
    IPulsateUserManager,
    IPulsateFeedManager,
    IPulsateInAppManager,
    IPulsateFcmManager,
    IPulsateLocationManager {

    /**
     * Each property has the type of an interface this type already extends, so an implementation
     * may return itself or a separate object.
     */
    val iPulsateSessionManager: IPulsateSessionManager
    val iPulsateUserManager: IPulsateUserManager
    val iPulsateFeedManager: IPulsateFeedManager
    val iPulsateInAppManager: IPulsateInAppManager
    val iPulsateFcmManager: IPulsateFcmManager
    val iPulsateLocationManager: IPulsateLocationManager

    fun setPulsateErrorListener(listener: IPulsateErrorListener)

    fun userHasLoggedIn()

    fun userHasLoggedOut()

}
