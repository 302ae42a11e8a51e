/*
 * Turns a PulsateInAppNotification into one of three in-app views, choosing the kind from the text
 * of the notification's size field. Callers chain the setters, each of which stores one value and
 * returns the same builder, and then call build. build passes the stored values to the make
 * factory of the chosen view class. The application, parent view and listener are lateinit, so
 * build throws if it reaches a factory branch while any of them was never set.
 */
package com.obvora.internal.features.inapp.entities.builder

import android.app.Application
import android.view.ViewGroup
import com.obvora.internal.data.model.session.inappnotification.PulsateInAppNotification
import com.obvora.internal.features.debug.PulsateDebugLogger
import com.obvora.internal.features.debug.PulsateLogTag
import com.obvora.internal.features.inapp.entities.IPulsateInApp
import com.obvora.internal.features.inapp.entities.PulsateBigInApp
import com.obvora.internal.features.inapp.entities.PulsateHtmlInApp
import com.obvora.internal.features.inapp.entities.PulsateSmallInApp

internal class PulsateInAppBuilder {

    /**
     * Stays NONE until inApp is called, which lets build return null without reading the lateinit
     * fields or the nullable notification.
     */
    private var mInAppType: Int = PULSATE_IN_APP_NONE
    private var mInAppNotification: PulsateInAppNotification? = null
    private lateinit var mApplication: Application
    private lateinit var mParentView: ViewGroup
    /**
     * Only the small in-app receives this value, and it stays 0 if duration is never called.
     */
    private var mDuration: Int = 0
    private lateinit var mListener: IPulsateInAppListener

    companion object {
        const val PULSATE_IN_APP_NONE = 0
        const val PULSATE_IN_APP_SMALL = 1
        const val PULSATE_IN_APP_BIG = 2
        const val PULSATE_IN_APP_HTML = 3
    }

    fun inApp(inApp: PulsateInAppNotification): PulsateInAppBuilder {
        mInAppNotification = inApp
        // The checks run in order and contains is case-sensitive, so a size of "small_large" gives
        // SMALL, while "Small" matches nothing and falls to NONE.
        mInAppType = when {
            inApp.size.contains("small") -> PULSATE_IN_APP_SMALL
            inApp.size.contains("large") -> PULSATE_IN_APP_BIG
            inApp.size.contains("html") -> PULSATE_IN_APP_HTML
            else -> PULSATE_IN_APP_NONE
        }
        return this
    }

    fun application(application: Application): PulsateInAppBuilder {
        mApplication = application
        return this
    }

    fun parentView(parentView: ViewGroup): PulsateInAppBuilder {
        mParentView = parentView
        return this
    }

    fun duration(duration: Int): PulsateInAppBuilder {
        mDuration = duration
        return this
    }

    fun listener(listener: IPulsateInAppListener): PulsateInAppBuilder {
        mListener = listener
        return this
    }

    /**
     * Each branch logs the chosen type before calling its factory, and only the small branch
     * forwards mDuration.
     */
    fun build(): IPulsateInApp? {

        when (mInAppType) {
            PULSATE_IN_APP_SMALL -> {
                PulsateDebugLogger.showLog(
                    PulsateDebugLogger.LOG_IN_APP_MANAGER,
                    PulsateLogTag.PULSATE_IN_APP_MANAGER,
                    "mInAppType == PULSATE_IN_APP_SMALL"
                )
                // The !! cannot fail here, since inApp sets a non-NONE type only in the same call
                // that stores the notification.
                return PulsateSmallInApp.make(mInAppNotification!!, mApplication, mParentView, mDuration, mListener)
            }

            PULSATE_IN_APP_BIG -> {
                PulsateDebugLogger.showLog(
                    PulsateDebugLogger.LOG_IN_APP_MANAGER,
                    PulsateLogTag.PULSATE_IN_APP_MANAGER,
                    "mInAppType == PULSATE_IN_APP_BIG"
                )
                return PulsateBigInApp.make(mInAppNotification, mApplication, mParentView, mListener)
            }

            PULSATE_IN_APP_HTML -> {
                PulsateDebugLogger.showLog(
                    PulsateDebugLogger.LOG_IN_APP_MANAGER,
                    PulsateLogTag.PULSATE_IN_APP_MANAGER,
                    "mInAppType == PULSATE_IN_APP_HTML"
                )
                return PulsateHtmlInApp.make(mInAppNotification, mApplication, mParentView, mListener)
            }
        }
        // Reached for NONE, both when inApp was never called and when the size contained none of
        // the three keywords.
        return null
    }

    /**
     * Callbacks handed to every factory, each reporting the notification involved together with
     * the kind of click or dismissal.
     */
    interface IPulsateInAppListener {
        fun onClick(clickInApp: PulsateInAppNotification, clickType: PulsateClickType)
        fun onDismiss(dismissInApp: PulsateInAppNotification, dismissType: PulsateDismissType)

        enum class PulsateClickType {
            PULSATE_IN_APP_CLICK_NONE,
            PULSATE_IN_APP_CLICK_ONE,
            PULSATE_IN_APP_CLICK_TWO,
            PULSATE_IN_APP_CLICK_BODY
        }

        enum class PulsateDismissType {
            PULSATE_IN_APP_DISMISS_NONE,
            PULSATE_IN_APP_DISMISS_EVENT_SWIPE,
            PULSATE_IN_APP_DISMISS_EVENT_ACTION,
            PULSATE_IN_APP_DISMISS_EVENT_TIMEOUT,
            PULSATE_IN_APP_DISMISS_EVENT_MANUAL,
            PULSATE_IN_APP_DISMISS_EVENT_ACTIVITY_SWAP
        }
    }
}
