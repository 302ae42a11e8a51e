package com.obvora.internal.util

/**
 * State of a screen that loads one piece of data.
 */
internal data class PulsateUiState<T>(
    val isLoading: Boolean = false,
    val userData: T? = null
) {
    /**
     * Alias of userData; both read the same value.
     */
    val data: T?
        get() = userData
}
