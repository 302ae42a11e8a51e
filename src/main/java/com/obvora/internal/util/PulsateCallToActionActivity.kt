/*
 * Turns a call-to-action into an Intent for this activity and acts on it when the activity is
 * created. getIntent packs the origin, guid, expiry, destination, destination type and in-app
 * events as extras, with defaults in place of null strings. handleCTAClick starts that Intent,
 * adding a new-task flag when no activity is at hand. onCreate reads the extras back, sends the
 * events, dispatches on the destination type and finishes. Every launch goes through
 * openActivitySafely, so a missing handler is reported and logged instead of thrown.
 */
package com.obvora.internal.util

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import com.obvora.internal.Pulsate
import com.obvora.internal.PulsateProvider
import com.obvora.internal.common.PulsateConstants
import com.obvora.internal.features.debug.PulsateDebugLogger
import com.obvora.internal.features.debug.PulsateLogTag
import com.obvora.internal.features.feed.PulsateInboxActivity

/**
 * Trampoline for call-to-actions (card buttons, in-app messages, notification buttons): it sends
 * the in-app events the call-to-action carries, opens its destination and finishes at once. It
 * sends no lifecycle events of its own (see shouldSendEvent).
 */
internal class PulsateCallToActionActivity : Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Any exception while handling is reported, and finish still runs below, so the activity
        // never stays open after a failure.
        try {
            handleCallToAction(intent)
        } catch (e: Exception) {
            PulsateProvider.getDI().pulsateNewRelicManager().caughtException(e)
        }
        finish()
    }

    private fun handleCallToAction(intent: Intent?) {
        // An intent without extras does nothing here, and onCreate still finishes the activity.
        val extras = intent?.extras ?: return
        // The origin is read with the untyped Bundle getter and cast; a missing key gives null,
        // which never equals FRONT_OF_CARD below.
        @Suppress("DEPRECATION")
        val origin = extras[PulsateConstants.PULSATE_CTA_ORIGIN] as PulsateConstants.CTAOrigin?
        val guid = extras.getString(PulsateConstants.PULSATE_GUID, "")
        // Missing extras fall back to the same defaults getIntent writes for null values, e.g. an
        // expiry of "0" and an empty guid.
        val expiry = extras.getString(PulsateConstants.PULSATE_EXPIRY, "0")
        val destination = extras.getString(PulsateConstants.PULSATE_DESTINATION, "")
        val destinationType = extras.getString(PulsateConstants.PULSATE_DESTINATION_TYPE, "")
        val inAppEvents = extras.getStringArrayList(PulsateConstants.PULSATE_IN_APP_EVENTS)

        log("handleCallToAction - origin = $origin, guid = $guid, destination = $destination, destinationType = $destinationType, inAppEvents = $inAppEvents")

        // The in-app events are sent whatever the destination, dismiss included.
        if (!inAppEvents.isNullOrEmpty()) {
            // Null entries are dropped before the events are created; an absent or empty list
            // sends nothing.
            PulsateProvider.getDI().pulsateManager().createEvents(inAppEvents.filterNotNull())
        }

        // An empty destination type, which is the default when the extra is missing, falls to the
        // else branch and is only logged.
        when (destinationType) {
            "url", "deeplink" -> openLink(destination)
            "openfeed" -> PulsateProvider.getDI().inboxManager().startInbox()
            "card" -> openActivitySafely(
                this,
                PulsateInboxActivity.createIntent(PulsateConstants.PULSATE_DESTINATION_CARD_FRONT, guid, expiry, origin)
            )
            "thread" -> openActivitySafely(
                this,
                PulsateInboxActivity.createIntent(PulsateConstants.PULSATE_DESTINATION_THREAD, guid, expiry, origin)
            )
            "card_back" -> {
                // From the front of a card inside the inbox, the inbox itself moves to the back of
                // the card.
                if (origin != PulsateConstants.CTAOrigin.FRONT_OF_CARD) {
                    openActivitySafely(
                        this,
                        PulsateInboxActivity.createIntent(PulsateConstants.PULSATE_DESTINATION_CARD_BACK, guid, expiry, origin)
                    )
                }
            }
            "dismiss" -> {}
            else -> log("handleCallToAction - unknown destination type: $destinationType")
        }
    }

    private fun openLink(link: String) {
        // A blank link opens nothing; a registered link listener that returns true consumes the
        // link, so no VIEW intent is started.
        if (link.isBlank()) return
        if (Pulsate.mPulsateLinkListener?.onLinkTrigger(link) == true) return
        // Deeplinks and web URLs take the same path: an ACTION_VIEW intent that the system
        // resolves, and when nothing handles it openActivitySafely logs the failure.
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(link))
        openActivitySafely(this, intent)
    }

    companion object {

        /**
         * Starts the call-to-action from the given activity when there is one, else from the
         * context in a new task.
         */
        @JvmStatic
        fun handleCTAClick(activity: Activity?, context: Context, intent: Intent) {
            if (activity != null) {
                openActivitySafely(activity, intent)
            } else {
                // Starting an activity from a context that is not an activity needs
                // FLAG_ACTIVITY_NEW_TASK; the flag is added to the caller's own intent object.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                openActivitySafely(context, intent)
            }
        }

        @JvmStatic
        fun getIntent(
            ctaOrigin: PulsateConstants.CTAOrigin?,
            guid: String?,
            expiry: String?,
            destination: String?,
            destinationType: String?,
            inAppEvents: List<String?>?
        ): Intent {
            // The intent is built on the application from the DI graph, so it can be created where
            // no activity exists.
            val intent = Intent(PulsateProvider.getDI().application(), PulsateCallToActionActivity::class.java)
            intent.putExtra(PulsateConstants.PULSATE_CTA_ORIGIN, ctaOrigin)
            intent.putExtra(PulsateConstants.PULSATE_GUID, guid ?: "")
            intent.putExtra(PulsateConstants.PULSATE_EXPIRY, expiry ?: "0")
            intent.putExtra(PulsateConstants.PULSATE_DESTINATION, destination ?: "")
            intent.putExtra(PulsateConstants.PULSATE_DESTINATION_TYPE, destinationType ?: "")
            // A null event list becomes an empty ArrayList, which onCreate treats the same as no
            // events.
            intent.putStringArrayListExtra(PulsateConstants.PULSATE_IN_APP_EVENTS, ArrayList(inAppEvents ?: emptyList()))
            return intent
        }

        /**
         * Starts the activity, reporting instead of crashing when nothing can handle the intent.
         */
        @JvmStatic
        fun openActivitySafely(context: Context, intent: Intent) {
            try {
                context.startActivity(intent)
            } catch (e: Exception) {
                // Every exception is caught, not only a missing handler, so a failed start never
                // reaches the caller.
                PulsateProvider.getDI().pulsateNewRelicManager().caughtException(e)
                log("openActivitySafely - can not launch activity - " + e.message)
            }
        }

        /**
         * Logs under the manager's log flag and tag, prefixed with this class's name.
         */
        private fun log(message: String) {
            PulsateDebugLogger.showLog(
                PulsateDebugLogger.LOG_PULSATE_MANAGER,
                PulsateLogTag.PULSATE_MANAGER,
                "PulsateCallToActionActivity - $message"
            )
        }
    }
}
