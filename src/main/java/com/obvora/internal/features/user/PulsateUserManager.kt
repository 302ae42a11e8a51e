/*
 * Carries the public user calls (profile fields, privacy, attributes, counters and custom or
 * revenue events) to PulsateUserUseCases and PulsateDataManager, and reacts to session lifecycle
 * events. Profile and attribute calls only queue data through the use cases; forceAttributeSync, a
 * changed alias and logout call sendUpdateUserRequest. Privacy is stored locally under the
 * "PRIVACY" key first, and reads prefer that stored value over the server's user data. Custom and
 * revenue events go to the data manager as Rx streams, and every in-app notification they emit is
 * passed to PulsateInAppManager. Errors from parsing and from those streams are reported through
 * the NewRelic manager, not rethrown.
 */
package com.obvora.internal.features.user

import android.app.Application
import com.google.i18n.phonenumbers.NumberParseException
import com.google.i18n.phonenumbers.PhoneNumberUtil
import com.google.i18n.phonenumbers.Phonenumber
import com.obvora.external.pulsate.PulsateRevenueEvent
import com.obvora.external.pulsate.common.PulsateGender
import com.obvora.external.pulsate.common.PulsatePrivacy
import com.obvora.external.pulsate.listener.IPulsateValueListener
import com.obvora.external.pulsate.manager.sub.IPulsateUserManager
import com.obvora.internal.PulsateProvider
import com.obvora.internal.data.PulsateDataManager
import com.obvora.internal.data.model.PulsateCustomEvent
import com.obvora.internal.data.model.session.PulsateStartAndGetData
import com.obvora.internal.data.model.session.inappnotification.PulsateInAppNotification
import com.obvora.internal.features.debug.PulsateDebugLogger
import com.obvora.internal.features.debug.PulsateLogTag
import com.obvora.internal.features.inapp.PulsateInAppManager
import com.obvora.internal.features.user.use_case.PulsateUserField
import com.obvora.internal.features.user.use_case.PulsateUserUseCases
import com.obvora.internal.lifecycle.PulsateLifecycleListener
import com.obvora.internal.lifecycle.events.PulsateActivityEvent
import com.obvora.internal.lifecycle.events.PulsateAppEvent
import com.obvora.internal.lifecycle.events.PulsateFragmentEvent
import com.obvora.internal.lifecycle.events.PulsateSessionEvent
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.disposables.Disposable
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import java.util.Date
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Singleton, so mPrivacyDebounceJob is shared by every caller of setPrivacy in the process.
 */
@Singleton
internal class PulsateUserManager @Inject constructor(
    val application: Application,
    val pulsateInAppManager: PulsateInAppManager,
    val pulsateDataManager: PulsateDataManager,
    val pulsateUserUseCases: PulsateUserUseCases,
) : PulsateLifecycleListener(), IPulsateUserManager {

    /**
     * Holds the coroutine launched by the latest setPrivacy call, so the next call can cancel it
     * before starting its own.
     */
    private var mPrivacyDebounceJob: Job? = null

    init {
        log(message = "PulsateUserManager - init")
    }

    /**
     * Only session events do any work; app, activity and fragment events are ignored.
     */
    override fun onPulsateSessionEvent(event: PulsateSessionEvent) {
        handleSessionEvent(event)
    }

    override fun onPulsateAppEvent(event: PulsateAppEvent) {
        // Do nothing
    }

    override fun onPulsateActivityEvent(event: PulsateActivityEvent) {
        // Do nothing
    }

    override fun onPulsateFragmentEvent(event: PulsateFragmentEvent) {
        // Do nothing
    }

    /**
     * Session start and logout are the only branches that act; block, end and default events are
     * ignored.
     */
    private fun handleSessionEvent(event: PulsateSessionEvent) {
        log(message = "PulsateUserManager - handleSessionEvent()")

        when (event) {
            is PulsateSessionEvent.OnPulsateSessionStart -> {
                // The alias check comes before the success check, so a changed alias triggers an
                // update request even when the session start failed.
                if (event.aliasChanged) {
                    pulsateUserUseCases.sendUpdateUserRequest(0)
                }

                if (event.success) {
                    // Start data is optional; when it is null, the push and avatar fields are left
                    // unchanged.
                    event.pulsateStartAndGetData?.let { pulsateStartAndGetData ->
                        handleStartPulsateSessionEvent(pulsateStartAndGetData = pulsateStartAndGetData)
                    }

                    // Re-applies the locally stored privacy on each successful start, which stores
                    // it again and relaunches the send. Any stored string other than the two known
                    // ones is read as SUBSCRIBE, matching setPrivacy's own fallback.
                    pulsateDataManager.getLocalValue("PRIVACY")?.let { value ->
                        val privacy = when (value) {
                            "subscribe" -> {
                                PulsatePrivacy.SUBSCRIBE
                            }

                            "unsubscribe" -> {
                                PulsatePrivacy.UNSUBSCRIBE
                            }

                            else -> {
                                PulsatePrivacy.SUBSCRIBE
                            }
                        }
                        setPrivacy(privacy)
                    }
                }
            }

            is PulsateSessionEvent.OnPulsateSessionBlock -> {
                // Do nothing
            }

            is PulsateSessionEvent.OnPulsateSessionEnd -> {
                // Do nothing
            }

            is PulsateSessionEvent.OnPulsateLogout -> {
                // The update request is issued before the alias is cleared, so it is made while
                // the old alias is still set.
                pulsateUserUseCases.sendUpdateUserRequest(0)
                pulsateUserUseCases.setActiveUserAlias("")
            }

            PulsateSessionEvent.OnDefault -> {
                // Do nothing
            }
        }
    }

    /**
     * Copies the server's push and avatar state from the session start into the local user fields.
     */
    private fun handleStartPulsateSessionEvent(pulsateStartAndGetData: PulsateStartAndGetData) {
        log(message = "PulsateUserManager - handleStartPulsateSessionEvent()")

        // The flag is inverted: optedOutOfPush = true stores "false" for UPDATE_PUSH, and false
        // stores "true".
        pulsateUserUseCases.updateUserData(PulsateUserField.UPDATE_PUSH, if (!pulsateStartAndGetData.optedOutOfPush) "true" else "false")

        pulsateUserUseCases.updateUserData(PulsateUserField.UPDATE_AVATAR, pulsateStartAndGetData.userAvatarUrl)
    }

    // User information
    override fun updateFirstName(firstName: String) {
        log(message = "PulsateUserManager - updateFirstName(firstName = $firstName)")

        pulsateUserUseCases.updateUserData(PulsateUserField.UPDATE_FIRST_NAME, firstName)
    }

    override fun updateLastName(lastName: String) {
        log(message = "PulsateUserManager - updateLastName(lastName = $lastName)")

        pulsateUserUseCases.updateUserData(PulsateUserField.UPDATE_LAST_NAME, lastName)
    }

    override fun updateEmail(email: String) {
        log(message = "PulsateUserManager - updateEmail(email = $email)")

        pulsateUserUseCases.updateUserData(PulsateUserField.UPDATE_EMAIL, email)
    }

    override fun updatePhoneNumber(phoneNumber: String) {
        // The parsed, validated number is stored in compact international form; input that fails
        // to parse or validate is dropped without changing the stored field.
        log(message = "PulsateUserManager - updatePhoneNumber(phoneNumber = $phoneNumber)")

        val phoneUtil = PhoneNumberUtil.getInstance()

        var phoneNumberProto: Phonenumber.PhoneNumber? = null

        try {
            // With a null default region, libphonenumber accepts only numbers written in
            // international form with a leading '+'. A national-form number such as "020 7946
            // 0018" throws NumberParseException.
            phoneNumberProto = phoneUtil.parse(phoneNumber, null)
        } catch (e: NumberParseException) {
            // Thrown when the phone number can't be parsed; reported to NewRelic for monitoring
            PulsateProvider.getDI(application)
                .pulsateNewRelicManager()
                .caughtException(e)
            return
        }

        val isValid = phoneUtil.isValidNumber(phoneNumberProto)

        // A number that parses but fails the metadata check (for example, the wrong length for its
        // region) is dropped silently, unlike a parse failure, which is reported.
        if (!isValid) {
            return
        }

        // INTERNATIONAL format separates groups with spaces and sometimes hyphens. Stripping both
        // turns "+44 20 7946 0018" into "+442079460018".
        var formattedPhoneNumber = phoneUtil.format(phoneNumberProto, PhoneNumberUtil.PhoneNumberFormat.INTERNATIONAL)

        formattedPhoneNumber = formattedPhoneNumber.replace(" ", "")
        formattedPhoneNumber = formattedPhoneNumber.replace("-", "")

        pulsateUserUseCases.updateUserData(
            PulsateUserField.UPDATE_PHONE_NUMBER,
            formattedPhoneNumber,
        )
    }

    override fun updateGender(gender: PulsateGender) {
        log(message = "PulsateUserManager - updateGender(gender = $gender)")

        // Sends the enum's value property, not its name.
        pulsateUserUseCases.updateUserData(PulsateUserField.UPDATE_GENDER, gender.value)
    }

    override fun updateAge(age: String) {
        log(message = "PulsateUserManager - updateAge(age = $age)")

        pulsateUserUseCases.updateUserData(PulsateUserField.UPDATE_AGE, age)
    }

    // Privacy
    override fun setPrivacy(privacy: PulsatePrivacy) {
        log(message = "PulsateUserManager - setPrivacy(privacy = $privacy)")

        // In unit-test mode, privacy goes straight to the user fields as privacy.value, skipping
        // local persistence and the coroutine.
        if (PulsateDebugLogger.UNIT_TEST_MODE) {
            pulsateUserUseCases.updateUserData(PulsateUserField.UPDATE_PRIVACY, privacy.value)
            return
        }
        // Maps the choice to the string form used for local storage and for updatePrivacy; any
        // case other than the two named ones becomes "subscribe".
        val privacyString = when (privacy) {
            is PulsatePrivacy.SUBSCRIBE -> {
                "subscribe"
            }

            is PulsatePrivacy.UNSUBSCRIBE -> {
                "unsubscribe"
            }

            else -> {
                "subscribe"
            }
        }

        // Persists the choice before the send is launched, so getPrivacy returns the new choice
        // immediately, even if the send is cancelled or fails.
        pulsateDataManager.persistLocally("PRIVACY", privacyString)

        // Cancels the previous privacy job, so rapid calls leave only the newest choice's job
        // running. Cancellation is cooperative, so an earlier send already in progress may still
        // finish.
        mPrivacyDebounceJob?.cancel()
        mPrivacyDebounceJob = mScope
            .launch(mHandler) {
                updatePrivacy(
                    pulsatePrivacy = privacy,
                    pulsateDataManager = pulsateDataManager,
                    privacyString = privacyString,
                )
            }
    }

    /**
     * Callback form of getPrivacy. All work runs in a coroutine on the inherited mScope, so the
     * listener is called later, not before this method returns. A null listener is allowed; the
     * lookup still runs, and no result is delivered.
     */
    override fun getPrivacy(listener: IPulsateValueListener<PulsatePrivacy>?) {
        log(message = "PulsateUserManager - getPrivacy(listener = $listener)")

        mScope.launch(mHandler) {
            try {
                val localValue = pulsateDataManager.getLocalValue("PRIVACY")
                // A stored local value takes priority; the server's user data is fetched only when
                // nothing is stored under "PRIVACY".
                if (localValue != null) {
                    when (localValue) {
                        "subscribe" -> {
                            listener?.onSuccess(PulsatePrivacy.SUBSCRIBE)
                        }

                        "unsubscribe" -> {
                            listener?.onSuccess(PulsatePrivacy.UNSUBSCRIBE)
                        }
                    }
                    return@launch
                }

                val userData = pulsateUserUseCases
                    .getUserData()

                // The server's boolean privacy flag maps true to SUBSCRIBE and false to
                // UNSUBSCRIBE.
                listener?.onSuccess(if (userData.privacy) PulsatePrivacy.SUBSCRIBE else PulsatePrivacy.UNSUBSCRIBE)
            } catch (e: Exception) {
                // Failures from the local read or the user-data fetch go to the listener's onError
                // instead of escaping the coroutine.
                listener?.onError(e)
            }
        }
    }

    /**
     * Suspending form of getPrivacy. An unrecognised stored string becomes null inside let, so the
     * elvis branch falls back to the server's user data. Any exception is printed and turned into
     * a null result.
     */
    override suspend fun getPrivacy(): PulsatePrivacy? {
        return try {
            pulsateDataManager.getLocalValue("PRIVACY")?.let { value ->
                when (value) {
                    "subscribe" -> {
                        PulsatePrivacy.SUBSCRIBE
                    }

                    "unsubscribe" -> {
                        PulsatePrivacy.UNSUBSCRIBE
                    }

                    else -> {
                        null
                    }
                }
            } ?: run {
                val userData = pulsateUserUseCases.getUserData()
                if (userData.privacy) PulsatePrivacy.SUBSCRIBE else PulsatePrivacy.UNSUBSCRIBE
            }
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    // Attributes
    override fun createAttribute(attributeName: String, attributeValueString: String) {
        log(message = "PulsateUserManager - createAttribute(attributeName = $attributeName, attributeValueString = $attributeValueString)")

        updateProperty(updateType = "update", attributeName = attributeName, propertyValue = attributeValueString, propertyType = "String")
    }

    override fun createAttribute(attributeName: String, attributeValueInt: Int) {
        log(message = "PulsateUserManager - createAttribute(attributeName = $attributeName, attributeValueInt = $attributeValueInt)")

        // String concatenation gives the decimal form, so 42 is sent as "42".
        updateProperty(updateType = "update", attributeName = attributeName, propertyValue = "" + attributeValueInt, propertyType = "Integer")
    }

    override fun createAttribute(attributeName: String, attributeValueFloat: Float) {
        log(message = "PulsateUserManager - createAttribute(attributeName = $attributeName, attributeValueFloat = $attributeValueFloat)")

        // Uses Kotlin's Float.toString, so 1.5f is sent as "1.5" and very large or small values
        // may appear in exponent form.
        updateProperty(updateType = "update", attributeName = attributeName, propertyValue = "" + attributeValueFloat, propertyType = "Float")
    }

    override fun createAttribute(attributeName: String, attributeValueBool: Boolean) {
        log(message = "PulsateUserManager - createAttribute(attributeName = $attributeName, attributeValueBool = $attributeValueBool)")

        // Booleans are sent as the literals "true" or "false".
        updateProperty(updateType = "update", attributeName = attributeName, propertyValue = "" + attributeValueBool, propertyType = "Boolean")
    }

    override fun createAttribute(attributeName: String, attributeValueDate: Date) {
        log(message = "PulsateUserManager - createAttribute(attributeName = $attributeName, attributeValueDate = $attributeValueDate)")

        // Concatenation uses Date.toString(), a text form in the device's default time zone, not
        // epoch milliseconds.
        updateProperty(updateType = "update", attributeName = attributeName, propertyValue = "" + attributeValueDate, propertyType = "Date")
    }

    // Events
    override fun createEvent(event: String) {
        log(message = "PulsateUserManager - createEvent(event = $event)")

        // An empty name is logged and dropped; no event is sent.
        if (event.isEmpty()) {
            log(message = "PulsateUserManager - createEvent() - event.isEmpty()")
            return
        }

        val customEvents: MutableList<PulsateCustomEvent> = ArrayList()

        val customEvent = PulsateCustomEvent(
            eventName = event,
            occurredAt = "" + System.currentTimeMillis() / 1000,
        )

        customEvents.add(customEvent)

        // The subscription's Disposable is not kept, so the stream runs until it completes or
        // fails and cannot be cancelled from here.
        handleCreateEvent(customEvents)
            .subscribe(
                object : Observer<PulsateInAppNotification> {
                    override fun onSubscribe(d: Disposable) {
                        // Do nothing
                    }

                    override fun onNext(inAppNotification: PulsateInAppNotification) {
                        // Each notification the send emits is shown as an in-app message; zero,
                        // one or several may arrive.
                        pulsateInAppManager.showInAppMessageFromEvent(inAppNotification)
                    }

                    override fun onError(e: Throwable) {
                        // Send failures are only reported to NewRelic; the caller is not told.
                        PulsateProvider.getDI(application)
                            .pulsateNewRelicManager()
                            .caughtException(e)
                    }

                    override fun onComplete() {
                        // Do nothing
                    }
                },
            )
    }

    override fun createEvents(events: List<String>) {
        log(message = "PulsateUserManager - createEvents(events = $events)")

        // Only an empty list is rejected; individual names are passed through as given, empty
        // strings included.
        if (events.isEmpty()) {
            log(message = "PulsateUserManager - createEvents() - events.isEmpty()")
            return
        }

        val customEvents: MutableList<PulsateCustomEvent> = ArrayList()

        // Events are sent together in one call. Each reads the clock separately, so entries built
        // across a second boundary get timestamps one second apart.
        for (event: String in events) {

            val customEvent = PulsateCustomEvent(
                eventName = event,
                occurredAt = "" + System.currentTimeMillis() / 1000,
            )

            customEvents.add(customEvent)
        }

        handleCreateEvent(customEvents)
            .subscribe(
                object : Observer<PulsateInAppNotification> {
                    override fun onSubscribe(d: Disposable) {
                        // Do nothing
                    }

                    override fun onNext(inAppNotification: PulsateInAppNotification) {
                        pulsateInAppManager.showInAppMessageFromEvent(inAppNotification)
                    }

                    override fun onError(e: Throwable) {
                        PulsateProvider.getDI(application)
                            .pulsateNewRelicManager()
                            .caughtException(e)
                    }

                    override fun onComplete() {
                        // Do nothing
                    }
                },
            )
    }

    /**
     * Revenue events skip handleCreateEvent and call sendCustomEvents directly, so no
     * handleCreateEvent log line is written. The currency is sent as its symbol, not a code.
     */
    override fun createRevenueEvent(event: PulsateRevenueEvent) {
        log(message = "PulsateUserManager - createRevenueEvent(event = $event)")

        val customEvents: MutableList<PulsateCustomEvent> = ArrayList()

        val customEvent = PulsateCustomEvent(
            eventName = event.mEventName,
            amount = event.mAmount,
            currency = event.mCurrency.mCurrencySymbol,
            occurredAt = "" + System.currentTimeMillis() / 1000,
        )

        customEvents.add(customEvent)

        pulsateDataManager
            .sendCustomEvents(customEvents)
            .subscribe(
                object : Observer<PulsateInAppNotification> {
                    override fun onSubscribe(d: Disposable) {
                        // Do nothing
                    }

                    override fun onNext(pulsateInAppNotification: PulsateInAppNotification) {
                        pulsateInAppManager.showInAppMessageFromEvent(pulsateInAppNotification)
                    }

                    override fun onError(e: Throwable) {
                        PulsateProvider.getDI(application)
                            .pulsateNewRelicManager()
                            .caughtException(e)
                    }

                    override fun onComplete() {
                        // Do nothing
                    }
                },
            )
    }

    override fun createRevenueEvents(events: List<PulsateRevenueEvent>) {
        log(message = "PulsateUserManager - createRevenueEvents(events = $events)")

        // Unlike createRevenueEvent, this method checks for an empty input and returns without
        // sending.
        if (events.isEmpty()) {
            log(message = "PulsateUserManager - createRevenueEvents() - events.isEmpty()")
            return
        }

        val customEvents: MutableList<PulsateCustomEvent> = ArrayList()

        // One PulsateCustomEvent per revenue event, in input order, sent in a single
        // sendCustomEvents call.
        for (event: PulsateRevenueEvent in events) {
            val customEvent = PulsateCustomEvent(
                eventName = event.mEventName,
                amount = event.mAmount,
                currency = event.mCurrency.mCurrencySymbol,
                occurredAt = "" + System.currentTimeMillis() / 1000,
            )

            customEvents.add(customEvent)
        }

        pulsateDataManager
            .sendCustomEvents(customEvents)
            .subscribe(
                object : Observer<PulsateInAppNotification> {
                    override fun onSubscribe(d: Disposable) {
                        // Do nothing
                    }

                    override fun onNext(pulsateInAppNotification: PulsateInAppNotification) {
                        pulsateInAppManager.showInAppMessageFromEvent(pulsateInAppNotification)
                    }

                    override fun onError(e: Throwable) {
                        PulsateProvider.getDI(application)
                            .pulsateNewRelicManager()
                            .caughtException(e)
                    }

                    override fun onComplete() {
                        // Do nothing
                    }
                },
            )
    }

    override fun incrementCounter(counterName: String, value: Int) {
        log(message = "PulsateUserManager - incrementCounter(counterName = $counterName, value = $value)")

        // An empty counter name is logged as an error and ignored; updateProperty would drop it
        // anyway, but without that log line.
        if (counterName.isEmpty()) {
            log(message = "PulsateUserManager - incrementCounter() - error - counterName.isEmpty()")
            return
        }

        // The value is passed unchanged, so a negative or zero value is queued as given;
        // counterName "visits" with value 3 queues ("visits", "increment", "3", "Integer").
        updateProperty(updateType = "increment", attributeName = counterName, propertyValue = "" + value, propertyType = "Integer")
    }

    override fun decrementCounter(counterName: String, value: Int) {
        log(message = "PulsateUserManager - decrementCounter(counterName = $counterName, value = $value)")

        if (counterName.isEmpty()) {
            log(message = "PulsateUserManager - decrementCounter() - error - counterName.isEmpty()")
            return
        }

        // Same as incrementCounter but with update type "decrement"; the value stays positive in
        // the queued entry.
        updateProperty(updateType = "decrement", attributeName = counterName, propertyValue = "" + value, propertyType = "Integer")
    }

    override fun forceAttributeSync() {
        log(message = "PulsateUserManager - forceAttributeSync()")

        // Unlike the attribute and counter calls, which only queue entries through
        // insertUserUpdates, this triggers sendUpdateUserRequest directly.
        pulsateUserUseCases.sendUpdateUserRequest(0)
    }


    /**
     * Shared path for attributes and counters: queues one local update entry and sends nothing
     * itself.
     */
    private fun updateProperty(
        updateType: String,
        attributeName: String,
        propertyValue: String,
        propertyType: String,
    ) {
        log(message = "PulsateUserManager - updateProperty(updateType = $updateType, propertyName = $attributeName, propertyValue = $propertyValue, valueType = $propertyType)")

        // A blank update type or name drops the update; an empty value string is still queued.
        if (updateType.isNotEmpty() && attributeName.isNotEmpty()) {
            // Argument order differs from this method's parameters: name, then update type, then
            // value, then type label.
            pulsateUserUseCases.insertUserUpdates(
                attributeName,
                updateType,
                propertyValue,
                propertyType,
            )
        }
    }


    /**
     * Sends the privacy choice; the body is [setPrivacyDeprecated], which uses this manager's data
     * manager.
     */
    private suspend fun updatePrivacy(pulsatePrivacy: PulsatePrivacy, pulsateDataManager: PulsateDataManager, privacyString: String) =
        setPrivacyDeprecated(pulsatePrivacy, privacyString)

    /**
     * Wraps sendCustomEvents so the batch is logged before it is sent; used only by the plain
     * (non-revenue) event methods.
     */
    private fun handleCreateEvent(customEvents: List<PulsateCustomEvent>): Observable<PulsateInAppNotification> {
        log(message = "PulsateUserManager - handleCreateEvent(customEvents = $customEvents)")

        return pulsateDataManager.sendCustomEvents(customEvents)
    }

    /**
     * Debug output is written under the user-manager log flag and tag.
     */
    private fun log(message: String) {
        PulsateDebugLogger.showLog(PulsateDebugLogger.LOG_PULSATE_USER_MANAGER, PulsateLogTag.PULSATE_USER_MANAGER, message)
    }
}
