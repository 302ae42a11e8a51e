/*
 * Holds the three string identifiers of one beacon.
 */
package com.obvora.internal.data.model.location

data class PulsateBeacon(
    val uuid: String,
    val major: String,
    val minor: String
)
