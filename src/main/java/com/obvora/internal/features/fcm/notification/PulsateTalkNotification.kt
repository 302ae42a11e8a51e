/*
 * Describes a conversation (talk) push that allows replies, with "talk" as the reply target. Its
 * title comes from the sender name and sender title, and the sender avatar is its large icon. It
 * has no subtitle or attachment. Both PendingIntents are tied to mTalkGuid rather than a campaign
 * GUID.
 */
package com.obvora.internal.features.fcm.notification

import android.app.PendingIntent
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.obvora.internal.common.PulsateConstants
import com.obvora.internal.features.fcm.helper.PulsateNotificationClickActivity
import com.obvora.internal.features.fcm.receiver.PulsateNotificationDismissReceiver

internal class PulsateTalkNotification : PulsateNotification() {
    //Object properties
    @SerializedName("aa")
    @Expose
    private val mSenderAvatar = ""

    @SerializedName("an")
    @Expose
    private val mSenderName = ""

    @SerializedName("at")
    @Expose
    private val mSenderTitle = ""

    override fun isTalk(): Boolean = true

    override fun isSimplePush(): Boolean = false

    override fun getAllowReply(): String = "true"

    override fun getReplyTarget(): String = "talk"

    override fun getTitle(): String {
            // The fields are declared non-null, but Gson sets them by reflection and can store
            // null. Each missing part is therefore dropped. With name N and title T the result is
            // "N T". With only the title present it is "T".
            return if (mSenderName == null && mSenderTitle == null) {
                ""
            } else if (mSenderName == null) {
                mSenderTitle
            } else if (mSenderTitle == null) {
                mSenderName
            } else {
                "$mSenderName $mSenderTitle"
            }
    }

    override fun getSubTitle(): String = ""

    override fun getLargeIconUrl(): String = mSenderAvatar

    override fun getAttachmentType(): String = ""

    override fun getAttachmentUrl(): String = ""

    override fun getPendingIntent(): PendingIntent {
            // Talk notifications carry no in-app events.
            val inAppEvents: MutableList<String> = ArrayList()

            // The click opens "ThreadActivity" with expiry "0" and no destination. The talk GUID's
            // hash is the last argument, and a null GUID hashes to 0.
            return PulsateNotificationClickActivity.getPendingIntent(
                mApplication,
                "ThreadActivity",
                PulsateConstants.CTAOrigin.NOTIFICATION,
                mTalkGuid,
                "0",
                "",
                "",
                inAppEvents,
                mTalkGuid.hashCode()
            )
    }

    /**
     * The "talk" tag lets the receiver handle the dismissal as a conversation. The !! throws if
     * mTalkGuid is null.
     */
    override fun getDismissPendingIntent(): PendingIntent = PulsateNotificationDismissReceiver.getPendingIntent(
            mApplication,
            mTalkGuid!!,
            "talk"
        )
}
