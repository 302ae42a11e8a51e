/*
 * Pairs an app id and key; construction throws IllegalStateException unless each has exactly 64
 * characters.
 */
package com.obvora.external.pulsate.common

data class PulsateAuthData(
    val mAppId: String,
    val mAppKey: String
) {
    init {
        check(mAppId.length == 64) { "AuthorizationData - APP_ID length must be 64" }
        check(mAppKey.length == 64) { "AuthorizationData - APP_KEY length must be 64" }
    }
}
