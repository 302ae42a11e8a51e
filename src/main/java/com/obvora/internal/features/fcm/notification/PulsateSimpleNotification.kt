/*
 * Describes a plain campaign push. Gson fills the private fields from short JSON keys, and the
 * PulsateNotification overrides expose them. The talk-related overrides return fixed values: not a
 * talk, a simple push, no reply and no reply target. The click and dismiss PendingIntents are both
 * tied to mCampaignGuid from the base class, and the click one also carries the destination fields
 * parsed here.
 */
package com.obvora.internal.features.fcm.notification

import android.app.PendingIntent
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.obvora.internal.common.PulsateConstants
import com.obvora.internal.features.fcm.helper.PulsateNotificationClickActivity
import com.obvora.internal.features.fcm.receiver.PulsateNotificationDismissReceiver
import com.obvora.internal.util.PulsateDeviceUtils

internal class PulsateSimpleNotification : PulsateNotification() {
    //Object properties
    @SerializedName("d")
    @Expose
    private val mDestination = ""

    @SerializedName("dt")
    @Expose
    private val mDestinationType = ""

    /**
     * The app name is only a default for when the key is missing. If the payload sends an empty
     * title, getTitle still falls back to the app name.
     */
    @SerializedName("title")
    @Expose
    private val mTitle = PulsateDeviceUtils.getAppName()

    @SerializedName("subtitle")
    @Expose
    private val mSubTitle = ""

    @SerializedName("at")
    @Expose
    private val mAttachmentType = ""

    @SerializedName("au")
    @Expose
    private val mAttachmentUrl = ""

    override fun isTalk(): Boolean = false

    override fun isSimplePush(): Boolean = true

    override fun getAllowReply(): String = "false"

    override fun getReplyTarget(): String = ""

    // ===== Display ===== //
    override fun getTitle(): String = if (mTitle.isEmpty()) {
            PulsateDeviceUtils.getAppName()
        } else {
            mTitle
        }

    override fun getSubTitle(): String = mSubTitle

    override fun getLargeIconUrl(): String = ""

    override fun getAttachmentType(): String = mAttachmentType

    override fun getAttachmentUrl(): String = mAttachmentUrl

    override fun getPendingIntent(): PendingIntent {
            // Simple pushes carry no in-app events, so an empty list is passed.
            val inAppEvents: MutableList<String> = ArrayList()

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
     * The "campaign" tag tells the receiver which kind of notification was dismissed. The !!
     * throws NullPointerException if mCampaignGuid is null.
     */
    override fun getDismissPendingIntent(): PendingIntent = PulsateNotificationDismissReceiver.getPendingIntent(
            mApplication,
            mCampaignGuid!!,
            "campaign"
        )
}
