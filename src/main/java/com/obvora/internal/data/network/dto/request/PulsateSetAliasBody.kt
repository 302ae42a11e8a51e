/*
 * Has the same two fields as PulsateLogoutBody, which Gson writes under the keys guid and alias.
 */
package com.obvora.internal.data.network.dto.request

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class PulsateSetAliasBody(
  @SerializedName("guid") @Expose val guid: String,
  @SerializedName("alias") @Expose val alias: String
)
