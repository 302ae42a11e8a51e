package com.obvora.external.pulsate.manager.sub

import com.obvora.external.pulsate.common.PulsateAuthData
import com.obvora.external.pulsate.listener.IPulsateRequestListener

/**
 * Session calls report success or failure only through the optional request listener, so passing
 * null gives no signal of an exception.
 */
interface IPulsateSessionManager {



    /************************************************************************
     *  PULSATE USE METHODS
     ***********************************************************************/

    /**
     * This method allows the developer to set the authorization data for a specific user.
     *
     * @param authData  The Pulsate Authorization Data for the current user
     */
    fun setAuthorizationData(authData: PulsateAuthData)


    /**
     * This method kicks off a Pulsate Session using the default user alias.
     *
     * @param requestListener A boolean request listener indicating rather there was an exception during session start
     */
    fun startPulsateSession(requestListener: IPulsateRequestListener?)


    /**
     * This method kicks off a Pulsate Session using the provided user alias.
     *
     * @param alias
     * @param requestListener A boolean request listener indicating rather there was an exception during session start
     */
    fun startPulsateSessionForAlias(alias: String, requestListener: IPulsateRequestListener?)


    /**
     * This method is used to logout a user. It sends out the call to Pulsate to logout the user and resets the Pulsate instance.
     *
     * @param requestListener A boolean request listener indicating rather there was an exception during session logout
     */
    fun logoutCurrentAlias(requestListener: IPulsateRequestListener?)

}
