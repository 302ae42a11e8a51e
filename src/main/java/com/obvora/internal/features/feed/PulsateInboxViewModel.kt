/*
 * Loads user data and settings in the background when created, and exposes them as LiveData for
 * the inbox screens along with a selected feed item, alert text and a navigation destination.
 * loadFragment reads a launch Bundle once and checks its expiry. It then fetches the named inbox
 * item through the data manager and sets the selected item before the navigation action. Coroutine
 * results move from an IO scope to the main thread, and the Rx subscription is held in a
 * CompositeDisposable that onCleared clears.
 */
package com.obvora.internal.features.feed

import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.obvora.R
import com.obvora.internal.PulsateProvider
import com.obvora.internal.common.PulsateConstants
import com.obvora.internal.common.PulsateLiveEvent
import com.obvora.internal.data.PulsateDataManager
import com.obvora.internal.data.model.feed.cards.PulsateFeedItem
import com.obvora.internal.data.room.settings.models.PulsateSettingsDBO
import com.obvora.internal.data.room.user.models.PulsateUserDataDBO
import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal class PulsateInboxViewModel : ViewModel() {

    // data
    private val mPulsateDataManager: PulsateDataManager = PulsateProvider.getDI().dataManager()
    val pulsateUserDataLiveData: LiveData<PulsateUserDataDBO> get() = mPulsateUserDataLiveData
    internal val mPulsateUserDataLiveData: MutableLiveData<PulsateUserDataDBO> = MutableLiveData()
    val pulsateSettingsLiveData: LiveData<PulsateSettingsDBO> get() = mPulsateSettingsLiveData
    internal val mPulsateSettingsLiveData: MutableLiveData<PulsateSettingsDBO> = MutableLiveData()

    // to set selected card in inbox/feed
    private val mSelectedInboxItemLiveData: MutableLiveData<PulsateFeedItem> = MutableLiveData()
    val selectedFeedItemLiveData: LiveData<PulsateFeedItem> get() = mSelectedInboxItemLiveData

    // for alerts
    private var mAlertMessageLiveEvent: PulsateLiveEvent<String> = PulsateLiveEvent()
    /**
     * The PulsateLiveEvent is stored here typed as MutableLiveData. Writes through
     * setAlertMessageLiveData and reads through alertMessageLiveData therefore use the same
     * object.
     */
    private val mAlertMessageLiveData: MutableLiveData<String> = mAlertMessageLiveEvent
    val alertMessageLiveData: LiveData<String> get() = mAlertMessageLiveData

    // for navigation for card front/back/talk from onCreate bundle
    private val mDestinationLiveEvent: PulsateLiveEvent<Int> = PulsateLiveEvent()
    private val mNavigationDestinationLiveData: MutableLiveData<Int> = mDestinationLiveEvent
    val navigationDestinationLiveData: LiveData<Int> get() = mNavigationDestinationLiveData
    /**
     * Lets only the first non-null bundle be acted on. It is set before the bundle's fields are
     * checked, so a bundle with a missing name or guid still uses up the one attempt.
     */
    private var didNavigate: Boolean = false

    // coroutines setup
    private val mCompositeDisposable = CompositeDisposable()
    private val mScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    /**
     * Receives throwables that escape a launched coroutine. The try blocks below already catch
     * Exception, so only other throwables reach this handler.
     */
    private val mHandler = CoroutineExceptionHandler { _, exception ->
        PulsateProvider.getDI().pulsateNewRelicManager().caughtException(exception)
    }

    /**
     * Both loads start at construction and run in parallel. Each LiveData stays unset until its
     * load finishes, and it stays unset if that load fails.
     */
    init {
        getPulsateUserData()
        getPulsateSettings()
    }

    private fun getPulsateUserData() {
        mScope.launch(mHandler) {
            try {
                val userData = PulsateProvider.getDI().userUseCases().getUserData()
                // LiveData.value may only be set on the main thread, so the result from the IO
                // scope is set here.
                withContext(Dispatchers.Main) {
                    mPulsateUserDataLiveData.value = userData
                }
            } catch (e: Exception) {
                PulsateProvider.getDI().pulsateNewRelicManager().caughtException(e)
            }
        }
    }

    private fun getPulsateSettings() {
        mScope.launch(mHandler) {
            try {
                val settings = PulsateProvider.getDI().settingsUseCases().getSettings()
                withContext(Dispatchers.Main) {
                    mPulsateSettingsLiveData.value = settings
                }
            } catch (e: Exception) {
                PulsateProvider.getDI().pulsateNewRelicManager().caughtException(e)
            }
        }
    }

    fun loadFragment(bundle: Bundle?) {

        if (bundle == null)
            return

        if (didNavigate) return
        didNavigate = true

        // A missing key falls back to an empty string, which ends the method below with no
        // navigation or alert.
        val fragmentToLoad: String =
            bundle.getString("PULSATE_ACTIVITY_NAME", "") as String

        val itemguid: String =
            bundle.getString("PULSATE_GUID", "") as String

        // A value such as "abc" makes toLongOrNull() return null, so expiryAt becomes 0L.
        val expiryAt: Long =
            bundle.getString("PULSATE_EXPIRY", "")?.toLongOrNull() ?: 0L

        val ctaOrigin: PulsateConstants.CTAOrigin? =
            bundle["PULSATE_CTA_ORIGIN"] as PulsateConstants.CTAOrigin?

        if (fragmentToLoad.isEmpty() || itemguid.isEmpty()) {
            return
        }

        // The current time is taken in whole seconds so it matches the expiry's unit.
        val currentTime = System.currentTimeMillis() / 1000

        // A zero expiry means no expiry; otherwise it is compared in seconds, so a timestamp of
        // 1700000000 is expired once currentTimeMillis()/1000 passes it. An empty or non-numeric
        // string counts as no expiry.
        if((expiryAt != 0L) && (expiryAt < currentTime)) {
            setAlertMessageLiveData("This notification has expired.")
            return
        }

        // The thread screen fetches the item as "talk". Every other name asks for "campaign",
        // including the card front and back names.
        mPulsateDataManager.getInboxItem(itemguid,
            if(fragmentToLoad == "ThreadActivity") "talk" else "campaign"
        ).subscribe(object :Observer<PulsateFeedItem> {
            override fun onSubscribe(d: Disposable) {
                // Kept so that onCleared can dispose a fetch still in flight.
                mCompositeDisposable.add(d)
            }

            override fun onNext(pulsateFeedItem: PulsateFeedItem) {
                // The item is selected before the destination is set, so the target fragment
                // already finds it. An unrecognised activity name still selects the item but
                // navigates nowhere.
                setSelectedInboxItem(pulsateFeedItem)

                when (fragmentToLoad) {
                    "CardFrontActivity" -> {
                        setNavigationDestination(R.id.action_pulsateFeedFragment_to_pulsateCardFrontFragment)
                    }
                    "ThreadActivity" -> {
                        setNavigationDestination(R.id.action_pulsateFeedFragment_to_pulsateThreadFragment)
                    }
                    "CardBackActivity" -> {
                        setNavigationDestination(R.id.action_pulsateFeedFragment_to_pulsateCardBackFragment)
                    }
                }
            }

            override fun onError(e: Throwable) {
                // Any fetch error produces this one alert and no navigation.
                setAlertMessageLiveData("Downloading the notification failed.")
            }

            override fun onComplete() {
            }

        })
    }

    fun setSelectedInboxItem(feedItem: PulsateFeedItem?) {
        mSelectedInboxItemLiveData.setValue(feedItem)
    }

    fun setAlertMessageLiveData(alertMessage: String?) {
        mAlertMessageLiveEvent.setValue(alertMessage)
    }

    fun setNavigationDestination(navigationDestination: Int) {
        mDestinationLiveEvent.value = navigationDestination
    }

    /**
     * Clears the inbox manager's card impression list and runs its cleanup. It then disposes any
     * pending item fetch, so no late onNext sets values after the model is cleared.
     */
    override fun onCleared() {
        super.onCleared()
        val pulsateInboxManager = PulsateProvider.getDI().inboxManager()
        pulsateInboxManager.clearCardImpressionList()
        pulsateInboxManager.cleanup()
        mCompositeDisposable.clear()
    }
}
