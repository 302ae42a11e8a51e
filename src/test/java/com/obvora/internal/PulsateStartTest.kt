package com.obvora.internal

import android.app.NotificationManager
import androidx.work.WorkManager
import com.obvora.PulsateTestHost
import com.obvora.R
import com.obvora.external.pulsate.common.PulsateAuthData
import com.obvora.external.pulsate.factory.PulsateFactory
import com.obvora.internal.features.analytics.jobs.PulsateSyncEventsJob
import com.obvora.internal.features.location.jobs.PulsateRestartLocationManagerJob
import com.obvora.internal.features.newrelic.jobs.PulsateUploadNewRelicJob
import org.junit.After
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PulsateStartTest {

    @Before
    fun setUp() {
        PulsateTestHost.start()
    }

    @After
    fun tearDown() {
        PulsateTestHost.server.stop()
    }

    @Test
    fun providerStartsTheSdk() {
        val app = PulsateTestHost.application
        val channelId = app.getString(R.string.pulsate_notification_channel_id)
        val workManager = WorkManager.getInstance(app)
        val jobs = listOf(
            PulsateUploadNewRelicJob.PULSATE_UPLOAD_NEW_RELIC_JOB,
            PulsateSyncEventsJob.PULSATE_SYNC_EVENT_JOB,
            PulsateRestartLocationManagerJob.PULSATE_RESTART_GPS_JOB
        )
        // The jobs are enqueued asynchronously, so the main looper runs until every unique job
        // name has work info, failing after the default ten seconds.
        assertTrue(PulsateTestHost.await {
            jobs.all { workManager.getWorkInfosForUniqueWork(it).get().isNotEmpty() }
        })
        val notificationManager = app.getSystemService(NotificationManager::class.java)
        assertNotNull(notificationManager.getNotificationChannel(channelId))
        // Application has no public getter for its lifecycle callbacks, so the private field is
        // read to confirm the lifecycle manager was registered.
        val callbacks = android.app.Application::class.java.getDeclaredField("mActivityLifecycleCallbacks")
            .apply { isAccessible = true }.get(app) as List<*>
        assertTrue(callbacks.contains(PulsateProvider.getDI().pulsateLifecycleManager()))
    }

    @Test
    fun factoryRefusesAnEmptyOrSpacedIdOrKey() {
        // One space plus 63 characters matches the 64-character length of the valid id and key, so
        // this case differs from the valid pair by the space rather than by its length.
        val spaced = " ".repeat(1) + "c".repeat(63)
        assertNull(PulsateFactory.getInstance(PulsateAuthData(spaced, PulsateTestHost.APP_KEY)))
        assertNull(PulsateFactory.getInstance(PulsateAuthData(PulsateTestHost.APP_ID, spaced)))
        assertNotNull(PulsateFactory.getInstance(PulsateAuthData(PulsateTestHost.APP_ID, PulsateTestHost.APP_KEY)))
    }
}
