/*
 * A custom event that Gson writes under the keys type, name, occurred_at and params. The two
 * secondary constructors set the type to Simple or Revenue.
 */
package com.obvora.internal.data.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class PulsateCustomEvent(

    @Expose
    @SerializedName("type")
    val mType : String,

    @Expose
    @SerializedName("name")
    val mName : String,

    @Expose
    @SerializedName("occurred_at")
    val mOccurredAt : String,

    @Expose
    @SerializedName("params")
    var mParams: PulsateCustomEventParams? = null
) {
    /**
     * Simple events pass no params, so mParams stays null.
     */
    constructor(eventName : String, occurredAt : String) : this(
        "Simple",
        eventName,
        occurredAt
    )

    /**
     * Revenue events always get a params object, even when amount and currency are both null.
     */
    constructor(eventName: String, amount: Double?, currency: String?, occurredAt: String) : this(
        "Revenue",
        eventName,
        occurredAt,
        PulsateCustomEventParams(amount, currency)
    )

    /**
     * The fields are private, so outside code reads them only through reflection such as Gson.
     */
    data class PulsateCustomEventParams(
        @SerializedName("amount") @Expose private val mAmount : Double?,
        @SerializedName("currency") @Expose private val mCurrency : String?
    )
}
