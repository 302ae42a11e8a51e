/*
 * Turns a parsed push payload into a system notification: Gson fills the serialized fields,
 * subclasses supply intents, titles and attachment details, and createAndShow drives the whole
 * flow. That call first asks the inbox manager whether the notification may appear. It then loads
 * the large icon and any attachment image through Glide, builds a big-picture or big-text style
 * and posts a group summary when a group is set. Next it adds payload buttons and an optional
 * inline reply, and posts the notification under the GUID's hash. When push permission is missing
 * nothing is posted, and a bounced event is recorded on a background coroutine instead.
 */
package com.obvora.internal.features.fcm.notification

import android.app.Application
import android.app.PendingIntent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.app.RemoteInput
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.google.gson.Gson
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.google.gson.reflect.TypeToken
import com.obvora.R
import com.obvora.internal.PulsateProvider
import com.obvora.internal.common.PulsateConstants
import com.obvora.internal.features.analytics.stats.PulsateNotificationEventConstants
import com.obvora.internal.features.debug.PulsateDebugLogger
import com.obvora.internal.features.debug.PulsateLogTag
import com.obvora.internal.features.fcm.helper.PulsateNotificationClickButtonActivity
import com.obvora.internal.features.fcm.receiver.PulsateNotificationQuickReplyService
import com.obvora.internal.features.feed.PulsateInboxManager
import com.obvora.internal.features.newrelic.PulsateNewRelicManager
import com.obvora.internal.util.PulsateDeviceUtils
import java.util.concurrent.ExecutionException
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

/**
 * Notification class that parses the FCM payload and builds a [NotificationCompat]
 */
internal abstract class PulsateNotification() {

    /**
     * Short payload keys map onto these fields; the campaign GUID takes precedence over the talk
     * GUID in getNotificationGUID and getNotificationType.
     */
    @SerializedName("cg")
    @Expose
    var mCampaignGuid: String? = ""

    @SerializedName("tg")
    @Expose
    var mTalkGuid: String? = ""

    @SerializedName("message")
    @Expose
    var mMessage: String = ""

    /**
     * Not read here except to pass through to every button's pending intent.
     */
    @SerializedName("ea")
    @Expose
    var mExpiry: String = ""

    /**
     * Empty means ungrouped: createSummaryGroup returns early and no summary is posted.
     */
    @SerializedName("thread-id")
    @Expose
    var mGroup: String = ""

    /**
     * Raw JSON text holding a list of buttons, parsed lazily in addButtonsToNotification rather
     * than by the outer Gson pass.
     */
    @SerializedName("b")
    @Expose
    var mButtons: String = ""

    /**
     * Used as the notification number only when createAndShow receives -1.
     */
    @SerializedName("badge")
    @Expose
    var mBadge: Int = 0

    /**
     * These dependencies are resolved when an instance is constructed, so PulsateProvider must be
     * set up before any payload is deserialized into a subclass.
     */
    val mApplication: Application = PulsateProvider.getDI().application()
    private val mInboxManager: PulsateInboxManager = PulsateProvider.getDI().inboxManager()
    
    private val mNewRelic: PulsateNewRelicManager = PulsateProvider.getDI().pulsateNewRelicManager()
    
    /**
     * SupervisorJob keeps one failed bounce-report coroutine from cancelling others launched on
     * the same scope; work runs on the IO dispatcher.
     */
    private val mScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    
    /**
     * Exceptions from coroutines launched with this handler are reported to New Relic instead of
     * propagating.
     */
    private val mHandler = CoroutineExceptionHandler { coroutineContext, throwable ->
        mNewRelic.caughtException(throwable)
    }
    
    /**
     * Subclass hooks read while building the notification; each is called at least once per
     * createNotification.
     */
    abstract fun getDismissPendingIntent(): PendingIntent

    abstract fun getPendingIntent(): PendingIntent

    abstract fun getTitle(): String

    abstract fun getSubTitle(): String

    abstract fun isTalk(): Boolean

    abstract fun isSimplePush(): Boolean

    /**
     * Compared against the exact string "true"; any other value, including "True", leaves out the
     * reply action.
     */
    abstract fun getAllowReply(): String

    abstract fun getReplyTarget(): String

    abstract fun getLargeIconUrl(): String

    abstract fun getAttachmentType(): String

    abstract fun getAttachmentUrl(): String

    /**
     * Main flow of creating a notification and then displaying it
     */
    fun createAndShow(badge: Int) {
        PulsateDebugLogger.showLog(PulsateDebugLogger.LOG_PULSATE_FCM, PulsateLogTag.PULSATE_FCM, "PulsateNotification - createAndShow")
        // The inbox manager decides from the GUID and the talk and simple-push flags; when it
        // declines, no image is loaded and nothing is posted or recorded.
        if (!mInboxManager.shouldShowNotification(getNotificationGUID(), isTalk(), isSimplePush())) {
            PulsateDebugLogger.showLog(PulsateDebugLogger.LOG_PULSATE_FCM, PulsateLogTag.PULSATE_FCM, "PulsateNotification - createAndShow - !mPulsateInboxManager.shouldShowNotification")
            return
        }
        // Both image loads block this thread until Glide finishes or fails, so this call should
        // run off the main thread.
        val largeIcon = getLargeIcon()
        val attachmentImage = getAttachmentImage()
        createNotification(largeIcon, attachmentImage, badge)
    }

    /**
     * Creates and shows the notification
     */
    private fun createNotification(largeBitmap: Bitmap?, attachmentImage: Bitmap?, badge: Int) {
        var largeBitmap = largeBitmap
        // With an attachment, the attachment also replaces the large icon, so the collapsed view
        // shows it. bigLargeIcon(null) then hides the icon in the expanded view, where the big
        // picture is already shown.
        val style = if (attachmentImage != null) {
            largeBitmap = attachmentImage
            NotificationCompat.BigPictureStyle()
                    .setBigContentTitle(getTitle())
                    .setSummaryText(mMessage)
                    .bigPicture(attachmentImage)
                    .bigLargeIcon(null as Bitmap?)
        } else {
            NotificationCompat.BigTextStyle()
                    .setBigContentTitle(getTitle())
                    .bigText(mMessage)
        }

        // Group Summary
        createSummaryGroup()

        // Default Notification information
        val channelId = mApplication.getString(R.string.pulsate_notification_channel_id)

        val builder = NotificationCompat.Builder(mApplication, channelId)
            .setContentIntent(getPendingIntent())
            .setDeleteIntent(getDismissPendingIntent())
            .setContentTitle(getTitle())
            .setContentText(mMessage)
            .setSmallIcon(R.drawable.ic_notification)
            .setLargeIcon(largeBitmap)
            .setAutoCancel(true)
            .setVibrate(longArrayOf(1000, 1000))
            .setPriority(NotificationCompat.PRIORITY_HIGH)
            .setGroup(mGroup)
            .setStyle(style)
            .setNumber(if (badge != -1) badge else mBadge)

        // Add dynamic buttons based on parsed actions
        addButtonsToNotification(builder)

        // Notification Manager
        val mNotificationManager = NotificationManagerCompat.from(mApplication)

        val isPushEnabled = PulsateDeviceUtils.isPushPermissionGranted()
        if (isPushEnabled) {
            PulsateDebugLogger.showLog(PulsateDebugLogger.LOG_PULSATE_FCM, PulsateLogTag.PULSATE_FCM, "PulsateNotification - createNotification - mNotificationManager.notify - guid: " + getNotificationGUID() + " guid.hashCode: " + getNotificationGUID().hashCode())
            try {
                // The ID is the GUID's hash, so a second payload with the same GUID replaces the
                // earlier notification rather than stacking.
                mNotificationManager.notify(getNotificationGUID().hashCode(), builder.build())
            } catch (e: SecurityException) {
                // Recorded rather than rethrown, so a revoked permission does not crash the
                // caller; the bounce branch below is not taken in this case.
                mNewRelic.caughtException(e)
            }
        }

        // Only when permission is missing, the missed delivery is reported as PUSH_BOUNCED with
        // the same GUID and type that would have identified the notification.
        if(!isPushEnabled) {
            val mUserUseCases = PulsateProvider.getDI().userUseCases()
            mScope.launch(mHandler) {
                mUserUseCases.insertUserAction.invoke(getNotificationGUID(), PulsateNotificationEventConstants.PUSH_BOUNCED, getNotificationType())
            }
        }
    }

    /**
     * Creates a group summary notification when the notification belongs to a group.
     */
    private fun createSummaryGroup() {
        if (mGroup.isEmpty()) {
            return
        }
        // Requires Android N
        if (Build.VERSION.SDK_INT < 24) {
            return
        }
        val channelId = mApplication.getString(R.string.pulsate_notification_channel_id)

        val summaryNotification = NotificationCompat.Builder(mApplication, channelId)
            .setSubText(mGroup)
            .setSmallIcon(R.drawable.ic_notification)
            .setGroup(mGroup)
            .setGroupSummary(true)
            .build()

        val mNotificationManager = NotificationManagerCompat.from(mApplication)

        if (PulsateDeviceUtils.isPushPermissionGranted()) {
            try {
                // Keyed by the group name's hash, so every notification in the same group
                // refreshes one shared summary.
                mNotificationManager.notify(mGroup.hashCode(), summaryNotification)
            } catch (e: SecurityException) {
                mNewRelic.caughtException(e)
            }
        }
    }

    /**
     * Helper method to get a notification guid
     */
    fun getNotificationGUID(): String {
        // Precedence: a non-empty campaign GUID wins; otherwise a non-empty talk GUID; otherwise
        // an empty string. For example, cg "a1" with tg "t9" yields "a1".
        if (mCampaignGuid != null && mCampaignGuid!!.isNotEmpty()) {
            return mCampaignGuid!!
        }
        return if (mTalkGuid != null && mTalkGuid!!.isNotEmpty()) {
            mTalkGuid!!
        } else ""
    }

    /**
     * Follows the same precedence as getNotificationGUID, so the returned type always describes
     * whichever GUID that method picked.
     */
    fun getNotificationType(): String {
        if (mCampaignGuid != null && mCampaignGuid!!.isNotEmpty()) {
            return "campaign"
        }
        return if (mTalkGuid != null && mTalkGuid!!.isNotEmpty()) {
            "talk"
        } else ""
    }

    /**
     * Helper method to retrieve the large icon
     */
    private fun getLargeIcon(): Bitmap? {
        var largeBitmap: Bitmap? = null

        PulsateDebugLogger.showLog(PulsateDebugLogger.LOG_PULSATE_FCM, PulsateLogTag.PULSATE_FCM, "PulsateNotification - getLargeIcon() - url: " + getLargeIconUrl())

        if (getLargeIconUrl().length > 0) {
            // The image is cropped to a circle before being returned; submit().get() waits for the
            // result on the calling thread.
            val largeIconTarget = Glide.with(mApplication)
                    .asBitmap()
                    .load(getLargeIconUrl())
                    .apply(RequestOptions.circleCropTransform())
                    .submit()
            try {
                largeBitmap = largeIconTarget.get()
            } catch (e: ExecutionException) {
                mNewRelic.caughtException(e)
                PulsateDebugLogger.showLog(PulsateDebugLogger.LOG_PULSATE_FCM, PulsateLogTag.PULSATE_FCM, "PulsateNotification - getLargeIcon() - exception - " + e.message)
            } catch (e: InterruptedException) {
                mNewRelic.caughtException(e)
                PulsateDebugLogger.showLog(PulsateDebugLogger.LOG_PULSATE_FCM, PulsateLogTag.PULSATE_FCM, "PulsateNotification - getLargeIcon() - exception - " + e.message)
            }
        }
        // Covers an empty URL and a failed load alike, so the caller always gets the bundled
        // fallback icon instead of null.
        if (largeBitmap == null) {
            largeBitmap = BitmapFactory.decodeResource(mApplication.resources, R.drawable.ic_notification_large)
        }
        return largeBitmap
    }

    /**
     * Helper method to retrieve an attachment image *if* its a valid image
     */
    private fun getAttachmentImage(): Bitmap? {
        var attachmentImage: Bitmap? = null

        PulsateDebugLogger.showLog(PulsateDebugLogger.LOG_PULSATE_FCM, PulsateLogTag.PULSATE_FCM, "PulsateNotification - getAttachmentImage() - url: " + getAttachmentUrl() + " type: " + getAttachmentType())

        // The type check is exact and case-sensitive: "JPG", "gif" or an empty type skip loading,
        // and the notification falls back to big-text style.
        if (getAttachmentType() == "jpeg" || getAttachmentType() == "jpg" || getAttachmentType() == "png") {
            val attachmentTarget = Glide.with(mApplication)
                    .asBitmap()
                    .load(getAttachmentUrl())
                    .apply(RequestOptions.overrideOf(600, 300))
                    .submit()

            try {
                attachmentImage = attachmentTarget.get()
            } catch (e: ExecutionException) {
                mNewRelic.caughtException(e)
                PulsateDebugLogger.showLog(PulsateDebugLogger.LOG_PULSATE_FCM, PulsateLogTag.PULSATE_FCM, "PulsateNotification - getAttachmentImage() - exception - " + e.message)
            } catch (e: InterruptedException) {
                mNewRelic.caughtException(e)
                PulsateDebugLogger.showLog(PulsateDebugLogger.LOG_PULSATE_FCM, PulsateLogTag.PULSATE_FCM, "PulsateNotification - getAttachmentImage() - exception - " + e.message)
            }

        }
        // Null on an unsupported type or a failed load; the caller treats null as "no attachment".
        return attachmentImage
    }

    private fun addButtonsToNotification(mBuilder: NotificationCompat.Builder) {

        if (mButtons.isNotEmpty()) {
            val listType = object : TypeToken<ArrayList<PulsateNotificationButton>>() {

            }.type

            // Each parsed button becomes one action whose pending intent carries the GUID, expiry
            // and the button's destination, order and in-app events.
            val buttonsList = Gson().fromJson<ArrayList<PulsateNotificationButton>>(mButtons, listType)

            if (buttonsList != null && !buttonsList.isEmpty()) {
                for (button in buttonsList) {
                    val pendingIntent = PulsateNotificationClickButtonActivity.getPendingIntent(
                        mApplication,
                        PulsateConstants.CTAOrigin.NOTIFICATION_BUTTON,
                        getNotificationGUID(),
                        button.label,
                        mExpiry,
                        button.destination,
                        button.destinationType,
                        button.orderNumber,
                        button.inAppEvents
                    )

                    mBuilder.addAction(
                        NotificationCompat.Action(0, changeLabelToEmoji(button.label), pendingIntent)
                    )
                }
            }
        }

        if (getAllowReply() == "true") {

            val replyLabel = mApplication.getString(R.string.pulsate_reply_button_label)

            // The typed reply is stored under "key_text_reply", which the quick-reply service must
            // read with the same key.
            val remoteInput = RemoteInput.Builder("key_text_reply")
                    .setLabel(replyLabel)
                    .build()

            // The intent carries the notification GUID and the reply target so the service knows
            // what is being answered.
            val pendingBtnIntent = PulsateNotificationQuickReplyService.getPendingIntent(mApplication, getNotificationGUID(), getReplyTarget())

            val replyAction = NotificationCompat.Action.Builder(0, "Reply", pendingBtnIntent)
                    .addRemoteInput(remoteInput)
                    .build()

            mBuilder.addAction(replyAction)
        }
    }

    private fun changeLabelToEmoji(label: String): String {
        // Five fixed label keys are mapped to fixed escaped character strings; any other label,
        // including an unknown key, is shown unchanged.
        if (label == "EmojiLike") {
            return "\uD83D\uDE00"
        } else if (label == "EmojiNeutral") {
            return "\uD83D\uDE10"
        } else if (label == "EmojiDislike") {
            return "\uD83D\uDE1E"
        } else if (label == "EmojiUpvote") {
            return "\uD83D\uDC4D"
        } else if (label == "EmojiDownvote") {
            return "\uD83D\uDC4E"
        } else {
            return label
        }
    }
}
