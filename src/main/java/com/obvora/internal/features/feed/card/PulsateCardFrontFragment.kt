/*
 * Shows the front of one feed card in a single-item RecyclerView and handles its two front
 * buttons. onCreate fetches the data and inbox managers. onCreateView inflates the binding, sets
 * up the back arrow, builds the adapter and tints the arrow. Each onResume observes the
 * activity-scoped view model's selected item and passes cards to the adapter through showCardData.
 * It also subscribes to the adapter's click and impression streams, whose disposables sit in one
 * CompositeDisposable that is cleared on pause, view teardown and destroy. The current card is
 * saved to state as JSON and put back into the view model in onViewCreated.
 */
package com.obvora.internal.features.feed.card

import android.content.Context
import android.graphics.PorterDuff
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button

import androidx.core.content.ContextCompat
import androidx.core.view.AccessibilityDelegateCompat
import androidx.core.view.ViewCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager

import com.obvora.R
import com.obvora.databinding.ActivityCardFrontFragmentBinding
import com.obvora.internal.PulsateProvider
import com.obvora.internal.common.PulsateConstants
import com.obvora.internal.data.PulsateDataManager
import com.obvora.internal.data.model.PulsateCardImpression
import com.obvora.internal.data.model.feed.cards.PulsateFeedItemCard
import com.obvora.internal.data.network.dto.response.feed.card.PulsateFeedItemDTOCard
import com.obvora.internal.features.analytics.stats.PulsateCardEventConstants
import com.obvora.internal.features.feed.PulsateInboxManager
import com.obvora.internal.features.feed.PulsateInboxViewModel
import com.obvora.internal.features.feed.feed.model.PulsateFeedClickEvent
import com.obvora.internal.features.feed.feed.ui.PulsateFeedRecyclerAdapter
import com.obvora.internal.util.PulsateUtils
import com.obvora.internal.view.PulsateOnSingleClickListener

import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

class PulsateCardFrontFragment : Fragment() {

    /**
     * Non-null only from onCreateView until onDestroyView, so each setup method checks it first
     * and returns when it is null.
     */
    private var _mBinding: ActivityCardFrontFragmentBinding? = null
    /**
     * Set only by the selected-item observer and read by onSaveInstanceState, so it stays null
     * until a card has been delivered.
     */
    private var mFeedItemCard: PulsateFeedItemCard? = null
    private val mInboxViewModel: PulsateInboxViewModel by activityViewModels()
    private var mAdapter: PulsateFeedRecyclerAdapter? = null
    private var mPulsateDataManager: PulsateDataManager? = null
    private var mPulsateInboxManager: PulsateInboxManager? = null
    /**
     * Filled in onSubscribe by the adapter stream observers; clear() disposes them but keeps the
     * container usable for the next onResume.
     */
    private val mCompositeDisposable = CompositeDisposable()
    /**
     * SupervisorJob means one failed user-action insert does not cancel later launches on this
     * scope.
     */
    private val mScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    /**
     * Sends exceptions thrown in launched coroutines to the crash-reporting manager.
     */
    private val mHandler = CoroutineExceptionHandler { _, throwable ->
        PulsateProvider.getDI().pulsateNewRelicManager().caughtException(throwable)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The card is stored as its DTO so onViewCreated can parse it back with the DTO class and
        // convert it to the domain model.
        outState.putString(INBOX_ITEM_STATE, PulsateUtils.getGson().toJson(mFeedItemCard?.asDTOModel()))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mPulsateDataManager = PulsateProvider.getDI().dataManager()
        mPulsateInboxManager = PulsateProvider.getDI().inboxManager()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment manager attaches the returned root itself.
        _mBinding = ActivityCardFrontFragmentBinding.inflate(inflater, container, false)

        // All four steps need the binding set on the line above; setupRecyclerView must run before
        // showCardData, which dereferences mAdapter with !!.
        setupViews()
        setupViewListeners()
        setupRecyclerView()
        setColors()

        return _mBinding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The streams belong to the adapter that is dropped below, so their subscriptions go
        // first.
        mCompositeDisposable.clear()
        if (mAdapter != null) {
            // Nulling the adapter lets a recreated view get a new one from setupRecyclerView.
            mAdapter!!.clear()
            mAdapter = null
        }
        _mBinding = null
    }

    private fun setupViews() {
        if (_mBinding == null) return
        val binding = _mBinding!!

        // Announce the back arrow as a button to accessibility services
        ViewCompat.setAccessibilityDelegate(binding.menuBackArrow, object : AccessibilityDelegateCompat() {
            override fun onInitializeAccessibilityNodeInfo(host: View, info: AccessibilityNodeInfoCompat) {
                super.onInitializeAccessibilityNodeInfo(host, info)
                // Reporting the Button class name makes screen readers announce the image as a
                // button.
                info.className = Button::class.java.name
            }
        })
    }

    private fun setupViewListeners() {
        if (_mBinding == null) return
        _mBinding!!.menuBackArrow?.setOnClickListener(object : PulsateOnSingleClickListener() {
            override fun onSingleClick(v: View?, action: String?) {
                if (activity != null) {
                    val activity = this@PulsateCardFrontFragment.activity
                    if (activity != null) {
                        // Going through the dispatcher runs any registered back callbacks, just as
                        // the system back key does.
                        activity.onBackPressedDispatcher.onBackPressed()
                    }
                }
            }
        })
    }

    private fun setupRecyclerView() {
        if (_mBinding == null) return
        val binding = _mBinding!!

        if (activity != null) {
            // Uses the application context and the activity's inflater; no adapter is built while
            // the fragment is detached.
            mAdapter = PulsateFeedRecyclerAdapter(PulsateProvider.getDI().application(), requireActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)
            val mLayoutManager = LinearLayoutManager(activity as Context?)
            binding.activityCardFrontContent.recyclerView.layoutManager = mLayoutManager
            binding.activityCardFrontContent.recyclerView.adapter = mAdapter
        }
    }

    private fun setColors() {
        if (_mBinding == null) return
        val binding = _mBinding!!

        if (activity != null) {
            // SRC_ATOP keeps the drawable's alpha shape and replaces its colours with the tint.
            val mMode = PorterDuff.Mode.SRC_ATOP
            val color = ContextCompat.getColor(requireActivity() as Context, R.color.pulsate_back_button_color)
            val drawable = binding.menuBackArrow.drawable
            drawable.setColorFilter(color, mMode)
            binding.menuBackArrow.setImageDrawable(drawable)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (savedInstanceState != null) {
            // With the key missing, "{}" parses to a DTO with default fields instead of null.
            val feedItemDTO: PulsateFeedItemDTOCard? = PulsateUtils.getGson().fromJson(savedInstanceState.getString(INBOX_ITEM_STATE, "{}"), PulsateFeedItemDTOCard::class.java)
            // On recreation, the restored card goes back into the view model so the observer in
            // onResume shows it again.
            mInboxViewModel.setSelectedInboxItem(feedItemDTO?.asDomainModel())
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        mCompositeDisposable.clear()
    }

    private fun showCardData() {
        if (_mBinding == null) return
        val binding = _mBinding!!

        if (activity == null) return

        // -1 removes the last-interaction value before the adapter binds the card.
        mFeedItemCard?.lastInteractionAt = -1 //Ensure last interaction is removed

        // The adapter exists here because this runs only from the observer set in onResume, after
        // setupRecyclerView.
        mAdapter!!.setSingleItem(mFeedItemCard)

        binding.activityCardFrontContent.recyclerView.visibility = View.VISIBLE
    }

    private fun handlePulsateInboxClickEvent(event: PulsateFeedClickEvent) {
        val feedItemCard = event.mFeedItem
        if (feedItemCard is PulsateFeedItemCard) {
            // Type 3 is front button index 0 and type 4 is index 1. Both branches are the same
            // apart from the index and the event constant, and other types are ignored.
            when (event.mEventType) {
                3 -> {
                    val callToActionAttrs = feedItemCard.getFrontCallToActionAttrs(0)
                    // Keeps only each in-app event's value, or an empty list when the button or
                    // its events are null.
                    val events = callToActionAttrs?.inAppEvents?.map { inAppEvent -> inAppEvent.value }?.toList() ?: ArrayList()

                    var userUseCases = PulsateProvider.getDI().userUseCases()
                    // The user action is recorded on the IO scope without waiting, so the
                    // call-to-action below runs at once and insert failures go to mHandler.
                    mScope.launch(mHandler) {
                        userUseCases.insertUserAction.invoke(feedItemCard.campaignGuid, PulsateCardEventConstants.CARD_FRONT_BUTTON_CLICK_ONE, "campaign")
                    }

                    val pulsateUtils = PulsateProvider.getDI().utils()
                    pulsateUtils.handleCallToAction(PulsateConstants.CTAOrigin.FRONT_OF_CARD, feedItemCard.campaignGuid, "0", callToActionAttrs?.destination, callToActionAttrs?.destinationType, events)

                    // Only a card_back destination changes navigation here; other destinations are
                    // left to handleCallToAction.
                    if ("card_back" == callToActionAttrs?.destinationType) {
                        mInboxViewModel.setNavigationDestination(R.id.action_pulsateCardFrontFragment_to_pulsateCardBackFragment)
                    }
                }

                4 -> {
                    val callToActionAttrs = feedItemCard.getFrontCallToActionAttrs(1)
                    val events = callToActionAttrs?.inAppEvents?.map { inAppEvent -> inAppEvent.value }?.toList() ?: ArrayList()

                    var userUseCases = PulsateProvider.getDI().userUseCases()
                    mScope.launch(mHandler) {
                        userUseCases.insertUserAction.invoke(feedItemCard.campaignGuid, PulsateCardEventConstants.CARD_FRONT_BUTTON_CLICK_TWO, "campaign")
                    }

                    val pulsateUtils = PulsateProvider.getDI().utils()
                    pulsateUtils.handleCallToAction(PulsateConstants.CTAOrigin.FRONT_OF_CARD, feedItemCard.campaignGuid, "0", callToActionAttrs?.destination, callToActionAttrs?.destinationType, events)

                    if ("card_back" == callToActionAttrs?.destinationType) {
                        mInboxViewModel.setNavigationDestination(R.id.action_pulsateCardFrontFragment_to_pulsateCardBackFragment)
                    }
                }

                else -> {}
            }
        }
    }

    override fun onResume() {
        super.onResume()

        // Removing first stops repeated resumes from stacking observers. LiveData delivers its
        // latest value to the new observer, so the card is shown again on each resume.
        mInboxViewModel.selectedFeedItemLiveData.removeObservers(viewLifecycleOwner)
        mInboxViewModel.selectedFeedItemLiveData.observe(
            this.viewLifecycleOwner,
            Observer { pulsateFeedItem ->
                if (pulsateFeedItem == null) return@Observer
                if (pulsateFeedItem is PulsateFeedItemCard) {
                    mFeedItemCard = pulsateFeedItem
                    showCardData()
                }
            })

        // Each resume adds a fresh subscription to the composite, and onPause clears it, so clicks
        // are handled only while resumed.
        mAdapter?.onClickEvents?.subscribe(object : io.reactivex.rxjava3.core.Observer<PulsateFeedClickEvent> {
            override fun onSubscribe(d: Disposable) {
                mCompositeDisposable.add(d)
            }

            override fun onNext(pulsateInboxClickEvent: PulsateFeedClickEvent) {
                handlePulsateInboxClickEvent(pulsateInboxClickEvent)
            }

            override fun onError(e: Throwable) {
                // An error ends this stream; it is reported and is not resubscribed until the next
                // onResume.
                PulsateProvider.getDI().pulsateNewRelicManager().caughtException(e)
            }

            override fun onComplete() {
            }
        })

        mAdapter?.cardImpressionEvents?.subscribe(object : io.reactivex.rxjava3.core.Observer<PulsateCardImpression> {
            override fun onSubscribe(d: Disposable) {
                mCompositeDisposable.add(d)
            }

            override fun onNext(pulsateCardImpression: PulsateCardImpression) {
                // Impressions are forwarded to the inbox manager, which onCreate has already set.
                mPulsateInboxManager!!.addCardImpression(pulsateCardImpression)
            }

            override fun onError(e: Throwable) {
                PulsateProvider.getDI().pulsateNewRelicManager().caughtException(e)
            }

            override fun onComplete() {

            }
        })
    }

    override fun onPause() {
        super.onPause()
        // Stops click and impression handling while paused; onResume subscribes again.
        mCompositeDisposable.clear()
    }

    companion object {
        /**
         * Bundle key under which the card's JSON is saved and restored.
         */
        private const val INBOX_ITEM_STATE = "INBOX_ITEM_STATE"
    }
}
