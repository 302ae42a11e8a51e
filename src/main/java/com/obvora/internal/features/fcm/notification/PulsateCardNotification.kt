/*
 * Describes a card campaign push: Gson fills the five annotated fields from the payload keys, and
 * the PulsateNotification overrides pass them to the shared notification code. A tap goes through
 * a PendingIntent to "CardFrontActivity" carrying the campaign guid and expiry. A dismissal
 * reaches the dismiss receiver tagged "campaign". Reply, talk and simple-push behaviour are
 * switched off, and attachment type and URL pass through as received.
 */
package com.obvora.internal.features.fcm.notification

import android.app.PendingIntent

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.obvora.internal.common.PulsateConstants
import com.obvora.internal.features.fcm.helper.PulsateNotificationClickActivity
import com.obvora.internal.features.fcm.receiver.PulsateNotificationDismissReceiver
import com.obvora.internal.util.PulsateDeviceUtils

internal class PulsateCardNotification : PulsateNotification() {

    @SerializedName("cs")
    @Expose
    private val mCampaignSubject = ""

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

    override fun getDismissPendingIntent(): PendingIntent {
        // Throws NullPointerException if the payload carried no campaign guid.
        return PulsateNotificationDismissReceiver.getPendingIntent(mApplication, mCampaignGuid!!, "campaign")
    }

    override fun getPendingIntent(): PendingIntent {
        // The guid's hash is the request code, so each campaign gets its own PendingIntent; a null
        // guid hashes to 0.
        return PulsateNotificationClickActivity.getPendingIntent(
            mApplication,
            "CardFrontActivity",
            PulsateConstants.CTAOrigin.NOTIFICATION,
            mCampaignGuid,
            mExpiry,
            "",
            "",
            ArrayList(),
            mCampaignGuid.hashCode())
    }

    override fun getTitle(): String {
        // Falls back to the app name when the payload sent an empty title.
        return mTitle.ifEmpty { PulsateDeviceUtils.getAppName() }
    }

    override fun getSubTitle(): String {
        return mSubTitle.ifEmpty { "" }
    }

    override fun isTalk(): Boolean {
        return false
    }

    override fun isSimplePush(): Boolean {
        return false
    }

    override fun getAllowReply(): String {
        return "false"
    }

    override fun getReplyTarget(): String {
        return "card"
    }

    override fun getLargeIconUrl(): String {
        return ""
    }

    override fun getAttachmentType(): String {
        return mAttachmentType
    }

    override fun getAttachmentUrl(): String {
        return mAttachmentUrl
    }
}
