/*
 * Closed set of genders, each carrying its lowercase string value.
 */
package com.obvora.external.pulsate.common

sealed class PulsateGender(val value: String) {
    data object MALE: PulsateGender("male")
    data object FEMALE: PulsateGender("female")
}
