package com.obvora.internal.features.feed

import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.fragment.NavHostFragment
import com.obvora.R
import com.obvora.databinding.ActivityInboxBinding
import com.obvora.internal.PulsateProvider
import com.obvora.internal.common.PulsateConstants

/**
 * Hosts the inbox navigation graph (feed, card front, card back, thread). The extras name the
 * screen to open on top of the feed; the selected item travels in the activity-scoped
 * [PulsateInboxViewModel].
 */
internal class PulsateInboxActivity : AppCompatActivity() {

    private lateinit var mBinding: ActivityInboxBinding
    private val mInboxViewModel: PulsateInboxViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = ActivityInboxBinding.inflate(layoutInflater)
        setContentView(mBinding.root)

        // A null destination means there is nothing to open.
        mInboxViewModel.navigationDestinationLiveData.observe(this) { destination ->
            if (destination == null) return@observe
            // The layout must hold a NavHostFragment under this id, or the cast throws.
            val navHostFragment =
                supportFragmentManager.findFragmentById(R.id.pulsate_nav_host_fragment) as NavHostFragment
            navHostFragment.navController.navigate(destination)
        }

        // LiveData hands its latest value to each new observer. A recreated activity therefore
        // shows the last alert again unless the value was reset to null.
        mInboxViewModel.alertMessageLiveData.observe(this) { alertMessage ->
            if (alertMessage == null) return@observe
            AlertDialog.Builder(this)
                .setMessage(alertMessage)
                .setPositiveButton(android.R.string.ok, null)
                .show()
        }

        // The view model handles a launch bundle only once, so a recreated activity does not
        // navigate again.
        mInboxViewModel.loadFragment(intent.extras)
    }

    companion object {
        /**
         * @param activityName "CardFrontActivity", "CardBackActivity", "ThreadActivity" or "" for
         * the feed alone
         * @param guid the card's campaign guid or the talk's guid
         * @param expiry expiry in epoch seconds, "0" for none
         */
        @JvmStatic
        fun createIntent(
            activityName: String?,
            guid: String?,
            expiry: String?,
            origin: PulsateConstants.CTAOrigin?
        ): Intent {
            // Built on the application from the DI graph, whatever context the caller has.
            val intent = Intent(PulsateProvider.getDI().application(), PulsateInboxActivity::class.java)
            // Started from the application context, so it needs its own task.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            intent.putExtra(PulsateConstants.PULSATE_ACTIVITY_NAME, activityName)
            intent.putExtra(PulsateConstants.PULSATE_GUID, guid)
            intent.putExtra(PulsateConstants.PULSATE_EXPIRY, expiry)
            // The enum goes in as a Serializable, which the click activities read back with
            // getSerializableExtra.
            intent.putExtra(PulsateConstants.PULSATE_CTA_ORIGIN, origin)
            return intent
        }
    }
}
