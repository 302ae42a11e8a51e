/*
 * Acts as the single entry point behind IPulsateManager and forwards every public call to one of
 * six injected feature managers: session, user, FCM, location, feed and in-app. Almost every
 * method writes a debug line through the private log helper and then calls the matching method on
 * the owning manager, so results, callbacks and suspend values come back unchanged from that
 * manager. The only state kept here is the error listener field; all other settings live in the
 * sub-managers. userHasLoggedIn and userHasLoggedOut are the only methods that combine several
 * calls, and start must be called separately because it is not part of the interface.
 */
package com.obvora.internal.pulsate

import android.Manifest
import android.app.Activity
import android.app.Application
import android.location.Location
import android.view.View

import androidx.activity.result.ActivityResultLauncher
import androidx.annotation.RequiresPermission

import com.google.firebase.messaging.RemoteMessage
import com.obvora.external.pulsate.PulsateRevenueEvent
import com.obvora.external.pulsate.common.PulsateAuthData
import com.obvora.external.pulsate.common.PulsateGender
import com.obvora.external.pulsate.common.PulsatePrivacy
import com.obvora.external.pulsate.listener.IPulsateBadgeUpdateListener
import com.obvora.external.pulsate.listener.IPulsateErrorListener
import com.obvora.external.pulsate.listener.IPulsateGeofenceListener
import com.obvora.external.pulsate.listener.IPulsateInAppLocationListener
import com.obvora.external.pulsate.listener.IPulsateRequestListener
import com.obvora.external.pulsate.listener.IPulsateUserUnauthorizedListener
import com.obvora.external.pulsate.listener.IPulsateValueListener
import com.obvora.external.pulsate.manager.IPulsateManager
import com.obvora.external.pulsate.manager.sub.IPulsateFcmManager
import com.obvora.external.pulsate.manager.sub.IPulsateFeedManager
import com.obvora.external.pulsate.manager.sub.IPulsateInAppManager
import com.obvora.external.pulsate.manager.sub.IPulsateLocationManager
import com.obvora.external.pulsate.manager.sub.IPulsateSessionManager
import com.obvora.external.pulsate.manager.sub.IPulsateUserManager
import com.obvora.internal.data.model.feed.cards.PulsateFeedItem
import com.obvora.internal.features.debug.PulsateDebugLogger
import com.obvora.internal.features.debug.PulsateLogTag
import com.obvora.internal.features.fcm.PulsateFcmManager
import com.obvora.internal.features.feed.PulsateFeedManager
import com.obvora.internal.features.feed.feed.model.PulsateFeedState
import com.obvora.internal.features.inapp.PulsateInAppManager
import com.obvora.internal.features.location.PulsateLocationManager
import com.obvora.internal.features.session.PulsateSessionManager
import com.obvora.internal.features.user.PulsateUserManager

import java.util.Date

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
internal class PulsateManager @Inject constructor(
    val application: Application,
    val pulsateLocationManager: PulsateLocationManager,
    val pulsateSessionManager: PulsateSessionManager,
    val pulsateFeedManager: PulsateFeedManager,
    val pulsateInAppManager: PulsateInAppManager,
    val pulsateUserManager: PulsateUserManager,
    val pulsateFcmManager: PulsateFcmManager
) : IPulsateManager {

    /**
     * Holds the listener given to setPulsateErrorListener and is overwritten on each call; since
     * that method takes a non-null listener, it cannot clear the field back to null.
     */
    var mPulsateErrorListener: IPulsateErrorListener? = null

    init {
        // Runs once per instance, so with the singleton scope this line marks when the injector
        // first built the manager.
        log("PulsateManager - init")
    }

    /**
     * Not an interface member, so code that holds only IPulsateManager cannot reach it; the owner
     * of the concrete class must call it to start the location manager.
     */
    fun start() {
        log("PulsateManager - start")
        pulsateLocationManager.start()
    }

    override fun setAuthorizationData(authData: PulsateAuthData) {
        log("PulsateManager - setAuthorizationData - authData = $authData")
        // Authorization data goes only to the session manager; this class keeps no copy, so later
        // session calls depend on the state held there.
        pulsateSessionManager.setAuthorizationData(authData)
    }

    override fun startPulsateSession(requestListener: IPulsateRequestListener?) {
        log("PulsateManager - startPulsateSession - requestListener = $requestListener")
        // The listener may be null and is forwarded as is; any success or failure is reported by
        // the session manager through it.
        pulsateSessionManager.startPulsateSession(requestListener)
    }

    override fun startPulsateSessionForAlias(
        alias: String,
        requestListener: IPulsateRequestListener?
    ) {
        log("PulsateManager - startPulsateSessionForAlias - alias = $alias, requestListener = $requestListener")
        // Same route as startPulsateSession, but the alias string is passed along, and the log
        // line includes it.
        pulsateSessionManager.startPulsateSessionForAlias(alias, requestListener)
    }

    override fun logoutCurrentAlias(requestListener: IPulsateRequestListener?) {
        log("PulsateManager - logoutCurrentAlias - requestListener = $requestListener")
        // Works on whatever alias the session manager holds at the moment; nothing here checks
        // that a session or alias exists first.
        pulsateSessionManager.logoutCurrentAlias(requestListener)
    }

    override fun setPulsateErrorListener(listener: IPulsateErrorListener) {
        mPulsateErrorListener = listener
    }

    override fun userHasLoggedIn() {
        // Each step goes through the overridden methods of this class, so every step is logged.
        // In-app notifications are switched on before the last one is requested, and the feed
        // manager is marked authorized before it is asked to show the last unauthorized message.
        setInAppNotificationEnabled(true)
        showLastInAppNotification()
        setUserAuthorized(true)
        showLastUnauthorizedMessage()
    }

    override fun userHasLoggedOut() {
        // Only reverses the two switches turned on at login; nothing stored is replayed or cleared
        // here.
        setInAppNotificationEnabled(false)
        setUserAuthorized(false)
    }

    /**
     * Returns the concrete session manager typed as its interface, so callers reach the same
     * instance this class delegates to, and every read of the property writes a log line.
     */
    override val iPulsateSessionManager: IPulsateSessionManager get() {
        log("PulsateManager - getPulsateSessionManager - $pulsateSessionManager")
        return pulsateSessionManager
    }

    override fun updateFirstName(firstName: String) {
        log("PulsateManager - updateFirstName - firstName = $firstName")
        // All profile setters in this group pass the value straight to the user manager; no
        // trimming, format check or empty-string handling happens here.
        pulsateUserManager.updateFirstName(firstName)
    }

    override fun updateLastName(lastName: String) {
        log("PulsateManager - updateLastName - lastName = $lastName")
        pulsateUserManager.updateLastName(lastName)
    }

    override fun updateEmail(email: String) {
        log("PulsateManager - updateEmail - email = $email")
        pulsateUserManager.updateEmail(email)
    }

    override fun updatePhoneNumber(phoneNumber: String) {
        log("PulsateManager - updatePhoneNumber - phoneNumber = $phoneNumber")
        pulsateUserManager.updatePhoneNumber(phoneNumber)
    }

    override fun updateGender(gender: PulsateGender) {
        log("PulsateManager - updateGender - gender = $gender")
        pulsateUserManager.updateGender(gender)
    }

    override fun updateAge(age: String) {
        log("PulsateManager - updateAge - age = $age")
        // Age is taken as a String and forwarded without parsing, so any conversion to a number is
        // left to the user manager.
        pulsateUserManager.updateAge(age)
    }

    override fun setPrivacy(privacy: PulsatePrivacy) {
        log("PulsateManager - setPrivacy - privacy = $privacy")
        pulsateUserManager.setPrivacy(privacy)
    }

    override fun getPrivacy(listener: IPulsateValueListener<PulsatePrivacy>?) {
        log("PulsateManager - getPrivacy - listener = $listener")
        // Callback form of the privacy read; the listener may be null, and the user manager
        // decides whether it is called.
        pulsateUserManager.getPrivacy(listener)
    }

    /**
     * Coroutine form of the same read; the nullable result from the user manager is returned
     * unchanged.
     */
    override suspend fun getPrivacy(): PulsatePrivacy? {
        log("PulsateManager - suspend getPrivacy")
        return pulsateUserManager.getPrivacy()
    }

    /**
     * The five createAttribute overloads are chosen at compile time by the static type of the
     * value: createAttribute("age", 30) binds to the Int version, 30f to the Float version and
     * true to the Boolean version, and each forwards to the user-manager overload of the same
     * type.
     */
    override fun createAttribute(attributeName: String, attributeValueString: String) {
        log("PulsateManager - createAttribute - attributeName = $attributeName, attributeValueString = $attributeValueString")
        pulsateUserManager.createAttribute(attributeName, attributeValueString)
    }

    override fun createAttribute(attributeName: String, attributeValueInt: Int) {
        log("PulsateManager - createAttribute(attributeName = $attributeName, attributeValueInt = $attributeValueInt)")
        pulsateUserManager.createAttribute(attributeName, attributeValueInt)
    }

    override fun createAttribute(attributeName: String, attributeValueFloat: Float) {
        log("PulsateManager - createAttribute(attributeName = $attributeName, attributeValueFloat = $attributeValueFloat)")
        pulsateUserManager.createAttribute(attributeName, attributeValueFloat)
    }

    override fun createAttribute(attributeName: String, attributeValueBool: Boolean) {
        log("PulsateManager - createAttribute(attributeName = $attributeName, attributeValueBool = $attributeValueBool)")
        pulsateUserManager.createAttribute(attributeName, attributeValueBool)
    }

    /**
     * The Date object is forwarded as is; its toString output is what appears in the log line.
     */
    override fun createAttribute(attributeName: String, attributeValueDate: Date) {
        log("PulsateManager - createAttribute(attributeName = $attributeName, attributeValueDate = $attributeValueDate)")
        pulsateUserManager.createAttribute(attributeName, attributeValueDate)
    }

    override fun createEvent(event: String) {
        log("PulsateManager - createEvent(event = $event)")
        pulsateUserManager.createEvent(event)
    }

    /**
     * The whole list goes to the user manager in one call; an empty list is still forwarded, and
     * the log prints the list contents.
     */
    override fun createEvents(events: List<String>) {
        log("PulsateManager - createEvents(events = $events)")
        pulsateUserManager.createEvents(events)
    }

    override fun createRevenueEvent(event: PulsateRevenueEvent) {
        log("PulsateManager - createRevenueEvent(event = $event)")
        pulsateUserManager.createRevenueEvent(event)
    }

    override fun createRevenueEvents(events: List<PulsateRevenueEvent>) {
        log("PulsateManager - createRevenueEvents(events = $events)")
        pulsateUserManager.createRevenueEvents(events)
    }

    /**
     * The value is forwarded without any sign check here, so incrementCounter with -2 is passed on
     * as -2 and not turned into a decrement.
     */
    override fun incrementCounter(counterName: String, value: Int) {
        log("PulsateManager - incrementCounter(counterName = $counterName, value = $value)")
        pulsateUserManager.incrementCounter(counterName, value)
    }

    override fun decrementCounter(counterName: String, value: Int) {
        log("PulsateManager - decrementCounter(counterName = $counterName, value = $value)")
        pulsateUserManager.decrementCounter(counterName, value)
    }

    /**
     * Asks the user manager to sync attributes now rather than waiting for its own schedule; this
     * class keeps no flag showing whether a sync is in progress.
     */
    override fun forceAttributeSync() {
        log("PulsateManager - forceAttributeSync()")
        pulsateUserManager.forceAttributeSync()
    }

    /**
     * Exposes the same user manager instance used by the setters above, so changes made through
     * either route reach one object.
     */
    override val iPulsateUserManager: IPulsateUserManager get() {
        log("PulsateManager - getPulsateUserManager() - $pulsateUserManager")
        return pulsateUserManager
    }

    //FCM
    override fun onMessageReceived(remoteMessage: RemoteMessage?): Boolean {
        // The message may be null and is passed on unchanged; the Boolean result comes straight
        // from the FCM manager.
        log("PulsateManager - onMessageReceived(remoteMessage = $remoteMessage)")
        return pulsateFcmManager.onMessageReceived(remoteMessage)
    }

    override fun onNewToken(token: String) {
        log("PulsateManager - onNewToken(token = $token)")
        // A new token goes only to the FCM manager; the token text is also written into the log
        // line.
        pulsateFcmManager.onNewToken(token)
    }

    override fun setPushNotificationEnabled(enabled: Boolean) {
        log("PulsateManager - setPushNotificationEnabled(enabled = $enabled)")
        pulsateFcmManager.setPushNotificationEnabled(enabled)
    }

    /**
     * Callback and suspend variants of this query both read from the FCM manager; the suspend one
     * returns a nullable Boolean, so callers must handle null.
     */
    override fun isPushNotificationEnabled(listener: IPulsateValueListener<Boolean>) {
        log("PulsateManager - isPushNotificationEnabled(listener = $listener)")
        pulsateFcmManager.isPushNotificationEnabled(listener)
    }

    override suspend fun isPushNotificationEnabled(): Boolean? {
        log("PulsateManager - suspend isPushNotificationEnabled()")
        return pulsateFcmManager.isPushNotificationEnabled()
    }

    override fun setBadgeUpdateListener(listener: IPulsateBadgeUpdateListener?) {
        log("PulsateManager - setUnreadCountUpdateListener(listener = $listener)")
        // A null listener is forwarded too, which lets a caller pass null in place of an earlier
        // listener.
        pulsateFcmManager.setBadgeUpdateListener(listener)
    }

    override val iPulsateFcmManager: IPulsateFcmManager get() {
        log("PulsateManager - getPulsateFcmManager() -$pulsateFcmManager")
        return pulsateFcmManager
    }

    //Location
    override fun askForLocationPermission(
        activity: Activity,
        listener: IPulsateInAppLocationListener,
        resultLauncher: ActivityResultLauncher<Array<String>>
    ): Boolean {
        // The ActivityResultLauncher is created and registered by the caller; this class only
        // forwards it together with the activity and listener, and returns the Boolean from the
        // location manager unchanged.
        log("PulsateManager - askForLocationPermission(activity = $activity)")
        return pulsateLocationManager.askForLocationPermission(activity, listener, resultLauncher)
    }

    override fun askForBackgroundLocationPermission(
        activity: Activity,
        listener: IPulsateInAppLocationListener,
        resultLauncher: ActivityResultLauncher<Array<String>>
    ): Boolean {
        log("PulsateManager - askForBackgroundLocationPermission(activity = $activity)")
        // Same flow as askForLocationPermission, but for the background permission; the caller's
        // launcher is passed through as is.
        return pulsateLocationManager.askForBackgroundLocationPermission(
            activity,
            listener,
            resultLauncher
        )
    }

    override fun setLocationUpdatesEnabled(enabled: Boolean) {
        log("PulsateManager - setLocationUpdatesEnabled(enabled = $enabled)")
        pulsateLocationManager.setLocationUpdatesEnabled(enabled)
    }

    override fun isLocationUpdatesEnabled(listener: IPulsateValueListener<Boolean>?) {
        log("PulsateManager - isLocationUpdatesEnabled(listener = $listener)")
        pulsateLocationManager.isLocationUpdatesEnabled(listener)
    }

    /**
     * Returns the location manager's nullable result directly, without a log line.
     */
    override suspend fun isLocationUpdatesEnabled(): Boolean? =
        pulsateLocationManager.isLocationUpdatesEnabled()

    override fun sendLocationWithBeaconEvents(enabled: Boolean) {
        log("PulsateManager - sendLocationWithBeaconEvents(enabled = $enabled)")
        pulsateLocationManager.sendLocationWithBeaconEvents(enabled)
    }

    override fun isLocationWithBeaconEvents(listener: IPulsateValueListener<Boolean>?) {
        log("PulsateManager - isLocationWithBeaconEvents(listener = $listener)")
        pulsateLocationManager.isLocationWithBeaconEvents(listener)
    }

    @RequiresPermission(value = Manifest.permission.ACCESS_FINE_LOCATION)
    override fun getLastKnownLocation(listener: IPulsateValueListener<Location>?) {
        log("PulsateManager - getLastKnownLocation(listener = $listener)")
        pulsateLocationManager.getLastKnownLocation(listener)
    }

    /**
     * A null listener is forwarded as well as a real one.
     */
    override fun setGeofenceListener(listener: IPulsateGeofenceListener?) {
        log("PulsateManager - setGeofenceListener(listener = $listener)")
        pulsateLocationManager.setGeofenceListener(listener)
    }

    override val iPulsateLocationManager: IPulsateLocationManager get() {
        log("PulsateManager - getPulsateLocationManager() - $pulsateLocationManager")
        return pulsateLocationManager
    }

    //Feed
    override fun showFeed() {
        log("PulsateManager - showFeed()")
        // Feed display, paging and click handling are all done by the feed manager; this class
        // holds no feed state.
        pulsateFeedManager.showFeed()
    }

    override fun getFeed(page: Int, listener: IPulsateValueListener<PulsateFeedState>?) {
        log("PulsateManager - getFeed(page = $page, listener = $listener)")
        // The page number is forwarded without a range check here, so zero or negative pages reach
        // the feed manager unchanged.
        pulsateFeedManager.getFeed(page, listener)
    }

    override fun getUnreadCount(listener: IPulsateValueListener<Int>?) {
        pulsateFeedManager.getUnreadCount(listener)
    }

    /**
     * Both the clicked item and the destination code are passed on as given; the log names the
     * item pulsateInboxItem, while the parameter is pulsateFeedItem.
     */
    override fun handleFeedClick(pulsateFeedItem: PulsateFeedItem, destination: Int) {
        log("PulsateManager - handleFeedClick(pulsateInboxItem = $pulsateFeedItem, destination = $destination)")
        pulsateFeedManager.handleFeedClick(pulsateFeedItem, destination)
    }

    override fun setNewThreadButtonEnabled(enabled: Boolean) {
        log("PulsateManager - setNewThreadButtonEnabled(enabled = $enabled)")
        pulsateFeedManager.setNewThreadButtonEnabled(enabled)
    }

    override fun isNewThreadButtonEnabled(listener: IPulsateValueListener<Boolean>?) {
        log("PulsateManager - isNewThreadButtonEnabled(listener = $listener)")
        pulsateFeedManager.isNewThreadButtonEnabled(listener)
    }

    override fun useInitialsForUserAvatar(useInitials: Boolean) {
        log("PulsateManager - useInitialsForUserAvatar(useInitials = $useInitials)")
        pulsateFeedManager.useInitialsForUserAvatar(useInitials)
    }

    override fun isUseInitialsEnabled(listener: IPulsateValueListener<Boolean>?) {
        log("PulsateManager - isUseInitialsEnabled(listener = $listener)")
        pulsateFeedManager.isUseInitialsEnabled(listener)
    }

    /**
     * Authorization for the feed is stored by the feed manager; userHasLoggedIn and
     * userHasLoggedOut set it through this method.
     */
    override fun setUserAuthorized(authorized: Boolean) {
        log("PulsateManager - setUserAuthorized(authorized = $authorized)")
        pulsateFeedManager.setUserAuthorized(authorized)
    }

    override fun isUserAuthorized(listener: IPulsateValueListener<Boolean>?) {
        log("PulsateManager - isUserAuthorized(listener = $listener)")
        pulsateFeedManager.isUserAuthorized(listener)
    }

    override fun setUserUnauthorizedListener(listener: IPulsateUserUnauthorizedListener?) {
        log("PulsateManager - setUserUnauthorizedListener(listener = $listener)")
        pulsateFeedManager.setUserUnauthorizedListener(listener)
    }

    /**
     * Called from userHasLoggedIn after setUserAuthorized(true), so the feed manager already has
     * the new authorized state when this request arrives.
     */
    override fun showLastUnauthorizedMessage() {
        log("PulsateManager - showLastUnauthorizedMessage()")
        pulsateFeedManager.showLastUnauthorizedMessage()
    }

    /**
     * The click listener is a plain Android View.OnClickListener, and null is forwarded as well.
     */
    override fun setOnInboxRightButtonClickListener(listener: View.OnClickListener?) {
        log("PulsateManager - setOnInboxRightButtonClickListener(listener = $listener)")
        pulsateFeedManager.setOnInboxRightButtonClickListener(listener)
    }

    override val iPulsateFeedManager: IPulsateFeedManager get() {
        log("PulsateManager - getPulsateFeedManager() - $pulsateFeedManager")
        return pulsateFeedManager
    }

    // Pulsate In App
    override fun setInAppNotificationEnabled(enabled: Boolean) {
        // userHasLoggedIn and userHasLoggedOut both call this method, so login and logout also
        // toggle in-app notifications.
        log("PulsateManager - setInAppNotificationEnabled(enabled = $enabled)")
        pulsateInAppManager.setInAppNotificationEnabled(enabled)
    }

    override fun isInAppNotificationEnabled(listener: IPulsateValueListener<Boolean>?) {
        log("PulsateManager - isInAppNotificationEnabled(listener = $listener)")
        pulsateInAppManager.isInAppNotificationEnabled(listener)
    }

    /**
     * The seconds value is forwarded without validation; zero or negative values reach the in-app
     * manager unchanged.
     */
    override fun setSmallInAppNotificationDuration(seconds: Int) {
        log("PulsateManager - setSmallInAppNotificationDuration(seconds = $seconds)")
        pulsateInAppManager.setSmallInAppNotificationDuration(seconds)
    }

    override fun getSmallInAppNotificationDuration(listener: IPulsateValueListener<Int>?) {
        log("PulsateManager - getSmallInAppNotificationDuration(listener = $listener)")
        pulsateInAppManager.getSmallInAppNotificationDuration(listener)
    }

    /**
     * Called from userHasLoggedIn right after in-app notifications are enabled.
     */
    override fun showLastInAppNotification() {
        log("PulsateManager - showLastInAppNotification")
        pulsateInAppManager.showLastInAppNotification()
    }

    override val iPulsateInAppManager: IPulsateInAppManager get() {
        log("PulsateManager - getPulsateInAppManager() - $pulsateInAppManager")
        return pulsateInAppManager
    }

    /**
     * Despite its name, it only asks the location manager to log its current state; no other
     * sub-manager is queried.
     */
    fun logPulsateState() {
        log("PulsateManager - logPulsateState()")
        pulsateLocationManager.logCurrentState()
    }

    /**
     * Every message from this class passes the same logger key and tag to PulsateDebugLogger, so
     * whether it shows depends on how that logger handles LOG_PULSATE_MANAGER.
     */
    private fun log(message: String) {
        PulsateDebugLogger.showLog(
            PulsateDebugLogger.LOG_PULSATE_MANAGER,
            PulsateLogTag.PULSATE_MANAGER,
            message
        )
    }
}
