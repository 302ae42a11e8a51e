/*
 * Debug settings screen for the small in-app notification duration and for whether the current
 * access token is blacklisted. The view model's uiState fills the form, falling back to "15" and
 * not blacklisted when data is null. Save sends the duration to the PulsateManager and writes or
 * removes the blacklist entry on the IO dispatcher. After a short delay it asks the view model to
 * reload the state.
 */
package com.obvora.internal.features.debug.ui.settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.obvora.databinding.PulsateDebugSdkSettingsFragmentBinding
import com.obvora.external.pulsate.factory.PulsateFactory
import com.obvora.internal.PulsateProvider
import com.obvora.internal.features.settings.use_case.PulsateSettingsUseCases
import com.obvora.internal.pulsate.PulsateManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext

class PulsateDebugSdkSettingsFragment : Fragment() {

    /**
     * Set in onCreateView and cleared in onDestroyView, so every !! access below assumes the view
     * currently exists.
     */
    private var mSdkSettingsBinding: PulsateDebugSdkSettingsFragmentBinding? = null
    private var mPulsateManager: PulsateManager? = null
    private var viewModel: PulsateDebugSdkSettingsViewModel? = null
    private val settingsUseCases: PulsateSettingsUseCases = PulsateProvider.getDI().settingsUseCases()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The cast throws ClassCastException if the factory returns anything other than a
        // PulsateManager.
        mPulsateManager = PulsateFactory.getInstance() as PulsateManager
        viewModel = ViewModelProvider(this)[PulsateDebugSdkSettingsViewModel::class.java]
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        mSdkSettingsBinding = PulsateDebugSdkSettingsFragmentBinding.inflate(inflater, container, false)
        setupViews()
        return mSdkSettingsBinding?.root!!
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Observing with viewLifecycleOwner ties updates to the view rather than the fragment,
        // which matters because the binding is nulled when the view is destroyed.
        viewModel?.uiState?.observe(viewLifecycleOwner) { uiState ->
            val data = uiState.data ?: PulsateSdkSettings("15", false)
            updateUI(data)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        mSdkSettingsBinding = null
    }

    private fun setupViews() {
        mSdkSettingsBinding!!.btnSave.setOnClickListener {
            updateSdkSettings()

            lifecycleScope.launch(Dispatchers.IO) {
                // Nothing waits for the blacklist write launched by updateSdkSettings, so the 333
                // ms pause only gives it time to finish before the view model reloads.
                delay(333)
                withContext(Dispatchers.Main) {
                    viewModel?.updateUiState()
                }
            }
        }
    }

    private fun updateUI(sdkSettings: PulsateSdkSettings) {
        // Both buttons are set explicitly, so the pair never shows a stale selection.
        if (sdkSettings.isTokenBlacklisted()) {
            mSdkSettingsBinding!!.radioButtonBlacklistTokenOn.isChecked = true
            mSdkSettingsBinding!!.radioButtonBlacklistTokenOff.isChecked = false
        } else {
            mSdkSettingsBinding!!.radioButtonBlacklistTokenOn.isChecked = false
            mSdkSettingsBinding!!.radioButtonBlacklistTokenOff.isChecked = true
        }

        mSdkSettingsBinding!!.inAppDurationTextInputEditText.setText(sdkSettings.getInAppDuration())
    }

    private fun updateSdkSettings() {
        // Empty or non-numeric text makes toInt throw; the exception is swallowed, the duration
        // stays unchanged, and the blacklist update still runs.
        try {
            val duration =
                mSdkSettingsBinding!!.inAppDurationTextInputEditText.text.toString().toInt()
            mPulsateManager!!.setSmallInAppNotificationDuration(duration)
        } catch (ignore: Exception) { }

        // The radio state is read here, on the main thread while the view exists; the blacklist
        // write runs on the IO dispatcher so the database or storage call stays off the main
        // thread, and may finish after the view is gone.
        val selectedTokenState =
            mSdkSettingsBinding!!.radioGroupBlacklistToken.checkedRadioButtonId
        val isTokenBlacklisted =
            selectedTokenState == mSdkSettingsBinding!!.radioButtonBlacklistTokenOn.id

        lifecycleScope.launch(Dispatchers.IO) {
            val accessToken = runBlocking {
                settingsUseCases.getAccessToken()
            }

            // If no button is checked, the id is -1, which never matches the On button, so the
            // token is removed from the blacklist.
            if (isTokenBlacklisted) {
                settingsUseCases.insertBlacklist(accessToken)
            } else {
                settingsUseCases.deleteBlacklist(accessToken)
            }
        }
    }
}
