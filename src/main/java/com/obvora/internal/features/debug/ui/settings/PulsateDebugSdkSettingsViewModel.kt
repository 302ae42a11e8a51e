/*
 * Loads the SDK settings on the IO dispatcher and publishes them as a PulsateUiState: first a
 * loading copy of the current state, then a fresh state with the in-app duration as text and the
 * blacklist flag. The first load runs from init, and calling updateUiState again refreshes it.
 */
package com.obvora.internal.features.debug.ui.settings

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.obvora.internal.PulsateProvider
import com.obvora.internal.features.settings.use_case.PulsateSettingsUseCases
import com.obvora.internal.util.PulsateUiState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * State of the debug SDK settings screen: the small in-app duration (seconds, as text for the
 * input field) and whether the current access token is blacklisted.
 */
internal class PulsateDebugSdkSettingsViewModel(
    private val savedStateHandle: SavedStateHandle
) : ViewModel() {
    private val _uiState =
        MutableLiveData<PulsateUiState<PulsateSdkSettings>>(PulsateUiState())

    val uiState: LiveData<PulsateUiState<PulsateSdkSettings>>
        get() = _uiState

    private val settingsUseCases: PulsateSettingsUseCases = PulsateProvider.getDI().settingsUseCases()

    init {
        updateUiState()
    }

    fun updateUiState() {
        // The !! relies on the LiveData starting with a PulsateUiState. postValue keeps only the
        // latest pending value, so a fast result can replace this loading state before observers
        // see it.
        _uiState.postValue(_uiState.value?.copy(isLoading = true)!!)

        viewModelScope.launch(Dispatchers.IO) {
            val settings = settingsUseCases.getSettings()
            val isTokenBlacklisted = settingsUseCases.isTokenInBlacklist(settingsUseCases.getAccessToken())
            // The duration Int becomes text for the input field, for example 30 becomes "30". Any
            // earlier state is replaced, not copied.
            _uiState.postValue(
                PulsateUiState(
                    isLoading = false,
                    userData = PulsateSdkSettings(settings.inAppDuration.toString(), isTokenBlacklisted)
                )
            )
        }
    }
}
