package com.obvora.internal.features.debug.ui

import android.app.PendingIntent
import android.content.Intent
import android.os.Build
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.obvora.databinding.PulsateTestModeActivityBinding
import com.obvora.internal.PulsateProvider

/**
 * Test mode screen, opened from the test mode notification (PulsateDebugUtils.showNotification).
 * Its nav host (pulsate_test_mode_nav_graph) starts [PulsateTestModeFragment].
 */
class PulsateTestModeActivity : AppCompatActivity() {

    private lateinit var mBinding: PulsateTestModeActivityBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = PulsateTestModeActivityBinding.inflate(layoutInflater)
        setContentView(mBinding.root)
    }

    companion object {
        /**
         * The notification's content intent. The notification is posted from the Application
         * context, so the activity opens in a new task; request code 0 and FLAG_UPDATE_CURRENT
         * keep one PendingIntent for every test mode notification.
         */
        fun createPendingIntent(): PendingIntent {
            // This is the application context, not an activity, so FLAG_ACTIVITY_NEW_TASK is
            // needed to start the activity from it.
            val context = PulsateProvider.getDI().application()
            val intent = Intent(context, PulsateTestModeActivity::class.java)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            // From Android 12 (S), a PendingIntent must state its mutability. FLAG_IMMUTABLE fits
            // because nothing fills in this intent later.
            return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
            } else {
                PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT)
            }
        }
    }
}
