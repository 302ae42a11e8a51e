package com.obvora.internal.features.fcm.notification

import android.app.PendingIntent
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.obvora.internal.common.PulsateConstants
import com.obvora.internal.features.fcm.helper.PulsateNotificationClickActivity
import com.obvora.internal.features.fcm.receiver.PulsateNotificationDismissReceiver

/**
 * Conversation push: replies are allowed with "talk" as target, the sender avatar is the large
 * icon, and both intents are keyed by the talk guid.
 */
class PulsateTalkNotification : PulsateNotification() {
    //Object properties
    @SerializedName("aa")
    @Expose
    private val mSenderAvatar = ""

    @SerializedName("an")
    @Expose
    private val mSenderName = ""

    /**
     * Shares the "at" key with the simple attachment type; here it is read as the sender title.
     */
    @SerializedName("at")
    @Expose
    private val mSenderTitle = ""

    override val isTalk: Boolean
        get() = true

    override val isSimplePush: Boolean
        get() = false

    override val allowReply: String
        get() = "true"

    override val replyTarget: String
        get() = "talk"

    override val title: String
        get() {
            // Nulls can only appear if Gson writes null from the payload. Name "Ann" with title
            // "Support" gives "Ann Support"; an empty title still leaves a trailing space.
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

    override val subTitle: String
        get() = ""

    override val largeIconUrl: String
        get() = mSenderAvatar

    override val attachmentType: String
        get() = ""

    override val attachmentUrl: String
        get() = ""

    override val pendingIntent: PendingIntent
        get() {
            val inAppEvents: MutableList<String> = ArrayList()

            // Expiry "0" and empty destination strings are passed because a talk click always
            // opens the thread screen rather than a campaign destination.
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
     * Throws if the talk guid is null.
     */
    override val dismissPendingIntent: PendingIntent
        get() = PulsateNotificationDismissReceiver.getPendingIntent(
            mApplication,
            mTalkGuid!!,
            "talk"
        )
}
