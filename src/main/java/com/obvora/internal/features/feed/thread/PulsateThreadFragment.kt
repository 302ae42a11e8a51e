/*
 * Shows one talk thread as a scrolling message list with a compose bar, or, when the selected
 * item's guid is "-1", a new-message form with a category spinner and an optional free-text
 * subject. The selected item arrives through the activity-scoped inbox view model and is stored in
 * the thread view model, where it drives message loading. The thread view model's LiveData streams
 * then feed the adapter, the toolbar title and the sending, sent or failed status line. Views
 * exist only between onCreateView and onDestroyView, so the state handlers and async callbacks
 * check _mBinding before touching views. Rx work such as the avatar load and the one-second status
 * timers is held in mCompositeDisposable and cleared in onPause and onDestroyView, while the
 * connectivity flow is collected only from onResume to onPause.
 */
package com.obvora.internal.features.feed.thread

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.accessibility.AccessibilityEvent
import android.view.accessibility.AccessibilityManager
import android.view.inputmethod.InputMethodManager
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.EditText
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.core.util.Pair
import androidx.core.view.AccessibilityDelegateCompat
import androidx.core.view.ViewCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target
import com.google.android.material.snackbar.Snackbar
import com.obvora.R
import com.obvora.databinding.ActivityThreadFragmentBinding
import com.obvora.internal.PulsateProvider
import com.obvora.internal.common.PulsateNetworkState
import com.obvora.internal.data.PulsateDataManager
import com.obvora.internal.data.model.feed.cards.PulsateFeedItem
import com.obvora.internal.data.model.feed.cards.PulsateFeedItemTalk
import com.obvora.internal.data.model.feed.messages.PulsateGetMessage
import com.obvora.internal.data.network.dto.response.feed.card.PulsateFeedItemDTOTalk
import com.obvora.internal.data.room.settings.models.PulsateSettingsDBO
import com.obvora.internal.data.room.user.models.PulsateUserDataDBO
import com.obvora.internal.features.feed.PulsateInboxManager
import com.obvora.internal.features.feed.PulsateInboxViewModel
import com.obvora.internal.features.feed.feed.ui.PulsateFeedRecyclerAdapter
import com.obvora.internal.features.feed.feed.ui.PulsateFeedViewModel
import com.obvora.internal.features.feed.thread.model.PulsateThreadViewModel
import com.obvora.internal.util.PulsateUtils
import com.obvora.internal.view.PulsateOnSingleClickListener

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleObserver
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable

import java.util.concurrent.TimeUnit

import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx3.rxSingle

/**
 * Acts as its own selection listener for the category spinner and its own swipe-to-refresh
 * listener; both are registered on views that setupUI and setupViews configure.
 */
class PulsateThreadFragment : Fragment(), AdapterView.OnItemSelectedListener,
    SwipeRefreshLayout.OnRefreshListener {

    /**
     * Activity-scoped, so it is shared with other fragments of the same activity; used here only
     * in onDestroy to mark the thread's feed card as updated.
     */
    private val mFeedViewModel: PulsateFeedViewModel by activityViewModels()
    /**
     * Activity-scoped source of the selected inbox item; onCreate writes a restored item back into
     * it, so the observer in onViewCreated runs again after recreation.
     */
    private val mInboxViewModel: PulsateInboxViewModel by activityViewModels()
    /**
     * Fragment-scoped; holds mFeedItem, whose guid backs threadGuid, and exposes the loading,
     * sending and thread LiveData observed in onViewCreated.
     */
    internal val mThreadViewModel: PulsateThreadViewModel by viewModels()
    /**
     * Category codes loaded from R.array.categories_values in setupUI. selectedCategory indexes
     * this list and mCategoryStrings together, so both arrays must have the same length and order;
     * the last entry is the free-text case.
     */
    private var mCategoryValues = listOf<String>()
    /**
     * Display labels that match mCategoryValues index for index; they fill the spinner and become
     * the thread subject for every category except the last.
     */
    private var mCategoryStrings = listOf<String>()
    /**
     * Starts true and is set to false only in setupUI for a guid other than "-1". It chooses
     * createThread or sendMessage on send, and decides whether pull-to-refresh asks the view model
     * for messages.
     */
    private var newThread = true
    /**
     * Spinner index written by onItemSelected; stays 0 until the spinner reports a selection.
     */
    private var selectedCategory = 0
    /**
     * Non-null only between onCreateView and onDestroyView; view-dependent code and async
     * callbacks test it before touching any view.
     */
    internal var _mBinding: ActivityThreadFragmentBinding? = null
    /**
     * Throws if read while the view is destroyed, so callers check _mBinding first.
     */
    private val mBinding get() = _mBinding!!
    internal val mBindingThread get() = _mBinding!!.activityThreadContent
    internal val mBindingBottomBar get() = _mBinding!!.activityThreadContent.activityThreadBottomBar
    /**
     * Created in setupRecyclerView and replaced in setupEmptyThread; cleared and dropped in
     * onDestroyView.
     */
    internal var mAdapter: PulsateFeedRecyclerAdapter? = null
    private var mPulsateInboxManager: PulsateInboxManager? = null
    private var mPulsateDataManager: PulsateDataManager? = null
    /**
     * clear() is used here rather than dispose(), so the container stays usable: subscriptions
     * added after onPause or after a new onCreateView are still tracked.
     */
    internal val mCompositeDisposable = CompositeDisposable()
    /**
     * Latest no-internet snackbar; kept so that a later connected event can dismiss it.
     */
    private var mInternetSnackbar: Snackbar? = null
    /**
     * Connectivity collection launched in onResume and cancelled in onPause, so network events are
     * handled only while the fragment is resumed.
     */
    private var mNetworkJob: Job? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Both managers come from the DI container; only the inbox manager is used later, to hide
        // the thread's notification.
        mPulsateInboxManager = PulsateProvider.getDI().inboxManager()
        mPulsateDataManager = PulsateProvider.getDI().dataManager()
        // restore state
        if (activity != null && savedInstanceState != null) {
            val gson = PulsateUtils.getGson()
            // When the key is missing, this falls back to an empty JSON object, which Gson parses
            // into a DTO with default fields.
            val inboxItemTalkJson = savedInstanceState.getString("mInboxItemTalk", "{}")
            // A saved value of "null", written when no item was selected, parses back to null, and
            // the safe call below passes that null on.
            val inboxItemTalk =
                gson.fromJson(inboxItemTalkJson, PulsateFeedItemDTOTalk::class.java)
            // Feeding the restored item back into the shared LiveData triggers the observer in
            // onViewCreated, which reloads messages for it.
            mInboxViewModel.setSelectedInboxItem(inboxItemTalk?.asDomainModel())
        }
    }

    /**
     * Saves the current thread item as DTO JSON under the same key that onCreate reads, so the
     * open thread survives recreation.
     */
    override fun onSaveInstanceState(savedInstanceState: Bundle) {
        super.onSaveInstanceState(savedInstanceState)
        val gson = PulsateUtils.getGson()
        val mFeedItem = mThreadViewModel.mFeedItem
        // Gson writes "null" when mFeedItem is null, and onCreate then restores null.
        savedInstanceState.putString(
            "mInboxItemTalk",
            gson.toJson(mFeedItem?.asDTOModel())
        )
    }

    // Views and ViewListeners
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // inflate
        _mBinding = ActivityThreadFragmentBinding.inflate(inflater, container, false)

        // setup views and listeners
        setupViews()
        // Registers the send, back and text-change listeners; must run after inflation because
        // they reference bound views.
        setupViewListeners()
        // Walks the content tree from parentLayout, so tapping any non-EditText view dismisses the
        // keyboard.
        setupUIListeners(mBindingThread.parentLayout)
        setColors()
        // Runs asynchronously: the avatar stays invisible until both the user and settings loads
        // finish.
        setupUserAvatar()
        // Builds the adapter that the thread-state observer fills; that observer dereferences
        // mAdapter with !!, so this must run before messages arrive.
        setupRecyclerView()
        return mBinding.root
    }

    /**
     * Observers are bound to viewLifecycleOwner, so LiveData removes them when the view is
     * destroyed and they are added again for each new view.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // setup inbox item
        mInboxViewModel.selectedFeedItemLiveData.observe(viewLifecycleOwner, { pulsateFeedItem ->
            if (pulsateFeedItem == null) return@observe
            // Only talk items open a thread; other feed item types are ignored.
            if (pulsateFeedItem !is PulsateFeedItemTalk) return@observe
            // Setting mFeedItem first makes threadGuid return this item's guid for the calls
            // below.
            mThreadViewModel.mFeedItem = pulsateFeedItem

            // dismiss notification
            mPulsateInboxManager!!.hideNotification(threadGuid)
            // load messages
            mThreadViewModel.getMessages(threadGuid, true)
            // Runs after mFeedItem is set because setupUI branches on threadGuid being "-1".
            setupUI()
        })

        // refreshing the thread state
        mThreadViewModel.isRefreshingLiveData.observe(viewLifecycleOwner, { isRefreshing ->
            handleIsRefreshingState(isRefreshing)
        })

        // sending message state
        mThreadViewModel.isSendingLiveData.observe(viewLifecycleOwner, { isSending ->
            handleIsSendingState(isSending)
        })

        // was message sent successfully state
        mThreadViewModel.wasSendSuccessLiveData.observe(viewLifecycleOwner, { messageSendState ->
            handleWasSendSuccessState(messageSendState)
        })

        // was send new message to new thread successful
        mThreadViewModel.wasCreateThreadSuccessLiveData.observe(viewLifecycleOwner, { wasSuccess ->
            when (wasSuccess!!) {
                // A created thread is reloaded through the view model, and the category form is
                // hidden while a sent status shows for one second.
                true -> {
                    mThreadViewModel.refreshMessages(threadGuid, true)
                    sendNewThreadSuccess()
                }
                // On failure the form stays, and the compose field is cleared after one second.
                false -> sendNewThreadFailure()
            }
        })

        // thread state
        mThreadViewModel.threadStateLiveData.observe(viewLifecycleOwner, { pulsateThreadState ->
            if (this._mBinding == null) return@observe
            if (pulsateThreadState == null) return@observe
            if (pulsateThreadState.mGetMessage == null) return@observe
            // An empty message list swaps in a fresh, empty adapter and leaves the title and form
            // as setupUI left them.
            if (pulsateThreadState.mGetMessage.messages.isEmpty()) {
                setupEmptyThread()
            } else {
                // Non-empty data replaces the adapter contents; the subject becomes the toolbar
                // title and is announced to accessibility services.
                mAdapter!!.setMessageData(pulsateThreadState.mGetMessage.messages)
                mBinding.toolbarTitle.text = pulsateThreadState.mGetMessage.subject
                sendAccessibilityMessage(activity, pulsateThreadState.mGetMessage.subject)
                mBinding.toolbarTitle.visibility = View.VISIBLE
                mBindingThread.textViewMidMessage.visibility = View.GONE
                // setupUI reads threadGuid again, so if the view model's item now has a guid other
                // than "-1", the form switches to the existing-thread layout and newThread becomes
                // false.
                setupUI()
            }
        })
    }

    // observe the internet connection state
    override fun onResume() {
        super.onResume()


        // lifecycleScope is not cancelled by onPause, so the job is kept and cancelled explicitly
        // there; each resume starts a fresh collection.
        mNetworkJob = lifecycleScope.launch {
            PulsateProvider.getDI().networkConnectionMonitor().networkState
                .collect { networkState -> onPulsateInternetStateEvent(networkState) }
        }
    }

    override fun onPause() {
        super.onPause()
        // Disposes a pending avatar load and any one-second status timers; a timer disposed here
        // never runs its hide step.
        mCompositeDisposable.clear()
        mNetworkJob?.cancel()
        mNetworkJob = null
        if (this._mBinding != null) {
            mBindingThread.progressBar.visibility = View.GONE
            mBindingThread.swipeRefreshLayout.isRefreshing = false
        }
        // Hides the soft keyboard through the companion helper, which returns early when nothing
        // has focus.
        if (activity != null) hideSoftKeyboard(activity!!)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Subscriptions are cleared before the binding is nulled, and the callbacks also check
        // _mBinding again.
        mCompositeDisposable.clear()
        if (mAdapter != null) {
            mAdapter!!.clear()
            mAdapter = null
        }
        // From here on, mBinding and the mBinding* getters throw until the next onCreateView.
        _mBinding = null
    }

    override fun onDestroy() {
        super.onDestroy()
        // if we looked at this with a valid guid refresh feed to show unread changes
        if (threadGuid.length > 0 && mThreadViewModel.mShouldUpdateFeedItem) {
            // The thread guid is passed as both identifiers together with the type "talk", so the
            // shared feed refreshes this card's unread state.
            mFeedViewModel.updateFeedItem(threadGuid, threadGuid, "talk", true)
        }
    }

    /**
     * Sets the initial hidden state: the title is empty and invisible, and the avatar stays
     * invisible until data arrives.
     */
    private fun setupViews() {
        if (this._mBinding == null) return

        // accessibility
        ViewCompat.setAccessibilityDelegate(
            mBinding.toolbarBackButton,
            object : AccessibilityDelegateCompat() {
                // Puts the back button after the title in accessibility traversal order, so a
                // screen reader reaches the thread title first.
                override fun onInitializeAccessibilityNodeInfo(
                    host: View,
                    info: AccessibilityNodeInfoCompat
                ) {
                    info.setTraversalAfter(mBinding.toolbarTitle)
                    super.onInitializeAccessibilityNodeInfo(host, info)
                }
            })
        // This fragment's onRefresh handles the pull gesture.
        mBindingThread.swipeRefreshLayout.setOnRefreshListener(this)
        mBindingThread.swipeRefreshLayout.setColorSchemeResources(
            android.R.color.black,
            android.R.color.darker_gray,
            android.R.color.white,
            android.R.color.black
        )
        val mLayoutManager = LinearLayoutManager(activity)
        // Takes effect only when this list is nested in another scrolling RecyclerView; it then
        // prefetches ten rows.
        mLayoutManager.initialPrefetchItemCount = 10
        mBindingThread.recyclerView.layoutManager = mLayoutManager
        mBindingBottomBar.userAvatar.visibility = View.INVISIBLE
        mBinding.toolbarTitle.text = ""
        mBinding.toolbarTitle.visibility = View.INVISIBLE
    }

    private fun setupViewListeners() {
        if (this._mBinding == null) return

        mBindingBottomBar.sendBtn.setOnClickListener(object : PulsateOnSingleClickListener() {
            override fun onSingleClick(v: View?, action: String?) {
                if (activity == null) return
                val inputManager =
                    activity!!.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                // The keyboard is hidden before sending. When no view holds focus, the click
                // returns without sending anything.
                if (activity!!.currentFocus == null) return
                inputManager.hideSoftInputFromWindow(
                    activity!!.currentFocus!!.windowToken,
                    InputMethodManager.HIDE_NOT_ALWAYS
                )
                val message = mBindingBottomBar.messageText.text.toString()
                // Existing threads post the compose text to threadGuid; the new-thread path
                // depends on the category chosen in the spinner.
                if (!newThread) {
                    // send message on existing thread
                    mThreadViewModel.sendMessage(threadGuid, message, true)
                } else {
                    // create new talk thread
                    val category = mCategoryValues[selectedCategory]
                    // The last category uses the free-text field as the subject, and any other
                    // index uses its label. Example: with four categories, index 3 sends
                    // otherTxt's text while index 1 sends mCategoryStrings[1]; either way the
                    // category code comes from mCategoryValues at the same index.
                    val subject =
                        if (selectedCategory == mCategoryValues.size - 1) mBinding.otherTxt.text.toString() else mCategoryStrings[selectedCategory]
                    // The result comes back through wasCreateThreadSuccessLiveData.
                    mThreadViewModel.createThread(message, subject, category)
                }
            }
        })
        mBinding.toolbarBackButton.setOnClickListener(object : PulsateOnSingleClickListener() {
            override fun onSingleClick(v: View?, action: String?) {
                if (activity != null) activity!!.onBackPressed()
            }
        })
        mBindingBottomBar.messageText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            // Send is visible only when the text still has a character above space after trimming:
            // "  " hides it, while " hi " shows it.
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                if (s.isNotEmpty() && s.toString().trim { it <= ' ' }.isNotEmpty())
                    mBindingBottomBar.sendBtn.visibility = View.VISIBLE
                else mBindingBottomBar.sendBtn.visibility = View.INVISIBLE
            }

            override fun afterTextChanged(s: Editable) {}
        })
        mBinding.otherTxt.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // Typing a custom subject reveals the compose bar and hides the middle prompt;
                // clearing it hides the bar again, which keeps the send button out of reach until
                // a subject is typed.
                if (s.isNotEmpty() && s.toString().trim { it <= ' ' }.isNotEmpty()) {
                    mBindingThread.textViewMidMessage.visibility = View.GONE
                    setBottomVisible()
                } else {
                    mBindingThread.textViewMidMessage.visibility = View.VISIBLE
                    setBottomGone()
                }
            }

            override fun afterTextChanged(s: Editable) {}
        })
    }

    private fun setColors() {
        if (this._mBinding == null) return
        if (activity == null) return

        // SRC_ATOP paints the color only where the drawable already has pixels, which keeps the
        // icon's shape.
        val mMode = PorterDuff.Mode.SRC_ATOP
        // back button
        var color = ContextCompat.getColor(
            requireActivity(),
            R.color.pulsate_back_button_color
        )
        val backDrawable = mBinding.toolbarBackButton.drawable
        backDrawable.setColorFilter(color, mMode)
        mBinding.toolbarBackButton.setImageDrawable(backDrawable)

        // send button
        color = ContextCompat.getColor(
            requireActivity(), R.color.pulsate_thread_send_button_color
        )
        // Same tint step as for the back button, applied to the send icon.
        val calendarDrawable = mBindingBottomBar.sendBtn.drawable
        calendarDrawable.setColorFilter(color, mMode)
        mBindingBottomBar.sendBtn.setImageDrawable(calendarDrawable)
    }

    // Misc
    private fun setupUIListeners(view: View) {
        // Set up touch listener for non-text box views to hide keyboard.
        if (view !is EditText) {
            // Hides the keyboard on every touch of a non-text view; returning false leaves the
            // event to the view's own handling.
            view.setOnTouchListener { v, event ->
                if (activity != null) {
                    hideSoftKeyboard(activity!!)
                }
                // On ACTION_UP a non-clickable view gets performClick, so each handled touch is
                // paired with a click for accessibility.
                if (event.action == MotionEvent.ACTION_UP && !v.isClickable) v.performClick()
                false
            }
        }

        //If a layout container, iterate over children and seed recursion.
        if (view is ViewGroup) {
            // Recursion covers nested containers at any depth; EditText views get no listener, so
            // tapping a text field still opens the keyboard.
            val innerViewCount = view.childCount
            for (i in 0 until innerViewCount) {
                val innerView = view.getChildAt(i)
                setupUIListeners(innerView)
            }
        }
    }

    private fun setupUserAvatar() {
        // zip emits only after both the user data and the settings load succeed; a failure in
        // either goes to onError and leaves the avatar invisible.
        Single.zip(
            rxSingle { PulsateProvider.getDI().userUseCases().getUserData() },
            rxSingle { PulsateProvider.getDI().settingsUseCases().getSettings() },
            { userData, settings -> listOf<Any>(userData, settings) }
        )
            .subscribeOn(AndroidSchedulers.mainThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : SingleObserver<List<Any>> {
                override fun onSubscribe(d: Disposable) {
                    // Tracked so that onPause or onDestroyView stop a load that is still in
                    // flight.
                    mCompositeDisposable.add(d)
                }

                override fun onSuccess(objects: List<Any>) {
                    // The load can finish after the view is gone.
                    if (_mBinding == null) return
                    // Destructuring is positional: it reads components 2, 3 and 6 of the user data
                    // class and component 9 of the settings class, so reordering those classes'
                    // properties changes what is read here.
                    val (_, firstName, lastName, _, _, avatar) = objects[0] as PulsateUserDataDBO
                    val (_, _, _, _, _, _, _, _, useInitials) = objects[1] as PulsateSettingsDBO
                    // A non-empty avatar URL that does not contain the substring "anony" is loaded
                    // through Glide and cropped to a circle.
                    if (!avatar.contains("anony") && avatar.isNotEmpty()) {
                        // Glide is bound to the application context, so the request does not
                        // follow this fragment's lifecycle; the listener therefore checks the
                        // binding before touching views.
                        Glide.with(PulsateProvider.getDI().application()).load(avatar)
                            .apply(RequestOptions.circleCropTransform())
                            .listener(object : RequestListener<Drawable> {
                                override fun onLoadFailed(
                                    e: GlideException?,
                                    model: Any?,
                                    target: Target<Drawable>?,
                                    isFirstResource: Boolean
                                ): Boolean = false

                                override fun onResourceReady(
                                    resource: Drawable?,
                                    model: Any?,
                                    target: Target<Drawable>?,
                                    dataSource: DataSource?,
                                    isFirstResource: Boolean
                                ): Boolean {
                                    // The avatar view is shown only once an image is ready; after
                                    // a failed load it stays invisible.
                                    if (_mBinding != null) {
                                        mBindingBottomBar.userAvatar.visibility = View.VISIBLE
                                    }
                                    // Returning false lets Glide set the drawable on the target
                                    // itself.
                                    return false
                                }
                            })
                            .into(mBindingBottomBar.userAvatar)
                    } else if (useInitials && firstName != "" && firstName != " " && firstName != "Unknown User"
                    ) {
                        // Initials are used when the settings allow them and the first name is not
                        // empty, a single space or "Unknown User".
                        mBindingBottomBar.userAvatar.visibility = View.INVISIBLE
                        mBindingBottomBar.textAvatar.visibility = View.VISIBLE
                        mBindingBottomBar.textAvatar.text =
                            PulsateUtils.getInitials("$firstName $lastName")
                    } else {
                        // Fallback: a generic person icon tinted with the anonymous-talk color.
                        if (activity == null) return
                        mBindingBottomBar.userAvatar.setImageResource(R.drawable.ic_person_white_24dp)
                        val color = ContextCompat.getColor(
                            activity!!,
                            R.color.pulsate_anonymous_talk_icon_color
                        )
                        val mMode = PorterDuff.Mode.SRC_ATOP
                        mBindingBottomBar.userAvatar.drawable.setColorFilter(color, mMode)
                        mBindingBottomBar.userAvatar.visibility = View.VISIBLE
                    }
                }

                override fun onError(e: Throwable) {
                    // Load errors are only reported through the DI container's exception manager;
                    // the UI does not change.
                    PulsateProvider.getDI().pulsateNewRelicManager().caughtException(e)
                }
            })
    }

    private fun setupRecyclerView() {
        if (this._mBinding == null) return
        if (activity == null) return
        mAdapter = PulsateFeedRecyclerAdapter(
            PulsateProvider.getDI().application(),
            requireActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        )
        // Every insert scrolls to the last row, so new messages appear at the bottom; this
        // observer is attached only to the adapter built here.
        mAdapter!!.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
                super.onItemRangeInserted(positionStart, itemCount)
                if (_mBinding == null) return
                // mAdapter may already be nulled by onDestroyView when a late notification
                // arrives.
                val adapter = mAdapter ?: return
                // keep the newest message in view
                mBindingThread.recyclerView.scrollToPosition(adapter.itemCount - 1)
            }
        })
        mBindingThread.recyclerView.adapter = mAdapter
        mBindingThread.recyclerView.visibility = View.VISIBLE
        mBindingThread.progressBar.visibility = View.GONE
        // The list ends up invisible with the progress bar gone; handleIsRefreshingState or
        // handleIsSendingState make it visible once loading stops.
        mBindingThread.recyclerView.visibility = View.INVISIBLE
    }

    private fun setupUI() {
        if (this._mBinding == null) return
        // setup new guid
        if (threadGuid == "-1") {
            mBindingThread.progressBar.visibility = View.GONE
            mBinding.toolbarTitle.text = getString(R.string.pulsate_new_message_title_label)
            sendAccessibilityMessage(
                activity,
                getString(R.string.pulsate_new_message_title_label)
            )
            mBinding.toolbarTitle.visibility = View.VISIBLE
            // Both arrays are read again on each call; the send handler indexes them with
            // selectedCategory.
            mCategoryValues = resources.getStringArray(R.array.categories_values).toList()
            mCategoryStrings = resources.getStringArray(R.array.categories_strings).toList()
            val categoriesSpinnerAdapter =
                ArrayAdapter<String>(
                    requireActivity(),
                    R.layout.spinner_item_light
                )
            // The closed spinner uses the light item layout and the dropdown uses the dark one.
            categoriesSpinnerAdapter.setDropDownViewResource(R.layout.spinner_item_dark)
            categoriesSpinnerAdapter.addAll(mCategoryStrings)
            mBinding.categorySpinner.adapter = categoriesSpinnerAdapter
            // After layout the spinner reports its initial selection through onItemSelected, which
            // shows or hides the compose bar.
            mBinding.categorySpinner.onItemSelectedListener = this
            mBinding.thirdToolbarConstraint.visibility = View.GONE

            // Hidden here; onItemSelected or the free-text watcher brings it back.
            setBottomGone()
        } else {
            // Any other guid is an existing thread: the category rows and middle prompt are hidden
            // and the compose bar is shown.
            newThread = false

            // hide talk category form
            mBinding.secondToolbarConstraint.visibility = View.GONE
            mBinding.thirdToolbarConstraint.visibility = View.GONE
            mBindingThread.textViewMidMessage.visibility = View.GONE
            setBottomVisible()
        }
    }

    // State handlers
    private fun handleIsRefreshingState(isRefreshing: Boolean) {
        if (this._mBinding == null) return
        // Only the end of a refresh is handled; while refreshing, the swipe layout shows its own
        // spinner.
        if (!isRefreshing) {
            mBindingThread.swipeRefreshLayout.isRefreshing = false
            mBindingThread.progressBar.visibility = View.GONE
            mBindingThread.recyclerView.visibility = View.VISIBLE
        }
    }

    private fun handleIsSendingState(isSending: Boolean) {
        if (this._mBinding == null) return
        // When sending is false, only the list views are restored; when it is true, the compose
        // field is cleared at once and the sending label appears.
        if (!isSending) {
            mBindingThread.swipeRefreshLayout.isRefreshing = false
            mBindingThread.progressBar.visibility = View.GONE
            mBindingThread.recyclerView.visibility = View.VISIBLE
        } else {
            mBindingBottomBar.messageText.setText("")
            mBindingBottomBar.sendingTextview.text =
                getString(R.string.pulsate_sending_message)
            mBindingBottomBar.sendingTextview.visibility = View.VISIBLE
        }
    }

    private fun handleWasSendSuccessState(messageSendState: Pair<Boolean, String>?) {
        // Both halves of the pair must be present; a null pair or a null half is ignored.
        if (messageSendState?.first == null || messageSendState.second == null) return
        when (messageSendState.first) {
            true -> sendMessageSuccess()
            // The second value goes to sendMessageFailure, which writes it back into the compose
            // field after one second.
            false -> sendMessageFailure(messageSendState.second)
        }
    }

    private fun setupEmptyThread() {
        if (this._mBinding == null) return
        if (activity == null) return
        // Replaces the adapter with an empty one; the list stays invisible until a loading state
        // turns it visible.
        mAdapter = PulsateFeedRecyclerAdapter(
            PulsateProvider.getDI().application(),
            requireActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        )
        mBindingThread.recyclerView.adapter = mAdapter
        mBindingThread.recyclerView.visibility = View.VISIBLE
        mBindingThread.progressBar.visibility = View.GONE
        mBindingThread.recyclerView.visibility = View.INVISIBLE
    }

    private fun sendMessageSuccess() {
        if (this._mBinding == null) return
        mBindingBottomBar.messageText.setText("")
        mBindingBottomBar.sendingStatus.text = getString(R.string.pulsate_message_sent)
        mBindingBottomBar.sendingTextview.visibility = View.INVISIBLE
        mBindingBottomBar.sendingStatus.visibility = View.VISIBLE
        // The timer fires once on the main thread after one second, hides both status labels, then
        // completes; its disposable is tracked so that onPause cancels it.
        Observable.timer(1, TimeUnit.SECONDS, AndroidSchedulers.mainThread())
            .subscribe(object : Observer<Long> {
                override fun onSubscribe(d: Disposable) {
                    mCompositeDisposable.add(d)
                }

                // The view may be destroyed within that second.
                override fun onNext(aLong: Long) {
                    if (this@PulsateThreadFragment._mBinding == null) return
                    mBindingBottomBar.sendingStatus.visibility = View.INVISIBLE
                    mBindingBottomBar.sendingTextview.visibility = View.INVISIBLE
                }

                override fun onError(e: Throwable) {
                    PulsateProvider.getDI().pulsateNewRelicManager().caughtException(e)
                }

                override fun onComplete() {}
            })
    }

    private fun sendMessageFailure(message: String) {
        if (this._mBinding == null) return
        // Shows the failed label; the compose text, cleared when sending began, is restored a
        // second later.
        mBindingBottomBar.sendingStatus.text = getString(R.string.pulsate_message_failed)
        mBindingBottomBar.sendingTextview.visibility = View.INVISIBLE
        mBindingBottomBar.sendingStatus.visibility = View.VISIBLE
        Observable.timer(1, TimeUnit.SECONDS, AndroidSchedulers.mainThread())
            .subscribe(object : Observer<Long> {
                override fun onSubscribe(d: Disposable) {
                    mCompositeDisposable.add(d)
                }

                override fun onNext(aLong: Long) {
                    if (this@PulsateThreadFragment._mBinding == null) return
                    mBindingBottomBar.sendingStatus.visibility = View.INVISIBLE
                    mBindingBottomBar.sendingTextview.visibility = View.INVISIBLE
                    // Restores the text passed in, so it can be sent again.
                    mBindingBottomBar.messageText.setText(message)
                }

                override fun onError(e: Throwable) {
                    PulsateProvider.getDI().pulsateNewRelicManager().caughtException(e)
                }

                override fun onComplete() {}
            })
    }

    private fun sendNewThreadSuccess() {
        if (this._mBinding == null) return
        // The category rows are hidden once the thread exists.
        mBinding.secondToolbarConstraint.visibility = View.GONE
        mBinding.thirdToolbarConstraint.visibility = View.GONE
        mBindingBottomBar.sendingTextview.visibility = View.INVISIBLE
        mBindingBottomBar.sendingStatus.text = getString(R.string.pulsate_message_sent)
        mBindingBottomBar.sendingStatus.visibility = View.VISIBLE
        // Same one-second hide step as in sendMessageSuccess.
        Observable.timer(1, TimeUnit.SECONDS, AndroidSchedulers.mainThread())
            .subscribe(object : Observer<Long> {
                override fun onSubscribe(d: Disposable) {
                    mCompositeDisposable.add(d)
                }

                override fun onNext(aLong: Long) {
                    if (this@PulsateThreadFragment._mBinding == null) return
                    mBindingBottomBar.sendingStatus.visibility = View.INVISIBLE
                    mBindingBottomBar.sendingTextview.visibility = View.INVISIBLE
                }

                override fun onError(e: Throwable) {}
                override fun onComplete() {}
            })
    }

    private fun sendNewThreadFailure() {
        if (this._mBinding == null) return
        mBindingBottomBar.sendingTextview.visibility = View.INVISIBLE
        mBindingBottomBar.sendingStatus.visibility = View.VISIBLE
        mBindingBottomBar.sendingStatus.text = getString(R.string.pulsate_message_failed)
        Observable.timer(1, TimeUnit.SECONDS, AndroidSchedulers.mainThread()).subscribe(
            object : Observer<Long> {
                override fun onSubscribe(d: Disposable) {
                    mCompositeDisposable.add(d)
                }

                override fun onNext(aLong: Long) {
                    if (this@PulsateThreadFragment._mBinding == null) return
                    mBindingBottomBar.sendingStatus.visibility = View.INVISIBLE
                    mBindingBottomBar.sendingTextview.visibility = View.INVISIBLE
                    // Unlike sendMessageFailure, the compose field is emptied here rather than
                    // restored.
                    mBindingBottomBar.messageText.setText("")
                }

                override fun onError(e: Throwable) {}
                override fun onComplete() {}
            })
    }

    // Listeners
    override fun onItemSelected(
        adapterView: AdapterView<*>?,
        view: View?,
        i: Int,
        l: Long
    ) {
        if (this._mBinding == null) return
        // Index -1 hides the free-text row, the last index opens it, and any other index goes
        // straight to the compose field. Example: with five categories, i = 4 shows otherTxt and
        // hides the compose bar, while i = 2 shows the compose bar.
        when (i) {
            -1 -> mBinding.thirdToolbarConstraint.visibility = View.GONE
            mCategoryValues.size - 1 -> {
                mBinding.thirdToolbarConstraint.visibility = View.VISIBLE
                // Focus combined with SHOW_IMPLICIT requests the keyboard for the subject field.
                mBinding.otherTxt.requestFocus()
                if (activity != null) {
                    val imm =
                        requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    imm.showSoftInput(
                        mBinding.otherTxt,
                        InputMethodManager.SHOW_IMPLICIT
                    )
                }
                // The compose bar stays hidden until otherTxt holds non-blank text, which its
                // watcher checks.
                setBottomGone()
            }
            else -> {
                mBindingThread.textViewMidMessage.visibility = View.GONE
                mBinding.thirdToolbarConstraint.visibility = View.GONE
                mBindingBottomBar.messageText.requestFocus()
                if (activity != null) {
                    val imm =
                        requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    imm.showSoftInput(
                        mBindingBottomBar.messageText,
                        InputMethodManager.SHOW_IMPLICIT
                    )
                }
                setBottomVisible()
            }
        }
        // Stored after the branch for the send handler, which reads both category lists at this
        // index.
        selectedCategory = i
        // Clears the selected row's background to fully transparent.
        view?.setBackgroundColor(Color.parseColor("#00000000"))
    }

    override fun onNothingSelected(adapterView: AdapterView<*>?) {}

    override fun onRefresh() {
        refreshMessagesFromServer()
    }

    // Utility
    private fun refreshMessagesFromServer() {
        if (this._mBinding == null) return
        // Existing threads reload through the view model, which ends the spinner later via
        // isRefreshingLiveData; a new-thread form has nothing to load, so the spinner stops at
        // once.
        if (!newThread) {
            mThreadViewModel.refreshMessages(threadGuid, true)
            if (activity != null) {
                requireActivity().setProgressBarIndeterminateVisibility(true)
            }
            return
        }
        mBindingThread.swipeRefreshLayout.isRefreshing = false
    }

    private fun setBottomVisible() {
        if (this._mBinding == null) return
        mBindingBottomBar.bottomMessageBar.visibility = View.VISIBLE
        // Checks the raw length rather than the trimmed text that the compose watcher uses, and
        // never hides the button.
        if (mBindingBottomBar.messageText.text.length > 0) mBindingBottomBar.sendBtn.visibility =
            View.VISIBLE
    }

    private fun setBottomGone() {
        if (this._mBinding == null) return
        mBindingBottomBar.bottomMessageBar.visibility = View.GONE
    }

    /**
     * Empty when no item is held, and "-1" for the new-message form.
     */
    val threadGuid: String
        get() = mThreadViewModel.mFeedItem?.guid ?: ""

    /**
     * Reloads the thread outside the LiveData path: it fetches the inbox item for the guid and,
     * for each emitted item, downloads every message and pushes it into refreshThread.
     */
    fun update() {
        PulsateProvider.getDI().dataManager().getInboxItem(threadGuid, "talk")
            .subscribe(object : Observer<PulsateFeedItem> {
                override fun onSubscribe(d: Disposable) {
                    mCompositeDisposable.add(d)
                }

                override fun onNext(pulsateFeedItem: PulsateFeedItem) {
                    // Each item emission starts a new download, and that subscription is also
                    // tracked in mCompositeDisposable.
                    PulsateThreadUtils.downloadAllMessage(
                        threadGuid, object : Observer<PulsateGetMessage> {
                            override fun onSubscribe(d: Disposable) {
                                mCompositeDisposable.add(d)
                            }

                            // Each downloaded message batch replaces the adapter data.
                            override fun onNext(pulsateGetMessage: PulsateGetMessage) {
                                refreshThread(pulsateGetMessage)
                            }

                            override fun onError(e: Throwable) {}
                            override fun onComplete() {}
                        })
                }

                override fun onError(e: Throwable) {}
                override fun onComplete() {}
            })
    }

    internal fun refreshThread(pulsateGetMessage: PulsateGetMessage) {
        if (this._mBinding == null) return
        // Stops a pull-to-refresh spinner that may still be showing.
        mBindingThread.swipeRefreshLayout.isRefreshing = false
        mAdapter!!.setMessageData(pulsateGetMessage.messages)
        mAdapter!!.notifyDataSetChanged()

        // The scroll runs in onComplete, which follows the timer's single tick one second later.
        Observable.timer(1, TimeUnit.SECONDS, AndroidSchedulers.mainThread()).subscribe(
            object : Observer<Long> {
                override fun onSubscribe(d: Disposable) {
                    mCompositeDisposable.add(d)
                }

                override fun onNext(aLong: Long) {}

                override fun onError(e: Throwable) {}
                override fun onComplete() {
                    if (this@PulsateThreadFragment._mBinding == null) return
                    // When the list is near the bottom, meaning the last visible position plus 3
                    // exceeds the last index, it smooth-scrolls; otherwise it jumps. Example: with
                    // 20 items the last index is 19, so a last visible position of 17 gives 20 >
                    // 19 and a smooth scroll, while 10 gives 13 and a jump.
                    val lm =
                        mBindingThread.recyclerView.layoutManager as LinearLayoutManager?
                    if (lm != null) if (lm.findLastVisibleItemPosition() + 3 > mAdapter!!.itemCount - 1) mBindingThread.recyclerView.smoothScrollToPosition(
                        mAdapter!!.itemCount - 1)
                    else mBindingThread.recyclerView.scrollToPosition(
                        mAdapter!!.itemCount - 1)
                }
            })
    }

    // Shows or hides the no-internet snackbar when the connection state changes
    internal fun onPulsateInternetStateEvent(event: PulsateNetworkState) {
        if (this._mBinding == null) return

        // A disconnect builds a new indefinite snackbar that stays until it is tapped or a
        // connected event dismisses it.
        if (!event.connected) {
            mInternetSnackbar = Snackbar.make(
                mBinding.coordinatorLayout,
                R.string.pulsate_no_internet_error,
                Snackbar.LENGTH_INDEFINITE
            )
            val snackbarLayout = mInternetSnackbar!!.view
            snackbarLayout.setOnClickListener(object : PulsateOnSingleClickListener() {
                override fun onSingleClick(v: View?, action: String?) {
                    mInternetSnackbar!!.dismiss()
                }
            })
            // Without a context the snackbar is built but is neither styled nor shown.
            if (context == null) return
            snackbarLayout.setBackgroundColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.pulsate_no_internet_background_color
                )
            )
            // snackbar_text is the Material Components text view inside the snackbar layout.
            val tv = snackbarLayout.findViewById<TextView>(R.id.snackbar_text)
            tv.setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.pulsate_no_internet_text_color
                )
            )
            tv.gravity = Gravity.CENTER
            mInternetSnackbar!!.show()
        } else {
            // On a connected event, the tracked snackbar is dismissed and the reference dropped.
            if (mInternetSnackbar != null) {
                mInternetSnackbar!!.dismiss()
                mInternetSnackbar = null
            }
        }
    }

    companion object {
        // Utility
        private fun hideSoftKeyboard(activity: Activity) {
            // Needs a focused view that has a window token, otherwise nothing is hidden; flag 0
            // hides the keyboard however it was opened.
            val inputMethodManager =
                activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            if (activity.currentFocus == null) return
            if (activity.currentFocus!!.windowToken == null) return
            inputMethodManager.hideSoftInputFromWindow(
                activity.currentFocus!!.windowToken,
                0
            )
        }

        /**
         * Sends the text as a TYPE_ANNOUNCEMENT event only when accessibility is enabled; a null
         * activity does nothing.
         */
        private fun sendAccessibilityMessage(activity: Activity?, message: String?) {
            if (activity != null) {
                val manager =
                    activity.getSystemService(Context.ACCESSIBILITY_SERVICE) as AccessibilityManager
                if (manager.isEnabled) {
                    val e = AccessibilityEvent.obtain()
                    e.eventType = AccessibilityEvent.TYPE_ANNOUNCEMENT
                    e.text.add(message)
                    manager.sendAccessibilityEvent(e)
                }
            }
        }
    }
}
