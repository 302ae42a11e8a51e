/*
 * Builds the geofence debug screen: it inflates the layout, installs the shared log action menu,
 * fills a two-page pager with swiping turned off, and sends FAB clicks to the view model. While
 * resumed, it follows the view model's map-visibility stream. True shows the FAB and hides the log
 * actions, and false does the reverse, so the two sets of controls never show together. The
 * subscription exists only from onResume to onPause.
 */
package com.obvora.internal.features.debug.ui.location.geofence

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.google.android.material.tabs.TabLayoutMediator
import com.obvora.internal.features.debug.ui.location.LOG_ACTIONS_GROUP
import com.obvora.internal.features.debug.ui.location.setupLogActionsMenu
import com.obvora.databinding.DebugGeofenceActivityBinding
import com.obvora.internal.features.debug.ui.location.geofence.logs.PulsateDebugGeofenceLogListFragment
import com.obvora.internal.features.debug.ui.location.geofence.map.PulsateDebugMapFragment
import io.reactivex.rxjava3.disposables.CompositeDisposable

/**
 * Debug screen with two tabs: the geofence map (with its slide-up list behind the FAB) and the
 * geofence event logs. The toolbar's search, share and delete actions feed the log tab through
 * the shared [PulsateDebugGeofenceViewModel].
 */
class PulsateDebugGeofenceActivity : AppCompatActivity() {

    /**
     * Lazily created on first access in onCreate and kept across configuration changes. The
     * activity and its tabs share this one instance.
     */
    private val mViewModel: PulsateDebugGeofenceViewModel by viewModels()

    private lateinit var mBinding: DebugGeofenceActivityBinding

    private val mCompositeDisposable = CompositeDisposable()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = DebugGeofenceActivityBinding.inflate(layoutInflater)
        setContentView(mBinding.root)

        mBinding.toolbar.title = "Geofences"
        setupLogActionsMenu(mBinding.toolbar, mViewModel)

        // Position 0 is the map and every other position is the log list; the count of 2 allows
        // only those two pages.
        mBinding.viewPager.adapter = object : FragmentStateAdapter(this) {
            override fun getItemCount(): Int = 2

            override fun createFragment(position: Int): Fragment = when (position) {
                0 -> PulsateDebugMapFragment.newInstance()
                else -> PulsateDebugGeofenceLogListFragment.newInstance()
            }
        }
        // Horizontal drags belong to the map, so the tabs switch pages.
        mBinding.viewPager.isUserInputEnabled = false
        TabLayoutMediator(mBinding.tabLayout, mBinding.viewPager) { tab, position ->
            tab.text = if (position == 0) "Map" else "Logs"
        }.attach()

        // The click only emits on the view model's PublishSubject, which keeps no value. A click
        // made while nothing subscribes to getOnFabClickSubject is lost.
        mBinding.allFab.setOnClickListener { mViewModel.onFabClick() }
    }

    override fun onResume() {
        super.onResume()
        // The map-visibility subject starts at true, so on the first resume the FAB shows and the
        // log actions stay hidden until a tab reports false.
        mCompositeDisposable.add(mViewModel.getMapVisibilitySubject().subscribe { isMapVisible ->
            mBinding.allFab.visibility = if (isMapVisible) View.VISIBLE else View.GONE
            mBinding.toolbar.menu.setGroupVisible(LOG_ACTIONS_GROUP, !isMapVisible)
        })
    }

    override fun onPause() {
        super.onPause()
        // Disposes the visibility subscription but keeps the container, so onResume can add a
        // fresh one.
        mCompositeDisposable.clear()
    }

    companion object {
        /**
         * Started from the Application context (PulsateDebugManager.showMap), so it opens a new
         * task.
         */
        fun createIntent(context: Context): Intent {
            return Intent(context, PulsateDebugGeofenceActivity::class.java)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
    }
}
