/*
 * Sealed base for fence responses, whose subclasses must turn themselves into a PulsateFence.
 */
package com.obvora.internal.data.network.dto.response.location

import androidx.compose.runtime.internal.StabilityInferred
import com.obvora.internal.data.model.location.PulsateFence

@StabilityInferred(parameters = 1)
sealed class PulsateFenceDTO{
    abstract fun asDomainModel(): PulsateFence
}
