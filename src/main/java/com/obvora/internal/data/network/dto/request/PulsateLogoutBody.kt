/*
 * Carries a guid and an alias, which Gson writes under the JSON keys guid and alias.
 */
package com.obvora.internal.data.network.dto.request

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class PulsateLogoutBody(
  @SerializedName("guid") @Expose val guid: String,
  @SerializedName("alias") @Expose val alias: String
)
