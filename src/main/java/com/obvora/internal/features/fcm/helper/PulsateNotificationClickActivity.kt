package com.obvora.internal.features.fcm.helper

import android.app.Activity
import android.app.Application
import android.app.PendingIntent
import android.content.Intent
import android.os.Bundle
import com.obvora.internal.PulsateProvider
import com.obvora.internal.common.PulsateConstants
import com.obvora.internal.features.analytics.stats.PulsateNotificationEventConstants
import com.obvora.internal.features.debug.PulsateDebugLogger
import com.obvora.internal.features.debug.PulsateLogTag
import com.obvora.internal.features.feed.PulsateInboxActivity
import com.obvora.internal.util.PulsateCallToActionActivity

/**
 * Trampoline behind the tap on a push notification: records the click, opens the inbox screen
 * named by PULSATE_ACTIVITY_NAME (card front or thread) or, when no screen is named (simple push),
 * the call-to-action, and finishes without showing anything.
 */
internal class PulsateNotificationClickActivity : Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Missing extras read as empty strings, so a missing activity name takes the
        // call-to-action path.
        val activityName = intent.getStringExtra(PulsateConstants.PULSATE_ACTIVITY_NAME) ?: ""
        // A missing origin, or one of another type, becomes NONE.
        val origin = intent.getSerializableExtra(PulsateConstants.PULSATE_CTA_ORIGIN) as? PulsateConstants.CTAOrigin
            ?: PulsateConstants.CTAOrigin.NONE
        val guid = intent.getStringExtra(PulsateConstants.PULSATE_GUID) ?: ""
        val expiry = intent.getStringExtra(PulsateConstants.PULSATE_EXPIRY) ?: ""
        val destination = intent.getStringExtra(PulsateConstants.PULSATE_DESTINATION) ?: ""
        val destinationType = intent.getStringExtra(PulsateConstants.PULSATE_DESTINATION_TYPE) ?: ""
        val inAppEvents: List<String> = intent.getStringArrayListExtra(PulsateConstants.PULSATE_IN_APP_EVENTS) ?: ArrayList()

        PulsateDebugLogger.showLog(PulsateDebugLogger.LOG_PULSATE_FCM, PulsateLogTag.PULSATE_FCM, "PulsateNotificationClickActivity - onCreate - activityName: $activityName guid: $guid origin: $origin")

        try {
            // Talk pushes name the thread screen; card and simple pushes belong to a campaign.
            val type = if (activityName == PulsateConstants.PULSATE_DESTINATION_THREAD) "talk" else "campaign"
            // The click is recorded before anything opens. Because this is inside the try, a
            // failure here is reported, nothing opens, and the activity still finishes.
            PulsateProvider.getDI().userUseCases().insertUserAction(guid, PulsateNotificationEventConstants.PUSH_CLICKED, type)

            // Any non-empty name opens the inbox.
            if (activityName.isNotEmpty()) {
                startActivity(PulsateInboxActivity.createIntent(activityName, guid, expiry, origin))
            } else {
                PulsateCallToActionActivity.handleCTAClick(
                    this,
                    this,
                    PulsateCallToActionActivity.getIntent(origin, guid, expiry, destination, destinationType, inAppEvents)
                )
            }
        } catch (e: Exception) {
            PulsateProvider.getDI().pulsateNewRelicManager().caughtException(e)
        }

        // Outside the try, so the activity always finishes, even after an error.
        finish()
    }

    companion object {

        /**
         * The content intent of a card, talk or simple notification. The request code keeps one
         * PendingIntent per notification; FLAG_UPDATE_CURRENT refreshes its extras when the same
         * guid is posted again.
         */
        fun getPendingIntent(
            application: Application,
            activityName: String,
            origin: PulsateConstants.CTAOrigin,
            guid: String?,
            expiry: String,
            destination: String,
            destinationType: String,
            inAppEvents: List<String>,
            requestCode: Int
        ): PendingIntent {
            // The call-to-action extras, as the call-to-action screen takes them, and the screen to open
            val intent = PulsateCallToActionActivity.getIntent(origin, guid, expiry, destination, destinationType, inAppEvents)
                .setClass(application, PulsateNotificationClickActivity::class.java)
            // Assignment replaces any flags the call-to-action intent carried.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            intent.putExtra(PulsateConstants.PULSATE_ACTIVITY_NAME, activityName)

            // Extras are not part of a PendingIntent's identity, so separate notifications need
            // separate request codes. FLAG_IMMUTABLE keeps the sender from changing the extras.
            return PendingIntent.getActivity(
                application,
                requestCode,
                intent,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            )
        }
    }
}
