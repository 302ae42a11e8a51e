/*
 * Groups the settings feature's actions into one holder that can be passed around as a single
 * dependency, arranged as blacklist, feature flag, access token, settings and internal settings
 * operations. Callers reach each operation through its property, and the holder adds no logic,
 * state or call order of its own.
 */
package com.obvora.internal.features.settings.use_case

import com.obvora.internal.features.settings.use_case.actions.PulsateGetAccessToken
import com.obvora.internal.features.settings.use_case.actions.blacklist.PulsateDeleteBlacklist
import com.obvora.internal.features.settings.use_case.actions.blacklist.PulsateInsertBlacklist
import com.obvora.internal.features.settings.use_case.actions.blacklist.PulsateIsTokenInBlacklist
import com.obvora.internal.features.settings.use_case.actions.feature.PulsateGetFeatureFlags
import com.obvora.internal.features.settings.use_case.actions.feature.PulsateInsertFeatureFlags
import com.obvora.internal.features.settings.use_case.actions.internal_settings.PulsateGetInternalSettings
import com.obvora.internal.features.settings.use_case.actions.internal_settings.PulsateUpdateInternalSettings
import com.obvora.internal.features.settings.use_case.actions.settings.PulsateGetSettings
import com.obvora.internal.features.settings.use_case.actions.settings.PulsateUpdateSettings
import javax.inject.Singleton

/**
 * The scope annotation applies only to instances the injector creates. As a data class it also
 * gets equals, hashCode, copy and toString built from all ten action properties, so copy can
 * replace one action while keeping the other nine.
 */
@Singleton
data class PulsateSettingsUseCases(
    //Blacklist
    val deleteBlacklist: PulsateDeleteBlacklist,
    val insertBlacklist: PulsateInsertBlacklist,
    val isTokenInBlacklist: PulsateIsTokenInBlacklist,

    // Feature Flags
    val insertFeatureFlags: PulsateInsertFeatureFlags,
    val getFeatureFlags: PulsateGetFeatureFlags,

    // Token
    val getAccessToken: PulsateGetAccessToken,

    // Settings
    val getSettings: PulsateGetSettings,
    val updateSettings: PulsateUpdateSettings,

    // Internal settings
    val getInternalSettings: PulsateGetInternalSettings,
    val updateInternalSettings: PulsateUpdateInternalSettings
)
