/*
 * Routes taps on feed items into call-to-action handling and holds static helpers for GUIDs,
 * initials and UTC date strings. handleFeedClick splits by item type: cards go through
 * handleCardClick, which reads button attributes by destination index, and talk items become a
 * "thread" action. Every path ends in handleCallToAction, which takes the foreground or latest
 * background activity from the lifecycle manager and passes an intent from
 * PulsateCallToActionActivity.getIntent to handleCTAClick. The companion's createGUID returns a
 * random UUID on Android P and later and a device-derived one below it.
 */
package com.obvora.internal.util

import android.app.Activity
import android.app.Application
import android.os.Build
import com.google.gson.Gson
import com.obvora.internal.PulsateProvider
import com.obvora.internal.common.PulsateConstants
import com.obvora.internal.data.model.feed.cards.PulsateFeedItem
import com.obvora.internal.data.model.feed.cards.PulsateFeedItemCard
import com.obvora.internal.data.model.feed.cards.PulsateFeedItemTalk
import com.obvora.internal.data.model.feed.cards.parts.attrs.PulsateCardCallToActionAttrs
import com.obvora.internal.lifecycle.PulsateLifecycleManager
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone
import java.util.UUID
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
internal class PulsateUtils @Inject
constructor(private val mApplication: Application) {
    // Values for the destination argument of handleFeedClick; BTN_ONE and BTN_TWO also go to
    // getFrontCallToActionAttrs to pick which button's attributes to read.
    object PulsateCardDestination {
        const val BTN_ONE = 0
        const val BTN_TWO = 1
        const val CARD = 2
    }

    fun handleCallToAction(
        ctaOrigin: PulsateConstants.CTAOrigin?,
        guid: String?,
        expiry: String?,
        destination: String?,
        destinationType: String?,
        inAppEvents: List<String?>?
    ) {
        // The lifecycle manager is looked up from the DI graph on each call rather than injected.
        val lifecycleManager: PulsateLifecycleManager = PulsateProvider.getDI().pulsateLifecycleManager()
        // The activity may be null, but context falls back to the Application, so it is never
        // null; with no foreground activity and background activities [A, B], both get B.
        val mCurrentActivity: Activity? = lifecycleManager.mCurrentActivity ?: lifecycleManager.mBackgroundActivities.lastOrNull()
        val context = lifecycleManager.mCurrentActivity ?: lifecycleManager.mBackgroundActivities.lastOrNull() ?: mApplication
        PulsateCallToActionActivity.handleCTAClick(
            mCurrentActivity,
            context,
            PulsateCallToActionActivity.getIntent(
                ctaOrigin,
                guid,
                expiry,
                destination,
                destinationType,
                inAppEvents
            )
        )
    }

    // Anything that is neither a card nor a talk item, null included, is ignored.
    fun handleFeedClick(pulsateFeedItem: PulsateFeedItem?, destination: Int) {
        if (pulsateFeedItem is PulsateFeedItemCard) {
            handleCardClick(pulsateFeedItem, destination)
        } else if (pulsateFeedItem is PulsateFeedItemTalk) {
            // Destructuring takes the talk item's first component, which is passed on as the guid.
            val (campaignGuid) = pulsateFeedItem
            handleCallToAction(
                PulsateConstants.CTAOrigin.CUSTOM_CARD, campaignGuid, "0", "thread", "thread", ArrayList()
            )
        }
    }

    private fun handleCardClick(pulsateFeedItemCard: PulsateFeedItemCard, destination: Int) {
        // Attributes are read for every destination, CARD included, although the CARD branch does
        // not use them.
        val callToActionAttrs = pulsateFeedItemCard.getFrontCallToActionAttrs(destination)
        // A destination outside the three PulsateCardDestination values matches no branch, so
        // nothing happens.
        when (destination) {
            PulsateCardDestination.BTN_ONE -> {
                // A button with no attributes ends the click silently, with no call-to-action.
                if (callToActionAttrs == null) return
                handleCallToAction(
                    PulsateConstants.CTAOrigin.CUSTOM_CARD,
                    pulsateFeedItemCard.campaignGuid,
                    "0",
                    callToActionAttrs.destination,
                    callToActionAttrs.destinationType,
                    getInAppEvents(callToActionAttrs)
                )
            }
            PulsateCardDestination.BTN_TWO -> {
                if (callToActionAttrs == null) return
                handleCallToAction(
                    PulsateConstants.CTAOrigin.CUSTOM_CARD,
                    pulsateFeedItemCard.campaignGuid,
                    "0",
                    callToActionAttrs.destination,
                    callToActionAttrs.destinationType,
                    getInAppEvents(callToActionAttrs)
                )
            }
            // A tap on the card body uses "card" as both destination and type and sends no in-app
            // events.
            PulsateCardDestination.CARD -> {
                handleCallToAction(
                    PulsateConstants.CTAOrigin.CUSTOM_CARD,
                    pulsateFeedItemCard.campaignGuid,
                    "0",
                    "card",
                    "card",
                    ArrayList<String>()
                )
            }
        }
    }

    // Copies the first component of each in-app event entry into a new list; an empty input gives
    // an empty list.
    private fun getInAppEvents(pulsateCardCallToActionAttrs: PulsateCardCallToActionAttrs): List<String?> {
        val events: MutableList<String?> = ArrayList()
        for (event in pulsateCardCallToActionAttrs.inAppEvents) {
            val (event1) = event
            events.add(event1)
        }
        return events
    }

    init {
        createGUID()
    }
    companion object {
        const val TAG = "PulsateUtils"

        // Builds a device-derived id from the app name, serial and Android ID
        private fun createOldGUID(): UUID {
            // High bits are the three hash codes summed as Int (wrapping on overflow) and then
            // widened; low bits are the serial hash shifted up 32 OR the Android ID hash, whose
            // toLong sign-extends, so a negative hash sets all upper 32 bits; equal inputs give
            // the same id on each call.
            return UUID(
                (PulsateDeviceUtils.getAppName().hashCode() + PulsateDeviceUtils.getSerial().hashCode()
                        + PulsateDeviceUtils.getAndroidID().hashCode()).toLong(),
                PulsateDeviceUtils.getSerial().hashCode()
                    .toLong() shl 32 or PulsateDeviceUtils.getAndroidID().hashCode().toLong()
            )
        }

        fun createGUID(): String {
            // On P and later the result is random, so each call returns a different value.
            val uuid = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                UUID.randomUUID()
            } else {
                createOldGUID()
            }
            return uuid.toString()
        }

        fun getGson(): Gson {
            return PulsateProvider.getDI().gson()
        }

        /**
         * Splits on single spaces and skips empty pieces from repeated spaces, keeping case: "Ada
         * Lovelace" gives "AL".
         */
        fun getInitials(fullname: String): String {
            if (fullname.isEmpty()) return ""
            val strings = fullname.split(" ").toTypedArray()
            val initials = StringBuilder()
            for (str in strings) {
                if (str.isNotEmpty()) initials.append(str[0])
            }
            return initials.toString()
        }

        /**
         * Always formats in UTC with 12-hour hh and no AM/PM marker, so 0 gives "01/01/1970
         * 12:00:00.000", the same text as noon.
         */
        fun getDate(milliSeconds: Long): String {
            val formatter = SimpleDateFormat("dd/MM/yyyy hh:mm:ss.SSS", Locale.getDefault())
            formatter.timeZone = TimeZone.getTimeZone("UTC")
            val calendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"))
            calendar.timeInMillis = milliSeconds
            return formatter.format(calendar.time)
        }
    }
}
