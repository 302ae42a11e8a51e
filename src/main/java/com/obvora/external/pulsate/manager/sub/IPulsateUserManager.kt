package com.obvora.external.pulsate.manager.sub

import com.obvora.external.pulsate.PulsateRevenueEvent
import com.obvora.external.pulsate.listener.IPulsateValueListener
import java.util.Date

/**
 * Manages all Pulsate interactions regarding user management.
 */
interface IPulsateUserManager {

    /**
     * Sets the first name of the alias. A current stored name will be overwritten.
     */
    fun updateFirstName(firstName: String)

    /**
     * Sets the last name of the alias. A current stored name will be overwritten.
     */
    fun updateLastName(lastName: String)

    /**
     * Sets the email of the alias, if current one exists then it will be overwritten.
     *
     * Warning: Check email contact attribute and settings for availability on the web platform before you set this value.
     */
    fun updateEmail(email: String)

    /**
     * Sets the phone number of the alias, if current one exists then it will be overwritten.
     *
     * Warning: Check sms contact attribute and settings for availability on the web platform before you set this value.
     */
    fun updatePhoneNumber(phoneNumber: String)

    /**
     * Sets the gender of the alias, if current one exists then it will be overwritten.
     */
    fun updateGender(gender: com.obvora.external.pulsate.common.PulsateGender)

    /**
     * Sets the age of the alias, if current one exists then it will be overwritten.
     */
    fun updateAge(age: String)

    /**
     * Updates the Pulsate privacy setting for user with alias
     *
     * @param privacy New privacy setting
     */
    fun setPrivacy(privacy: com.obvora.external.pulsate.common.PulsatePrivacy)

    /**
     * Gets the Pulsate privacy setting for user with alias.
     *
     * @param listener The listener to consume a wrapped PulsatePrivacy with the update of [listener]
     * succeeding or failing, use [doOnSuccess] or [doOnError] on the result
     */
    fun getPrivacy(listener: IPulsateValueListener<com.obvora.external.pulsate.common.PulsatePrivacy>?)

    /**
     * Gets the Pulsate privacy setting for user with alias.
     *
     * @return Privacy PulsatePrivacy or null if failure occurs
     */
    suspend fun getPrivacy(): com.obvora.external.pulsate.common.PulsatePrivacy?

    /**
     * Creates a new custom user attribute in memory or updates the existing one.
     *
     * We store the latest value to make sure old unsent data is not preserved.
     *
     * The attribute is only created if attribute name is valid
     *
     * Sample regex for attribute name: [a-z ]+[a-z0-9 _]+
     * This will accept: myName_1
     * This will reject: -myName_,  _myName-,  ?myName5
     *
     * @param attributeName Must conform to regex defined on the backend
     * @param attributeValueString Object to store in memory
     */
    fun createAttribute(attributeName: String, attributeValueString: String)

    /**
     * Creates a new custom user attribute in memory or updates the existing one.
     *
     * We store the latest value to make sure old unsent data is not preserved.
     *
     * The attribute is only created if attribute name is valid
     *
     * Sample regex for attribute name: [a-z ]+[a-z0-9 _]+
     * This will accept: myName_1
     * This will reject: -myName_,  _myName-,  ?myName5
     *
     * @param attributeName Must conform to regex defined on the backend
     * @param attributeValueInt Object to store in memory
     */
    fun createAttribute(attributeName: String, attributeValueInt: Int)

    /**
     * Creates a new custom user attribute  in memory or updates the existing one.
     *
     * We store the latest value to make sure old unsent data is not preserved.
     *
     * The attribute is only created if attribute name is valid
     *
     * Sample regex for attribute name: [a-z ]+[a-z0-9 _]+
     * This will accept: myName_1
     * This will reject: -myName_,  _myName-,  ?myName5
     *
     * @param attributeName Must conform to regex defined on the backend
     * @param attributeValueFloat Object to store in memory
     */
    fun createAttribute(attributeName: String, attributeValueFloat: Float)

    /**
     * Creates a new custom user attribute in memory or updates the existing one.
     *
     * We store the latest value to make sure old unsent data is not preserved.
     *
     * The attribute is only created if attribute name is valid
     *
     * Sample regex for attribute name: [a-z ]+[a-z0-9 _]+
     * This will accept: myName_1
     * This will reject: -myName_,  _myName-,  ?myName5
     *
     * @param attributeName Must conform to regex defined on the backend
     * @param attributeValueBool Object to store in memory
     */
    fun createAttribute(attributeName: String, attributeValueBool: Boolean)

    /**
     * Creates a new custom user attribute in memory or updates the existing one.
     *
     * We store the latest value to make sure old unsent data is not preserved.
     *
     * The attribute is only created if attribute name is valid
     *
     * Sample regex for attribute name: [a-z ]+[a-z0-9 _]+
     * This will accept: myName_1
     * This will reject: -myName_,  _myName-,  ?myName5
     *
     * @param attributeName Must conform to regex defined on the backend
     * @param attributeValueDate Object to store in memory
     */
    fun createAttribute(attributeName: String, attributeValueDate: Date)

    /**
     * Creates an event for the user with the given name in memory.
     *
     * Sample regex for event-name: [a-z ]+[a-z0-9 -_]+
     * This will accept: myName_-1
     * This will reject: -myName_,  _myName-,  ?myName5
     *
     * @param event Name of the event that will be created.
     */
    fun createEvent(event: String)

    /**
     * Creates events for the user with the given name in memory.
     *
     * Sample regex for event-name: [a-z ]+[a-z0-9 -_]+
     * This will accept: myName_-1
     * This will reject: -myName_,  _myName-,  ?myName5
     *
     * @param events The names of the events that will be created.
     */
    fun createEvents(events: List<String>)

    /**
     * Creates a standardized revenue event with S2S transaction validation.
     *
     * @param event Pulsate revenue event
     */
    fun createRevenueEvent(event: PulsateRevenueEvent)

    /**
     * Creates standardized revenue events with S2S transaction validation.
     *
     * @param events List of Pulsate revenue events
     */
    fun createRevenueEvents(events: List<PulsateRevenueEvent>)

    /**
     * Increments a counter in memory by the value.
     *
     * If a counter does not exist with the counterName then it is created.
     *
     * @param counterName Name of the counter. Must not be null or empty.
     * @param value Counter's increment value
     */
    fun incrementCounter(counterName: String, value: Int)

    /**
     * Decrements a counter in memory by the value.
     *
     * If a counter does not exist with the counterName then it is created.
     *
     * @param counterName Name of the counter. Must not be null or empty.
     * @param value Counter's decrement value
     */
    fun decrementCounter(counterName: String, value: Int)

    /**
     * Force sending attributes and events to the server even if batching is active.
     */
    fun forceAttributeSync()

}
