/*
 * Carries a guid and an alias plus a nested push_preferences object that holds the opt_out flag.
 */
package com.obvora.internal.data.network.dto.request

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class PulsateSetPushPreferencesBody(
  @SerializedName("guid") @Expose val guid: String,
  @SerializedName("alias") @Expose val alias: String,
  val optOut: Boolean,
  @SerializedName("push_preferences") @Expose val push_preferences: PulsatePushPreferences = PulsatePushPreferences(optOut)
)
