/*
 * Holds one card impression: the card guid, the action, the type and when it occurred.
 */
package com.obvora.internal.data.model

data class PulsateCardImpression(
    val guid: String,
    val action: String,
    val type: String,
    val occurred_at: String,
)
