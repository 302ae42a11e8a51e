package com.obvora.internal.features.fcm.notification

import android.app.PendingIntent
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.obvora.internal.common.PulsateConstants
import com.obvora.internal.features.fcm.helper.PulsateNotificationClickActivity
import com.obvora.internal.features.fcm.receiver.PulsateNotificationDismissReceiver
import com.obvora.internal.util.PulsateDeviceUtils

/**
 * Plain campaign push: no reply, no large icon, and the click and dismiss intents are keyed by the
 * campaign guid.
 */
class PulsateSimpleNotification : PulsateNotification() {
    //Object properties
    @SerializedName("d")
    @Expose
    private val mDestination = ""

    @SerializedName("dt")
    @Expose
    private val mDestinationType = ""

    /**
     * The app name is only a default; if the payload carries an empty title, the getter below
     * falls back to it again.
     */
    @SerializedName("title")
    @Expose
    private val mTitle = PulsateDeviceUtils.appName

    @SerializedName("subtitle")
    @Expose
    private val mSubTitle = ""

    /**
     * Shares the "at" key with the talk sender title, so the same field means different things by
     * notification type.
     */
    @SerializedName("at")
    @Expose
    private val mAttachmentType = ""

    @SerializedName("au")
    @Expose
    private val mAttachmentUrl = ""

    override val isTalk: Boolean
        get() = false

    override val isSimplePush: Boolean
        get() = true

    override val allowReply: String
        get() = "false"

    override val replyTarget: String
        get() = ""

    // ===== Display ===== //
    override val title: String
        get() = if (mTitle.isEmpty()) {
            PulsateDeviceUtils.appName
        } else {
            mTitle
        }

    override val subTitle: String
        get() = mSubTitle

    override val largeIconUrl: String
        get() = ""

    override val attachmentType: String
        get() = mAttachmentType

    override val attachmentUrl: String
        get() = mAttachmentUrl

    override val pendingIntent: PendingIntent
        get() {
            // Simple pushes never carry in-app events, so an empty list is passed to keep the
            // click signature uniform.
            val inAppEvents: MutableList<String> = ArrayList()

            // The empty target means no screen is named here, unlike talk, which names
            // "ThreadActivity". The request code is the guid hash, so two campaigns with the same
            // guid replace each other's intent.
            return PulsateNotificationClickActivity.getPendingIntent(
                mApplication,
                "",
                PulsateConstants.CTAOrigin.NOTIFICATION_SIMPLE,
                mCampaignGuid,
                mExpiry,
                mDestination,
                mDestinationType,
                inAppEvents,
                mCampaignGuid.hashCode()
            )
        }

    /**
     * Throws if the campaign guid is null, so the payload must carry it before a dismiss intent is
     * built.
     */
    override val dismissPendingIntent: PendingIntent
        get() = PulsateNotificationDismissReceiver.getPendingIntent(
            mApplication,
            mCampaignGuid!!,
            "campaign"
        )
}
