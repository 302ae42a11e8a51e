/*
 * Loads the stored user data for a debug settings screen and publishes it through read-only
 * LiveData. Construction and each updateUiState call first post the current state marked as
 * loading. They then read the user data on the IO dispatcher and post a new state with loading
 * cleared and the result attached.
 */
package com.obvora.internal.features.debug.ui.settings

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.obvora.internal.PulsateProvider
import com.obvora.internal.data.room.user.models.PulsateUserDataDBO
import com.obvora.internal.features.user.use_case.PulsateUserUseCases
import com.obvora.internal.util.PulsateUiState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class PulsateDebugUserSettingsViewModel(
    private val savedStateHandle: SavedStateHandle
) : ViewModel() {
    private val _uiState =
        MutableLiveData<PulsateUiState<PulsateUserDataDBO>>(PulsateUiState())

    val uiState: LiveData<PulsateUiState<PulsateUserDataDBO>>
        get() = _uiState

    private val userUseCases: PulsateUserUseCases = PulsateProvider.getDI().userUseCases()

    init {
        updateUiState()
    }

    fun updateUiState() {
        // The assertion holds because _uiState starts with a default PulsateUiState and only
        // non-null states are posted.
        _uiState.postValue(_uiState.value?.copy(isLoading = true)!!)

        viewModelScope.launch(Dispatchers.IO) {

            val userData = userUseCases.getUserData()
            _uiState.postValue(PulsateUiState(isLoading = false, userData = userData))
        }
    }

}
