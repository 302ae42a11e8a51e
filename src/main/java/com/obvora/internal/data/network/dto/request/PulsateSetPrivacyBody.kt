/*
 * Carries a guid, an alias and a type string, and the code puts no limit on the values of type.
 */
package com.obvora.internal.data.network.dto.request

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class PulsateSetPrivacyBody(
  @SerializedName("guid") @Expose val guid: String,
  @SerializedName("alias") @Expose val alias: String,
  @SerializedName("type") @Expose val type: String
)
