package com.obvora.external.pulsate

/**
 * A revenue event: its name, the amount and the currency the amount is in. It is sent to the
 * server as a "Revenue" in-app event with the amount and the currency symbol as params.
 */
data class PulsateRevenueEvent(
    val mEventName: String,
    val mAmount: Double,
    val mCurrency: PulsateCurrency
)
