package com.obvora.external.pulsate.manager.sub

import android.view.View
import com.obvora.external.pulsate.listener.IPulsateUserUnauthorizedListener
import com.obvora.external.pulsate.listener.IPulsateValueListener
import com.obvora.internal.data.model.feed.cards.PulsateFeedItem
import com.obvora.internal.features.feed.feed.model.PulsateFeedState

/**
 * Every query on this interface reports through an optional listener instead of returning a value,
 * so results come back asynchronously and a null listener drops them.
 */
interface IPulsateFeedManager {

    /************************************************************************
     *  PULSATE FEATURE METHODS
     ***********************************************************************/

    /**
     * Shows the Pulsate feed.
     */
    fun showFeed()

    /**
     * Asychronous method to return an [PulsateFeedState] at the specified [page]
     *
     * @param listener
     */
    fun getFeed(page:Int, listener: IPulsateValueListener<PulsateFeedState>?)

    /**
     * Asychronous method to return the message unread count.
     *
     * @param listener
     */
    fun getUnreadCount(listener: IPulsateValueListener<Int>?)



    /************************************************************************
     *  START SETTINGS / OPTIONS SETTER / GETTER METHODS
     ***********************************************************************/

    /**
     * This method provides a way to handle [PulsateFeedItem] clicks.
     *
     * @param pulsateFeedItem Pulsate Feed Item
     * @param destination int value matching a Pulsate feed destination
     */
    fun handleFeedClick(pulsateFeedItem: PulsateFeedItem, destination:Int)

    /**
     * This method provides a way to enable/disable the new thread button.
     *
     * @param enabled - true to enable, false to disable
     */
    fun setNewThreadButtonEnabled(enabled: Boolean)

    /**
     * This method provides a way to check if the new thread button is enabled.
     */
    fun isNewThreadButtonEnabled(listener: IPulsateValueListener<Boolean>?)

    /**
     * This method provides a way to use initials for the user avatar in the inbox.
     *
     * @param useInitials - true to use initials, false to use default avatar
     */
    fun useInitialsForUserAvatar(useInitials : Boolean)

    /**
     * This method provides a way to check if initials are used for the user avatar in the inbox.
     */
    fun isUseInitialsEnabled(listener: IPulsateValueListener<Boolean>?)

    /**
     * Set user is authorized for inbox.
     * @param authorized - true if the user is authorized.
     */
    fun setUserAuthorized(authorized: Boolean)

    /**
     * Check if the user is authorized for inbox.
     */
    fun isUserAuthorized(listener: IPulsateValueListener<Boolean>?)

    /**
     * Set listener for unauthorized message inbox button press.
     * @param listener - Unauthorized message inbox listener.
     */
    fun setUserUnauthorizedListener(listener: IPulsateUserUnauthorizedListener?)

    /**
     * Requests the last unauthorized user message
     */
    fun showLastUnauthorizedMessage()

    /**
     * Set callback for inbox right button click event.
     */
    fun setOnInboxRightButtonClickListener(listener: View.OnClickListener?)
}
