package com.obvora.internal.features.fcm.helper

import android.app.Activity
import android.app.Application
import android.app.PendingIntent
import android.content.Intent
import android.os.Bundle
import androidx.core.app.NotificationManagerCompat
import com.obvora.internal.PulsateProvider
import com.obvora.internal.common.PulsateConstants
import com.obvora.internal.features.analytics.stats.PulsateNotificationEventConstants
import com.obvora.internal.features.debug.PulsateDebugLogger
import com.obvora.internal.features.debug.PulsateLogTag
import com.obvora.internal.util.PulsateCallToActionActivity

/**
 * Trampoline behind a button of a push notification: records which button was pressed (by its
 * order number), takes the button's call-to-action, removes the notification when the button is a
 * "dismiss" one, and finishes without showing anything.
 */
internal class PulsateNotificationClickButtonActivity : Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val origin = intent.getSerializableExtra(PulsateConstants.PULSATE_CTA_ORIGIN) as? PulsateConstants.CTAOrigin
            ?: PulsateConstants.CTAOrigin.NONE
        val guid = intent.getStringExtra(PulsateConstants.PULSATE_GUID) ?: ""
        val label = intent.getStringExtra(PULSATE_LABEL) ?: ""
        val expiry = intent.getStringExtra(PulsateConstants.PULSATE_EXPIRY) ?: ""
        val destination = intent.getStringExtra(PulsateConstants.PULSATE_DESTINATION) ?: ""
        val destinationType = intent.getStringExtra(PulsateConstants.PULSATE_DESTINATION_TYPE) ?: ""
        // Kept as a string; only "1", "2" and "3" name an event.
        val orderNumber = intent.getStringExtra(PulsateConstants.PULSATE_ORDER_NUMBER) ?: ""
        val inAppEvents: List<String> = intent.getStringArrayListExtra(PulsateConstants.PULSATE_IN_APP_EVENTS) ?: ArrayList()

        PulsateDebugLogger.showLog(PulsateDebugLogger.LOG_PULSATE_FCM, PulsateLogTag.PULSATE_FCM, "PulsateNotificationClickButtonActivity - onCreate - guid: $guid label: $label orderNumber: $orderNumber destinationType: $destinationType")

        try {
            val event = when (orderNumber) {
                "1" -> PulsateNotificationEventConstants.PUSH_BUTTON_CLICK_ONE
                "2" -> PulsateNotificationEventConstants.PUSH_BUTTON_CLICK_TWO
                "3" -> PulsateNotificationEventConstants.PUSH_BUTTON_CLICK_THREE
                else -> null
            }
            // Any other order number records nothing, but the call-to-action still runs.
            if (event != null) {
                PulsateProvider.getDI().userUseCases().insertUserAction(guid, event, "campaign")
            }

            // A button press does not cancel its notification by itself; a dismiss button does.
            if (destinationType == "dismiss") {
                // Removes the notification posted under id guid.hashCode() with no tag; the
                // notification must have been posted with that same id.
                NotificationManagerCompat.from(this).cancel(guid.hashCode())
            }

            // Runs for every button, the dismiss one included, after any cancel.
            PulsateCallToActionActivity.handleCTAClick(
                this,
                this,
                PulsateCallToActionActivity.getIntent(origin, guid, expiry, destination, destinationType, inAppEvents)
            )
        } catch (e: Exception) {
            PulsateProvider.getDI().pulsateNewRelicManager().caughtException(e)
        }

        // Outside the try, so the activity always finishes, even after an error.
        finish()
    }

    companion object {

        /**
         * Private key: only this class writes and reads the label.
         */
        private const val PULSATE_LABEL = "PULSATE_LABEL"

        /**
         * One PendingIntent per button of a notification: the request code joins the guid and the
         * button's order number.
         */
        fun getPendingIntent(
            application: Application,
            origin: PulsateConstants.CTAOrigin,
            guid: String,
            label: String,
            expiry: String,
            destination: String,
            destinationType: String,
            orderNumber: String,
            inAppEvents: List<String>
        ): PendingIntent {
            // The call-to-action extras, as the call-to-action screen takes them, and the button's label
            // and order number
            val intent = PulsateCallToActionActivity.getIntent(origin, guid, expiry, destination, destinationType, inAppEvents)
                .setClass(application, PulsateNotificationClickButtonActivity::class.java)
            // Assignment replaces any flags the call-to-action intent carried.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            intent.putExtra(PULSATE_LABEL, label)
            intent.putExtra(PulsateConstants.PULSATE_ORDER_NUMBER, orderNumber)

            // The request code differs per button, so FLAG_UPDATE_CURRENT does not overwrite
            // another button's extras. For example, guid "a1" with order "2" uses
            // "a12".hashCode().
            return PendingIntent.getActivity(
                application,
                (guid + orderNumber).hashCode(),
                intent,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            )
        }
    }
}
