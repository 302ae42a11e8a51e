/*
 * Mutable holder for two debug SDK settings: an in-app duration kept as text and a token blacklist
 * flag, each read and changed through paired getters and setters.
 */
package com.obvora.internal.features.debug.ui.settings

class PulsateSdkSettings(private var inAppDuration: String, private var isTokenBlacklisted: Boolean) {

    fun getInAppDuration(): String {
        return inAppDuration
    }

    fun setInAppDuration(inAppDuration: String) {
        this.inAppDuration = inAppDuration
    }

    fun isTokenBlacklisted(): Boolean {
         return isTokenBlacklisted
     }

     fun setTokenBlacklisted(tokenBlacklisted: Boolean) {
         isTokenBlacklisted = tokenBlacklisted
     }
}
