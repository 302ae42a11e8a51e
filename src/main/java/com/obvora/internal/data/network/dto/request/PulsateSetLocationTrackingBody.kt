/*
 * Pairs a guid and an alias with a boolean that Gson writes under the key
 * location_tracking_enabled.
 */
package com.obvora.internal.data.network.dto.request

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class PulsateSetLocationTrackingBody(
  @SerializedName("guid") @Expose val guid: String,
  @SerializedName("alias") @Expose val alias: String,
  @SerializedName("location_tracking_enabled") @Expose val location_tracking_enabled: Boolean
)
