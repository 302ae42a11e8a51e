/*
 * Posts eight fixed sample notifications, four with big-text layout and four with big-picture
 * layout, so their rendering can be compared side by side on a device. Each private method builds
 * its own strings, an activity PendingIntent around an empty Intent and a NotificationCompat
 * builder on the SDK's channel. It then posts under tag "PULSATE" with an id hashed from its own
 * method name, so calling again replaces the same eight entries instead of adding more. The only
 * shared state is the application fetched at construction, and the methods may run in any order.
 */
package com.obvora.internal.features.fcm.notification

import android.app.Application
import android.app.PendingIntent
import android.content.Intent
import android.graphics.BitmapFactory
import android.text.Html

import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat

import com.obvora.R
import com.obvora.internal.PulsateProvider

internal class PulsateDebugNotification {

    /**
     * Fetched once at construction from PulsateProvider's DI graph; every builder, resource lookup
     * and manager below uses it as the Context.
     */
    private val mApplication: Application = PulsateProvider.getDI().application()

    /**
     * Each sample has a distinct tag-and-id pair, so all eight stay in the shade together. On
     * Android 13 and later none appear unless the app holds the notification permission.
     */
    fun showNotifications() {
        showBigTextNotification1()
        showBigTextNotification2()
        showBigTextNotification3()
        showBigTextNotification4()
        showBigPictureNotification1()
        showBigPictureNotification2()
        showBigPictureNotification3()
        showBigPictureNotification4()
    }

    /**
     * Baseline sample: title, subtitle and message are distinct strings, so it is visible which
     * field lands where in the collapsed and expanded views.
     */
    private fun showBigTextNotification1() {
        val title = "Big Text Notification 1 Title"
        val subTitle = "Big Text Notification 1 Subtitle"
        val message = "Big Text Notification 1 Message"

        val smallIcon = R.drawable.ic_notification
        // Decoded again in every method, so each sample allocates its own Bitmap.
        val largeIcon = BitmapFactory.decodeResource(mApplication.resources, R.drawable.ic_notification_large)
        // The request code is the method name's hash, which keeps each sample's PendingIntent
        // separate. FLAG_CANCEL_CURRENT discards the one left by an earlier run of the same
        // method. An explicit mutability flag is required when targeting Android 12 or later.
        val pendingIntent = PendingIntent.getActivity(
            mApplication,
            "showBigTextNotification1".hashCode(),
            Intent(),
            PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_IMMUTABLE)

        // The expanded view uses these values: setBigContentTitle overrides the content title, and
        // the summary text stands in for the sub text.
        val bigText = NotificationCompat
            .BigTextStyle()
            .setBigContentTitle(title)
            .setSummaryText(subTitle)
            .bigText(message)

        // The vibration pattern starts with a delay, so longArrayOf(1000, 1000) waits 1000 ms and
        // then vibrates 1000 ms. On Android 8 and later, vibration and priority come from the
        // channel settings instead of these builder calls.
        val mBuilder = NotificationCompat
            .Builder(mApplication, mApplication.getString(R.string.pulsate_notification_channel_id))
            .setContentIntent(pendingIntent)
            .setSmallIcon(smallIcon)
            .setLargeIcon(largeIcon)
            .setContentTitle(title)
            .setSubText(subTitle)
            .setContentText(message)
            .setAutoCancel(true)
            .setVibrate(longArrayOf(1000, 1000))
            .setPriority(NotificationCompat.PRIORITY_HIGH)
            .setStyle(bigText)

        val mNotificationManager = NotificationManagerCompat.from(mApplication)
        // The id is the same hash used as the PendingIntent request code above.
        mNotificationManager.notify("PULSATE", "showBigTextNotification1".hashCode(), mBuilder.build())
    }

    /**
     * Tests whether a newline embedded in the title renders as a second line in either view.
     */
    private fun showBigTextNotification2() {
        val title = "Title \n Subtitle 1"
        val subTitle = "Subtitle 2"
        val message = "Big Text Notification 2 Message"

        val smallIcon = R.drawable.ic_notification
        val largeIcon = BitmapFactory.decodeResource(mApplication.resources, R.drawable.ic_notification_large)
        val pendingIntent = PendingIntent.getActivity(
            mApplication,
            "showBigTextNotification2".hashCode(),
            Intent(),
            PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_IMMUTABLE)

        val bigText = NotificationCompat
            .BigTextStyle()
            .setBigContentTitle(title)
            .setSummaryText(subTitle)
            .bigText(message)

        val mBuilder = NotificationCompat
            .Builder(mApplication, mApplication.getString(R.string.pulsate_notification_channel_id))
            .setContentIntent(pendingIntent)
            .setSmallIcon(smallIcon)
            .setLargeIcon(largeIcon)
            .setContentTitle(title)
            .setSubText(subTitle)
            .setContentText(message)
            .setAutoCancel(true)
            .setVibrate(longArrayOf(1000, 1000))
            .setPriority(NotificationCompat.PRIORITY_HIGH)
            .setStyle(bigText)

        val mNotificationManager = NotificationManagerCompat.from(mApplication)
        mNotificationManager.notify("PULSATE", "showBigTextNotification2".hashCode(), mBuilder.build())
    }

    /**
     * Tests joining title and subtitle into one coloured HTML title instead of using the sub text
     * and summary slots.
     */
    private fun showBigTextNotification3() {
        val title = "Big Text Notification 3 This is a longer Title"
        val subTitle = "Big Text Notification 3 This is a very very very longer Subtitle"
        val message = "Big Text Notification 3 Message"

        // The colour is concatenated as the decimal form of the ARGB int, which is negative for
        // opaque colours; opaque black, for example, would be -16777216.
        val colorHtmlTitle = title + " - " + ("<font color='" +
                ContextCompat.getColor(mApplication, R.color.pulsate_thread_card_admin_bubble_date_color) +
                "'>" + subTitle + "</font>")

        val smallIcon = R.drawable.ic_notification
        val largeIcon = BitmapFactory.decodeResource(mApplication.resources, R.drawable.ic_notification_large)
        val pendingIntent = PendingIntent.getActivity(
            mApplication,
            "showBigTextNotification3".hashCode(),
            Intent(),
            PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_IMMUTABLE)

        // No summary text is set and the builder sets no sub text, so the subtitle appears only
        // inside the title.
        val bigText = NotificationCompat
            .BigTextStyle()
            .setBigContentTitle(Html.fromHtml(colorHtmlTitle))
            .bigText(message)

        val mBuilder = NotificationCompat
            .Builder(mApplication, mApplication.getString(R.string.pulsate_notification_channel_id))
            .setContentIntent(pendingIntent)
            .setSmallIcon(smallIcon)
            .setLargeIcon(largeIcon)
            .setContentTitle(Html.fromHtml(colorHtmlTitle))
            .setContentText(message)
            .setColor(ContextCompat.getColor(mApplication, R.color.colorPrimary))
            .setAutoCancel(true)
            .setVibrate(longArrayOf(1000, 1000))
            .setPriority(NotificationCompat.PRIORITY_HIGH)
            .setStyle(bigText)

        val mNotificationManager = NotificationManagerCompat.from(mApplication)
        mNotificationManager.notify("PULSATE", "showBigTextNotification3".hashCode(), mBuilder.build())
    }

    /**
     * Uses the setter names as the displayed strings, so the screen shows which call produced each
     * piece of text.
     */
    private fun showBigTextNotification4() {
        val smallIcon = R.drawable.ic_notification
        val largeIcon = BitmapFactory.decodeResource(mApplication.resources, R.drawable.ic_notification_large)
        val pendingIntent = PendingIntent.getActivity(
            mApplication,
            "showBigTextNotification4".hashCode(),
            Intent(),
            PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_IMMUTABLE)

        // The second setStyle replaces the first, so "bigText1" never shows; only "bigText2" and
        // "setSummaryText" reach the expanded view.
        val mBuilder = NotificationCompat
            .Builder(mApplication, mApplication.getString(R.string.pulsate_notification_channel_id))
            .setContentIntent(pendingIntent)
            .setSmallIcon(smallIcon)
            .setLargeIcon(largeIcon)
            .setContentTitle("setContentTitle")
            .setSubText("setSubText")
            .setContentText("setContentText")
            .setAutoCancel(true)
            .setVibrate(longArrayOf(1000, 1000))
            .setPriority(NotificationCompat.PRIORITY_HIGH)
            .setColor(ContextCompat.getColor(mApplication, R.color.colorPrimary))
            .setStyle(NotificationCompat.BigTextStyle().bigText("bigText1"))
            .setStyle(NotificationCompat.BigTextStyle().bigText("bigText2").setSummaryText("setSummaryText"))

        val mNotificationManager = NotificationManagerCompat.from(mApplication)
        mNotificationManager.notify("PULSATE", "showBigTextNotification4".hashCode(), mBuilder.build())
    }

    /**
     * Baseline big-picture sample: the same large-icon bitmap is reused as the collapsed large
     * icon, the big picture and the expanded large icon.
     */
    private fun showBigPictureNotification1() {
        val title = "Title"
        val subTitle = "Subtitle"
        val message = "Big Pic Notification 1 Message"

        val smallIcon = R.drawable.ic_notification
        val largeIcon = BitmapFactory.decodeResource(mApplication.resources, R.drawable.ic_notification_large)
        val pendingIntent = PendingIntent.getActivity(
            mApplication,
            "showBigPictureNotification1".hashCode(),
            Intent(),
            PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_IMMUTABLE)

        // In the expanded view the summary text, here the message, takes the place of the content
        // text.
        val bigPictureStyle = NotificationCompat
            .BigPictureStyle()
            .setBigContentTitle(title)
            .setSummaryText(message)
            .bigPicture(largeIcon)
            .bigLargeIcon(largeIcon)

        val mBuilder = NotificationCompat
            .Builder(mApplication, mApplication.getString(R.string.pulsate_notification_channel_id))
            .setContentIntent(pendingIntent)
            .setSmallIcon(smallIcon)
            .setLargeIcon(largeIcon)
            .setContentTitle(title)
            .setSubText(subTitle)
            .setContentText(message)
            .setAutoCancel(true)
            .setVibrate(longArrayOf(1000, 1000))
            .setPriority(NotificationCompat.PRIORITY_HIGH)
            .setStyle(bigPictureStyle)

        val mNotificationManager = NotificationManagerCompat.from(mApplication)
        mNotificationManager.notify("PULSATE", "showBigPictureNotification1".hashCode(), mBuilder.build())
    }

    /**
     * Big-picture counterpart of the newline-in-title test.
     */
    private fun showBigPictureNotification2() {
        val title = "Title \n Subtitle"
        val subTitle = "Subtitle"
        val message = "Big Pic Notification 2 Message"

        val smallIcon = R.drawable.ic_notification
        val largeIcon = BitmapFactory.decodeResource(mApplication.resources, R.drawable.ic_notification_large)
        val pendingIntent = PendingIntent.getActivity(
            mApplication,
            "showBigPictureNotification2".hashCode(),
            Intent(),
            PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_IMMUTABLE)

        val bigPictureStyle = NotificationCompat
            .BigPictureStyle()
            .setBigContentTitle(title)
            .setSummaryText(message)
            .bigPicture(largeIcon)
            .bigLargeIcon(largeIcon)

        val mBuilder = NotificationCompat
            .Builder(mApplication, mApplication.getString(R.string.pulsate_notification_channel_id))
            .setContentIntent(pendingIntent)
            .setSmallIcon(smallIcon)
            .setLargeIcon(largeIcon)
            .setContentTitle(title)
            .setSubText(subTitle)
            .setContentText(message)
            .setAutoCancel(true)
            .setVibrate(longArrayOf(1000, 1000))
            .setPriority(NotificationCompat.PRIORITY_HIGH)
            .setStyle(bigPictureStyle)

        val mNotificationManager = NotificationManagerCompat.from(mApplication)
        mNotificationManager.notify("PULSATE", "showBigPictureNotification2".hashCode(), mBuilder.build())
    }

    /**
     * Big-picture counterpart of the coloured HTML title, using a different colour resource.
     */
    private fun showBigPictureNotification3() {
        val title = "Title"
        val subTitle = "Subtitle"
        val message = "Big Pic Notification 3 Message"

        val colorHtmlTitle = title + " - " + ("<font color='" +
                ContextCompat.getColor(mApplication, R.color.pulsate_thread_message_hint_color) +
                "'>" + subTitle + "</font>")

        val smallIcon = R.drawable.ic_notification
        val largeIcon = BitmapFactory.decodeResource(mApplication.resources, R.drawable.ic_notification_large)
        val pendingIntent = PendingIntent.getActivity(
            mApplication,
            "showBigPictureNotification3".hashCode(),
            Intent(),
            PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_IMMUTABLE)

        val bigPictureStyle = NotificationCompat
            .BigPictureStyle()
            .setBigContentTitle(Html.fromHtml(colorHtmlTitle))
            .setSummaryText(message)
            .bigPicture(largeIcon)
            .bigLargeIcon(largeIcon)

        val mBuilder = NotificationCompat
            .Builder(mApplication, mApplication.getString(R.string.pulsate_notification_channel_id))
            .setContentIntent(pendingIntent)
            .setSmallIcon(smallIcon)
            .setLargeIcon(largeIcon)
            .setContentTitle(Html.fromHtml(colorHtmlTitle))
            .setContentText(message)
            .setAutoCancel(true)
            .setVibrate(longArrayOf(1000, 1000))
            .setPriority(NotificationCompat.PRIORITY_HIGH)
            .setStyle(bigPictureStyle)

        val mNotificationManager = NotificationManagerCompat.from(mApplication)
        mNotificationManager.notify("PULSATE", "showBigPictureNotification3".hashCode(), mBuilder.build())
    }

    /**
     * Big-picture counterpart of the setter-name sample; here setStyle is called only once.
     */
    private fun showBigPictureNotification4() {
        val smallIcon = R.drawable.ic_notification
        val largeIcon = BitmapFactory.decodeResource(mApplication.resources, R.drawable.ic_notification_large)
        val pendingIntent = PendingIntent.getActivity(
            mApplication,
            "showBigPictureNotification4".hashCode(),
            Intent(),
            PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_IMMUTABLE)

        val bigPictureStyle = NotificationCompat
            .BigPictureStyle()
            .setBigContentTitle("setBigContentTitle")
            .setSummaryText("setSummaryText")
            .bigPicture(largeIcon)
            .bigLargeIcon(largeIcon)

        val mBuilder = NotificationCompat
            .Builder(mApplication, mApplication.getString(R.string.pulsate_notification_channel_id))
            .setContentIntent(pendingIntent)
            .setSmallIcon(smallIcon)
            .setLargeIcon(largeIcon)
            .setContentTitle("setContentTitle")
            .setSubText("setSubText")
            .setContentText("setContentText")
            .setAutoCancel(true)
            .setVibrate(longArrayOf(1000, 1000))
            .setPriority(NotificationCompat.PRIORITY_HIGH)
            .setStyle(bigPictureStyle)

        val mNotificationManager = NotificationManagerCompat.from(mApplication)
        mNotificationManager.notify("PULSATE", "showBigPictureNotification4".hashCode(), mBuilder.build())
    }
}
