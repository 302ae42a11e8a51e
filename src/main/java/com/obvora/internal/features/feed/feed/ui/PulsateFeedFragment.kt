package com.obvora.internal.features.feed.feed.ui

import android.content.Context
import android.graphics.PorterDuff
import android.os.Bundle
import android.os.Parcelable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AlphaAnimation
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.material.snackbar.Snackbar
import com.obvora.R
import com.obvora.databinding.ActivityInboxFragmentBinding
import com.obvora.internal.PulsateProvider
import com.obvora.internal.common.PulsateNetworkState
import com.obvora.internal.data.model.PulsateCardImpression
import com.obvora.internal.data.model.feed.cards.PulsateFeed
import com.obvora.internal.data.model.feed.cards.PulsateFeedItemTalk
import com.obvora.internal.features.feed.PulsateInboxManager
import com.obvora.internal.features.feed.PulsateInboxViewModel
import com.obvora.internal.features.feed.feed.model.PulsateFeedClickEvent
import com.obvora.internal.pulsate.PulsateManager
import com.obvora.internal.view.PulsateOnSingleClickListener
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import java.util.ArrayList
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Feed screen of the inbox. Every view access goes through _mBinding, which only exists between
 * onCreateView and onDestroyView, so each entry point checks it before touching views.
 */
internal class PulsateFeedFragment : Fragment(), SwipeRefreshLayout.OnRefreshListener {
    internal var _mBinding: ActivityInboxFragmentBinding? = null

    private val mInboxViewModel: PulsateInboxViewModel by activityViewModels()
    internal val mFeedViewModel: PulsateFeedViewModel by activityViewModels()

    // Adapters and helpers
    internal var mAdapter: PulsateFeedRecyclerAdapter? = null

    // Recycler state things
    private val KEY_RECYCLER_STATE = "recycler_state"
    private var mListState: Parcelable? = null
    private var mIsRecyclerViewVisible = false
    private var mInternetSnackbar: Snackbar? = null

    // Public data for class
    var mIsThreadButtonEnabled = true

    // Used to save the scroll position when recycler item view is destroyed and recreated
    companion object {
        /**
         * Held in the companion object, so the saved scroll state outlives this fragment instance
         * and is shared by every instance; the view is rebuilt on each navigation back to the feed
         * and still lands at the previous position.
         */
        private var mBundleRecyclerViewState: Bundle? = null
    }

    // Cached local variables
    private var mPulsateManager: PulsateManager? = null
    private var mPulsateInboxManager: PulsateInboxManager? = null
    private val mCompositeDisposable = CompositeDisposable()
    private var mNetworkStateJob: Job? = null

    // Setup fragment
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Initialize the cached local variables
        mPulsateManager = PulsateProvider.getDI().pulsateManager() // Pulsate
        mPulsateInboxManager = PulsateProvider.getDI().inboxManager() // Inbox
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflate the layout
        _mBinding = ActivityInboxFragmentBinding.inflate(inflater, container, false)

        // Setup the view with events and adapters
        setupViews()
        setupViewListeners()
        setColors()

        // Configure the adapter and attach to the recycler view
        setupRecyclerView()

        // Return the binding root view
        return (_mBinding as ActivityInboxFragmentBinding).root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Observe when the is refreshing state has been changed
        mFeedViewModel.isRefreshingLiveData.observe(viewLifecycleOwner) { isRefreshing ->
            handleIsRefreshingState(isRefreshing)
        }

        // Listen for view model state changes
        mFeedViewModel.inboxStateLiveData.observe(viewLifecycleOwner) { state ->
            handleConnectionErrorState(state!!.mPulsateNetworkState)
            handleInboxState(state.mCurrentPage, state.mFeed)
        }

        // Observe navigation state changes
        mFeedViewModel.navigationDestinationLiveData.observe(viewLifecycleOwner) { destination ->
            // Check if the inbox item and navigation destination have been set
            if (destination?.first == null || destination.second == null) {
                return@observe
            }

            // Update the shared view model items
            mInboxViewModel.setSelectedInboxItem(destination.first)
            mInboxViewModel.setNavigationDestination(destination.second)
        }
    }

    override fun onResume() {
        super.onResume()

        // Monitor if the network condition has changed
        mNetworkStateJob = lifecycleScope.launch(Dispatchers.IO) {
            PulsateProvider.getDI()
                .networkConnectionMonitor()
                .networkState
                .collect(FeedNetworkStateCollector(this@PulsateFeedFragment))
        }

        // Listen for feed item click events
        mAdapter?.onClickEvents?.subscribe(object : Observer<PulsateFeedClickEvent> {
            override fun onSubscribe(d: Disposable) {
                mCompositeDisposable.add(d)
            }

            override fun onNext(pulsateInboxClickEvent: PulsateFeedClickEvent) {
                mFeedViewModel.handlePulsateInboxClickEvent(pulsateInboxClickEvent)
            }

            override fun onError(e: Throwable) {
                PulsateProvider.getDI().pulsateNewRelicManager().caughtException(e)
            }

            override fun onComplete() { /* UNIMPLEMENTED */
            }
        })

        // Listen for card impression events
        mAdapter?.cardImpressionEvents?.subscribe(object : Observer<PulsateCardImpression> {
            override fun onSubscribe(d: Disposable) {
                mCompositeDisposable.add(d)
            }

            override fun onNext(pulsateCardImpression: PulsateCardImpression) {
                // Relies on onCreate having set the inbox manager; impressions only arrive after
                // onResume, which always follows onCreate.
                mPulsateInboxManager!!.addCardImpression(pulsateCardImpression)
            }

            override fun onError(e: Throwable) {
                PulsateProvider.getDI().pulsateNewRelicManager().caughtException(e)
            }

            override fun onComplete() { /* UNIMPLEMENTED */
            }
        })
    }

    /**
     * Disposing here also cancels any pending hideNewCardsMessage timer, so the new cards banner
     * can stay shown after the screen returns.
     */
    override fun onPause() {
        super.onPause()

        // Clear disposables
        mCompositeDisposable.clear()
        mNetworkStateJob?.cancel()
        mNetworkStateJob = null

        // Hide any progress bars / loaders
        _mBinding?.also { mBinding ->
            mBinding.activityInboxContent?.also { mBindingInbox ->
                mBindingInbox.aicProgressBar!!.visibility = View.GONE
                mBindingInbox.aicSwipeRefreshLayout!!.isRefreshing = false
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Release resources
        mCompositeDisposable.clear()
        // The adapter is cleared and dropped with the view; setupRecyclerView creates a fresh one
        // the next time onCreateView runs.
        mAdapter?.also { adapter ->
            adapter.clear()
            mAdapter = null
        }
        _mBinding = null
    }

    // *****************

    // Setup fragment information
    private fun setupViews() {
        _mBinding?.also { mBinding ->
            // configure the back button accessibility to auto focus
            ViewCompat.setAccessibilityDelegate(mBinding.toolbarBackButton!!, ToolbarBackAccessibilityDelegate(mBinding))

            // Set the default visibility for the buttons
            mBinding.createThreadButton!!.setVisibility(View.VISIBLE)

            // Hide the right button by default if there is no click listener
            if (mPulsateManager!!.pulsateFeedManager.mOnRightButtonClickListener == null) {
                mBinding.toolbarRightButton!!.setVisibility(View.GONE)
            }

            // Set default value from the inbox manager
            setNewThreadButtonEnabled(PulsateInboxManager.mIsNewThreadButtonEnabled)

            // Observe when the pulsate settings have changed
            mInboxViewModel.pulsateSettingsLiveData.observe(viewLifecycleOwner) { pulsateSettingsDBO ->
                if (pulsateSettingsDBO == null) return@observe

                // Update if the new thread button is enabled or not
                mIsThreadButtonEnabled = pulsateSettingsDBO.isNewThreadBtnEnabled
                setNewThreadButtonEnabled(mIsThreadButtonEnabled)
            }

            // Configure the inner view elements
            mBinding.activityInboxContent?.also { mBindingInbox ->
                // Setup the progress layout components
                mBindingInbox.aicSwipeRefreshLayout!!.setOnRefreshListener(this)
                mBindingInbox.aicSwipeRefreshLayout!!.setColorSchemeResources(
                    android.R.color.black,
                    android.R.color.background_dark,
                    android.R.color.white,
                    android.R.color.black
                )

                // Setup the new card feature
                mBindingInbox.aicNewCardView!!.visibility = View.INVISIBLE

                // Hide empty layout by default
                mBindingInbox.activityInboxEmpty!!.aieLayout!!.visibility = View.GONE

                // Show progress bar since initially we don't have any data
                mBindingInbox.aicProgressBar!!.visibility = View.VISIBLE
            }
        }
    }

    // Setup fragment view listeners
    private fun setupViewListeners() {
        _mBinding?.also { mBinding ->
            mBinding.createThreadButton!!.setOnClickListener(object : PulsateOnSingleClickListener() {
                override fun onSingleClick(v: View?, action: String?) {
                    // Create a mock empty thread to open new thread view
                    val newThread = PulsateFeedItemTalk.createEmptySelf()
                    // "-1" marks a thread that does not exist yet, and the thread screen receives
                    // it through the selected inbox item.
                    newThread.guid = "-1"

                    // Change fragments
                    mInboxViewModel.setSelectedInboxItem(newThread)
                    mInboxViewModel.setNavigationDestination(R.id.action_pulsateFeedFragment_to_pulsateThreadFragment)
                }
            })

            // Setup the back button to trigger the back user event
            mBinding.toolbarBackButton!!.setOnClickListener(object : PulsateOnSingleClickListener() {
                override fun onSingleClick(v: View?, action: String?) {
                    activity?.onBackPressedDispatcher?.onBackPressed()
                }
            })

            // Setup the right button to trigger the callback
            // NOTE: This button is hidden by default if there is no click listener
            mBinding.toolbarRightButton!!.setOnClickListener(mPulsateManager!!.pulsateFeedManager.mOnRightButtonClickListener)

            // Configure the inner view elements
            mBinding.activityInboxContent?.also { mBindingInbox ->
                // Setup the new card animation relative to the top of the view
                mBindingInbox.aicNewCardView!!.post {
                    mBindingInbox.aicNewCardView!!.visibility = View.VISIBLE
                    mBindingInbox.aicNewCardView!!.translationY =
                        -(
                                mBindingInbox.aicNewCardView!!.height + mBindingInbox.aicNewCardView!!.top
                                ).toFloat()
                }

                // Trigger via click to load new cards and reset the view
                mBindingInbox.aicNewCardView!!.setOnClickListener(object : PulsateOnSingleClickListener() {
                    override fun onSingleClick(v: View?, action: String?) {
                        // Trigger a refresh of the contents
                        onRefresh()

                        // Reset new cards view to hidden
                        hideNewCardsMessage(1)

                        // Post scroll to top of view
                        mBindingInbox.aicRecyclerView!!.post { mBindingInbox.aicRecyclerView!!.scrollToPosition(0) }
                    }
                })
            }
        }
    }

    // Setup the recycler view with the adapter
    private fun setupRecyclerView() {
        // Check if activity is detached
        if (_mBinding == null || activity == null) {
            return
        }

        // Configure the inner view elements
        _mBinding?.activityInboxContent?.also { mBindingInbox ->
            // Configure the basic recycler view components
            mBindingInbox.aicRecyclerView!!.setHasFixedSize(false)

            //Hide recyclerView first, until it's ready to display (visible)
            mBindingInbox.aicRecyclerView!!.setVisibility(View.INVISIBLE)

            // Set the layout manager for the recycler view
            val mLayoutManager = LinearLayoutManager(activity)
            mLayoutManager.initialPrefetchItemCount = 4
            mBindingInbox.aicRecyclerView!!.setLayoutManager(mLayoutManager)

            // Create the adapter and set it to the recycler view
            mAdapter = PulsateFeedRecyclerAdapter(
                PulsateProvider.getDI().application(),
                requireActivity()
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            )

            // Set the adapter in the recycler view
            mBindingInbox.aicRecyclerView!!.setAdapter(mAdapter)

            // Setup the left and right swipe helper callback
            val callback: ItemTouchHelper.Callback = PulsateFeedTouchHelperCallback()
            val touchHelper = ItemTouchHelper(callback)
            touchHelper.attachToRecyclerView(mBindingInbox.aicRecyclerView)

            // Setup the scroll listener to detect when the user is scrolling
            mBindingInbox.aicRecyclerView!!.clearOnScrollListeners()
            mBindingInbox.aicRecyclerView!!.addOnScrollListener(FeedRecyclerScrollListener(this))
        }
    }

    private fun setColors() {
        // Check if activity is detached
        if (_mBinding == null || activity == null) {
            return
        }

        _mBinding?.also { mBinding ->
            // Set the toolbar colors for the drawables
            val mMode = PorterDuff.Mode.SRC_ATOP

            var color = ContextCompat.getColor(requireActivity(), R.color.pulsate_back_button_color)
            // The drawable is tinted in place and set back on the view; this assumes the layout
            // gives both buttons an image, since a missing one throws.
            var drawable = mBinding.toolbarBackButton!!.drawable!!
            drawable.setColorFilter(color, mMode)
            mBinding.toolbarBackButton!!.setImageDrawable(drawable)

            color = ContextCompat.getColor(requireActivity(), R.color.pulsate_feed_pencil_color)
            drawable = mBinding.createThreadButton!!.drawable!!
            drawable.setColorFilter(color, mMode)
            mBinding.createThreadButton!!.setImageDrawable(drawable)
        }
    }

    // *****************

    // When the data is currently being refreshed, hide the recycler view
    private fun handleIsRefreshingState(isRefreshing: Boolean) {
        // Any non-finished state, including a binding that no longer exists, goes to
        // hideRecyclerView, which itself returns early without a binding.
        if (_mBinding != null && !isRefreshing) {
            // Show the recycle view since loading has been completed
            val mBinding = _mBinding!!
            mBinding.createThreadButton!!.setVisibility(View.VISIBLE)
            // Brings the create thread button back to its resting position at the end of loading.
            mBinding.createThreadButton!!.animate().setDuration(666).translationY(0f)

            _mBinding?.activityInboxContent?.also { mBindingInbox ->
                mBindingInbox.aicSwipeRefreshLayout!!.isRefreshing = false
                mBindingInbox.aicProgressBar!!.visibility = View.GONE
                mBindingInbox.aicRecyclerView!!.setVisibility(View.VISIBLE)
            }
            showRecyclerView()
        } else {
            hideRecyclerView()
        }
    }

    private fun handleConnectionErrorState(connectionErrorEvent: PulsateNetworkState?) {
        // A null network state means there is no error to show, so any snackbar that is showing is
        // dismissed.
        if (connectionErrorEvent == null) {
            if (mInternetSnackbar != null) {
                mInternetSnackbar!!.dismiss()
                mInternetSnackbar = null
            }
        } else {
            onPulsateConnectionErrorStateEvent(connectionErrorEvent)
        }
    }

    private fun handleInboxState(
        page: Int,
        feed: PulsateFeed?
    ) {
        // Check if we are currently viewing the content
        if (_mBinding == null) {
            return
        }

        // Check if we are currently toggled to the content view
        val mBindingInbox = _mBinding?.activityInboxContent ?: return

        // Check if we have data to load
        if (feed != null && !feed.feedItems
                .isEmpty()) {
            // Data has been found, so hide empty layout
            mAdapter!!.setFeedData(feed.feedItems)
            mBindingInbox.activityInboxEmpty!!.aieLayout!!.visibility = View.INVISIBLE
        } else if (page == 1) { // NOTE: On refresh we want to reset the data using Page #1
            // No data has been found, so show empty layout

            // <editor-fold desc="Reset feed adapter information">
            mAdapter!!.setFeedData(ArrayList())

            // </editor-fold>
            mBindingInbox.activityInboxEmpty!!.aieLayout!!.visibility = View.VISIBLE
        }
    }

    // *****************

    // --------------------------
    // region Show / Hide recycleView
    private fun showRecyclerView() {
        // Check if we should fade the content in
        if (mIsRecyclerViewVisible) {
            return
        }
        mIsRecyclerViewVisible = true

        // Check if we are currently viewing the content
        if (_mBinding == null) {
            return
        }

        // Check if we are currently toggled to the content view
        val mBindingInbox = _mBinding?.activityInboxContent ?: return

        // Quickly in a delay, fade content in for RecyclerView
        mBindingInbox.aicRecyclerView!!.postDelayed({
            if (_mBinding == null) {
                return@postDelayed
            }

            // Restore the scroll position from onSaveInstanceState
            if (mBundleRecyclerViewState != null) {
                mListState = mBundleRecyclerViewState!!.getParcelable(KEY_RECYCLER_STATE)
                if (mBindingInbox.aicRecyclerView!!.layoutManager != null) mBindingInbox.aicRecyclerView!!.layoutManager!!.onRestoreInstanceState(
                    mListState
                )
            }
            val animation = AlphaAnimation(0f, 1f)
            animation.setDuration(300)
            // fillAfter keeps the final alpha once the animation ends; without it the fade-out
            // would snap back to fully visible.
            animation.fillAfter = true
            mBindingInbox.aicRecyclerView!!.startAnimation(animation)
        }, 50)
    }

    private fun hideRecyclerView() {
        // Check if we should fade the content out
        if (!mIsRecyclerViewVisible) {
            return
        }
        mIsRecyclerViewVisible = false

        // Check if we are currently viewing the content
        if (_mBinding == null) {
            return
        }

        // Check if we are currently toggled to the content view
        val mBindingInbox = _mBinding?.activityInboxContent ?: return

        // Quickly in a delay, fade content out for RecyclerView
        mBindingInbox.aicRecyclerView!!.postDelayed({
            if (_mBinding == null) {
                return@postDelayed
            }

            // Save the saved scroll position via onSaveInstanceState
            mBundleRecyclerViewState = Bundle()
            if (mBindingInbox.aicRecyclerView!!.layoutManager != null) mListState =
                mBindingInbox.aicRecyclerView!!.layoutManager!!.onSaveInstanceState()
            mBundleRecyclerViewState!!.putParcelable(KEY_RECYCLER_STATE, mListState)
            val animation = AlphaAnimation(1f, 0f)
            animation.setDuration(300)
            animation.fillAfter = true
            mBindingInbox.aicRecyclerView!!.startAnimation(animation)
        }, 50)
    }

    // endregion
    // --------------------------

    // Triggered by the swipe-to-refresh gesture and the new cards message
    override fun onRefresh() {
        // Call to the view model to refresh the feed
        mFeedViewModel.refreshFeed()
    }

    // Triggers an update in the feed by guid and its type
    fun update(guid: String, isTalk: Boolean) {
        // Check if activity should perform update actions
        if (_mBinding == null || activity == null) {
            return
        }

        // Run the following code on the UI thread
        requireActivity().runOnUiThread(
            Runnable {
                if (activity == null) {
                    // This means that the activity is no longer attached. There is no need to continue;
                    return@Runnable
                }

                if (isTalk) { // Talk Item
                    // Update the in-memory feed
                    mFeedViewModel.updateFeedItem(guid, guid, "talk", false)
                } else { // Campaign Item
                    // Update the in-memory feed
                    mFeedViewModel.updateFeedItem(guid, guid, "campaign", false)
                }

                // Slide down the new cards message if it was hidden
                _mBinding?.activityInboxContent
                    ?.also { mBindingInbox ->
                        // Animate the new cards message if it was hidden
                        mBindingInbox.aicNewCardView!!.visibility = View.VISIBLE
                        mBindingInbox.aicNewCardView!!
                            .animate()
                            .translationY(0f)
                            .setDuration(350)
                    }

                // Hide the new cards message after 6 seconds of being visible
                hideNewCardsMessage(6)
            }
        )
    }

    fun setNewThreadButtonEnabled(enabled: Boolean) {
        if (_mBinding == null || activity == null) {
            return  // Prevent the UI from rendering since the view is detached
        }

        requireActivity().runOnUiThread(
            Runnable {
                if (_mBinding == null) {
                    return@Runnable
                }

                val mBinding = _mBinding!!
                mBinding.createThreadButton!!.setButtonEnabled(enabled)
                // With the button disabled, the empty state text and image are cleared so they
                // cannot point the user to an action that no longer exists.
                if (!enabled) {
                    _mBinding?.activityInboxContent?.activityInboxEmpty?.also { mBindingInboxEmpty ->
                        // Empty the no items text
                        mBindingInboxEmpty.aieTextEmptyFeed2!!.text = ""
                        mBindingInboxEmpty.aieTextEmptyFeed3!!.text = ""
                        mBindingInboxEmpty.aieTextEmptyFeed4!!.text = ""
                        mBindingInboxEmpty.aieTextEmptyFeed5!!.text = ""

                        // Empty the image that is needed to be hidden
                        mBindingInboxEmpty.aieImageEmptyFeed!!.setBackgroundResource(0)
                        mBindingInboxEmpty.aieImageEmptyFeed!!.setImageResource(0)
                        mBindingInboxEmpty.aieImageEmptyFeed!!
                            .setImageDrawable(null)
                    }
                }
            }
        )
    }

    private fun hideNewCardsMessage(timeInSeconds: Int) {
        Observable.timer(timeInSeconds.toLong(), TimeUnit.SECONDS, AndroidSchedulers.mainThread())
            .subscribe(object : Observer<Long> {
                override fun onSubscribe(d: Disposable) {
                    mCompositeDisposable.add(d)
                }

                override fun onNext(aLong: Long) { /* UNIMPLEMENTED */
                }

                override fun onError(e: Throwable) { /* UNIMPLEMENTED */
                }

                override fun onComplete() {
                    // The timer may finish after the view is gone; with no binding there is
                    // nothing to animate.
                    _mBinding ?: return

                    // Slide up the new cards message
                    _mBinding?.activityInboxContent
                        ?.also { mBindingInbox ->
                            // Animate the new cards message if it was hidden
                            mBindingInbox.aicNewCardView!!
                                .animate()
                                .translationY(
                                    -(
                                            mBindingInbox.aicNewCardView!!.height + mBindingInbox.aicNewCardView!!.top
                                            ).toFloat()
                                )
                                .setDuration(350)
                        }
                }
            })
    }

    /**
     * The snackbar is hidden when the event is null, when the network is connected, when the
     * message is 0, or when there is no view. Otherwise a new indefinite snackbar is created and
     * shown.
     */
    internal fun onPulsateConnectionErrorStateEvent(event: PulsateNetworkState?) {
        // Check event null then dismiss then return
        if (event == null) {
            hideSnackbar()
            return
        }

        // Check if network is alive (true) then dismiss then return
        if (event.connected) {
            hideSnackbar()
            return
        }

        // Check if message is 0 (ignore) then dismiss then return
        if (event.message == 0) {
            hideSnackbar()
            return
        }

        // Check if we are currently viewing the content
        val mBinding = _mBinding ?: run {
            hideSnackbar()
            return
        }

        // create (create always overrides existing)
        mInternetSnackbar = Snackbar.make(
            mBinding.coordinatorLayout,
            event.message,
            Snackbar.LENGTH_INDEFINITE
        )
        val snackbarLayout = mInternetSnackbar?.view

        // register on click listener to dismiss Internet snack bar
        snackbarLayout?.setOnClickListener(object : PulsateOnSingleClickListener() {
            override fun onSingleClick(v: View?, action: String?) {
                // hide
                mInternetSnackbar?.dismiss()
            }
        })
        // Colours need a context; without one the snackbar is still shown with its default
        // colours.
        if (context != null) {
            // setup colors if context is valid
            snackbarLayout?.setBackgroundColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.pulsate_no_internet_background_color
                )
            )
            val snackbarText = snackbarLayout?.findViewById<TextView>(R.id.snackbar_text)
            snackbarText?.setTextColor(
                ContextCompat.getColor(requireContext(), R.color.pulsate_no_internet_text_color)
            )
            snackbarText?.setGravity(Gravity.CENTER)
        }

        // show
        mInternetSnackbar?.show()
    }

    private fun hideSnackbar() {
        mInternetSnackbar?.dismiss()
        mInternetSnackbar = null
    }
}
