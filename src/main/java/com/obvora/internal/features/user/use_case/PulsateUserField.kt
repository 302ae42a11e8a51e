/*
 * Defines a closed set of singleton keys naming the user attributes an update can target, from
 * identity and contact fields to notification, privacy and location settings.
 */
package com.obvora.internal.features.user.use_case

/**
 * Each key's field string matches its object name exactly. Because the class is sealed, a when
 * over these keys can be exhaustive without an else branch.
 */
sealed class PulsateUserField(val field: String) {
    object UPDATE_ALIAS : PulsateUserField("UPDATE_ALIAS")

    object UPDATE_FIRST_NAME : PulsateUserField("UPDATE_FIRST_NAME")

    object UPDATE_LAST_NAME : PulsateUserField("UPDATE_LAST_NAME")

    object UPDATE_EMAIL : PulsateUserField("UPDATE_EMAIL")

    object UPDATE_GENDER : PulsateUserField("UPDATE_GENDER")

    object UPDATE_AGE : PulsateUserField("UPDATE_AGE")

    object UPDATE_AVATAR : PulsateUserField("UPDATE_AVATAR")

    object UPDATE_PHONE_NUMBER : PulsateUserField("UPDATE_PHONE_NUMBER")

    object UPDATE_PRIVACY : PulsateUserField("UPDATE_PRIVACY")

    object UPDATE_PUSH : PulsateUserField("UPDATE_PUSH")

    object UPDATE_INAPP : PulsateUserField("UPDATE_INAPP")

    object UPDATE_AUTH : PulsateUserField("UPDATE_AUTH")

    object UPDATE_LOCATION_UPDATES : PulsateUserField("UPDATE_LOCATION_UPDATES")

    object UPDATE_LOCATION_WITH_BEACONS : PulsateUserField("UPDATE_LOCATION_WITH_BEACONS")
}
