/*
 * Wraps one flag, which Gson writes under the JSON key opt_out.
 */
package com.obvora.internal.data.network.dto.request

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class PulsatePushPreferences(
  @SerializedName("opt_out") @Expose val opt_out: Boolean
)
