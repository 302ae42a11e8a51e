/*
 * Builds the beacon debug screen: it inflates the layout, installs the shared log action menu on
 * the toolbar, and fills a two-page pager whose tab titles come from the mediator. While the
 * activity is resumed, it follows the view model's events-visibility stream and shows or hides the
 * toolbar's log action group to match. The subscription lives only from onResume to onPause, so a
 * paused screen never touches the menu.
 */
package com.obvora.internal.features.debug.ui.location.beacon

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.google.android.material.tabs.TabLayoutMediator
import com.obvora.internal.features.debug.ui.location.LOG_ACTIONS_GROUP
import com.obvora.internal.features.debug.ui.location.setupLogActionsMenu
import com.obvora.databinding.DebugBeaconActivityBinding
import com.obvora.internal.features.debug.ui.location.beacon.logs.PulsateDebugBeaconLogListFragment
import com.obvora.internal.features.debug.ui.location.beacon.map.PulsateDebugBeaconMapFragment
import io.reactivex.rxjava3.disposables.CompositeDisposable

/**
 * Debug screen with two tabs: the monitored beacons (copy, trigger enter/exit) and the beacon
 * event logs. The toolbar's search, share and delete actions feed the log tab through the shared
 * [PulsateDebugBeaconViewModel].
 */
class PulsateDebugBeaconActivity : AppCompatActivity() {

    /**
     * viewModels() creates the model lazily on first access, which is the setupLogActionsMenu call
     * in onCreate, and keeps it across configuration changes.
     */
    private val mViewModel: PulsateDebugBeaconViewModel by viewModels()

    private lateinit var mBinding: DebugBeaconActivityBinding

    /**
     * Holds the visibility subscription between onResume and onPause; clear() disposes it but
     * leaves the container usable for the next onResume.
     */
    private val mCompositeDisposable = CompositeDisposable()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = DebugBeaconActivityBinding.inflate(layoutInflater)
        setContentView(mBinding.root)

        mBinding.toolbar.title = "Beacons"
        setupLogActionsMenu(mBinding.toolbar, mViewModel)

        // The count of 2 limits positions to 0 and 1. Position 0 is the beacon list and every
        // other position falls to the log list.
        mBinding.viewPager.adapter = object : FragmentStateAdapter(this) {
            override fun getItemCount(): Int = 2

            override fun createFragment(position: Int): Fragment = when (position) {
                0 -> PulsateDebugBeaconMapFragment.newInstance()
                else -> PulsateDebugBeaconLogListFragment.newInstance()
            }
        }
        TabLayoutMediator(mBinding.tabLayout, mBinding.viewPager) { tab, position ->
            tab.text = if (position == 0) "Beacons" else "Logs"
        }.attach()
    }

    override fun onResume() {
        super.onResume()
        // The subject is a BehaviorSubject that starts at false, so each subscribe first replays
        // the latest value. After a pause, the menu therefore returns to whatever the current tab
        // last reported.
        mCompositeDisposable.add(mViewModel.getEventsVisibilitySubject().subscribe { isVisible ->
            mBinding.toolbar.menu.setGroupVisible(LOG_ACTIONS_GROUP, isVisible)
        })
    }

    override fun onPause() {
        super.onPause()
        mCompositeDisposable.clear()
    }

    companion object {
        /**
         * Started from the Application context (PulsateDebugManager.showBeacons), so it opens a
         * new task.
         */
        fun createIntent(context: Context): Intent {
            return Intent(context, PulsateDebugBeaconActivity::class.java)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
    }
}
