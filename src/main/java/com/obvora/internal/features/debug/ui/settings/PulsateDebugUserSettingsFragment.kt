/*
 * Shows a debug screen that loads stored Pulsate user data into a form and writes the edited
 * choices back through PulsateManager. onCreate gets the manager from PulsateFactory and the
 * ViewModel, onCreateView inflates the binding, and onViewCreated observes the ViewModel's
 * uiState. Each emission wires the three buttons and, when it carries data, fills the text fields
 * and radio pairs. The privacy, push and location pairs are instead read from the manager through
 * listener callbacks. Pressing save reads each radio group's checked button and pushes the
 * resulting values to the manager. mBinding is shared by all these steps and exists only between
 * onCreateView and onDestroyView.
 */
package com.obvora.internal.features.debug.ui.settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.obvora.databinding.PulsateDebugUserSettingsFragmentBinding
import com.obvora.external.pulsate.common.PulsateGender
import com.obvora.external.pulsate.common.PulsatePrivacy
import com.obvora.external.pulsate.factory.PulsateFactory
import com.obvora.external.pulsate.listener.IPulsateValueListener
import com.obvora.internal.data.room.user.models.PulsateUserDataDBO
import com.obvora.internal.pulsate.PulsateManager

class PulsateDebugUserSettingsFragment : Fragment() {

    private var mPulsateManager: PulsateManager? = null
    /**
     * Nullable so onDestroyView can drop the view tree; the !! accesses below assume a live view,
     * which the click handlers and the view-scoped observer provide.
     */
    private var mBinding: PulsateDebugUserSettingsFragmentBinding? = null
    private var viewModel: PulsateDebugUserSettingsViewModel? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The cast throws ClassCastException if the factory's instance is not a PulsateManager;
        // the manager is kept for the fragment's whole life, not per view.
        mPulsateManager = PulsateFactory.getInstance() as PulsateManager

        // Scoped to this fragment, so the same ViewModel and its uiState outlive a recreated view.
        viewModel = ViewModelProvider(this).get(PulsateDebugUserSettingsViewModel::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        mBinding = PulsateDebugUserSettingsFragmentBinding.inflate(inflater, container, false)
        // The !! cannot fail here because the binding was assigned on the line above.
        return mBinding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Observing with viewLifecycleOwner ties delivery to the view, so updates stop at
        // onDestroyView; LiveData also hands the latest value to a newly started observer.
        viewModel?.uiState?.observe(viewLifecycleOwner, {uiState ->
            setupViews()

            // With null data the buttons are still wired, but the form keeps whatever values the
            // layout starts with.
            if(uiState.data != null)
                updateUI(uiState.data as PulsateUserDataDBO)
        })
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the binding lets the view tree be collected while the fragment itself lives on;
        // the null checks in the manager callbacks rely on this.
        mBinding = null
    }

    /**
     * Setting a click listener replaces the earlier one, so calling this on every uiState emission
     * still leaves one handler per button.
     */
    private fun setupViews() {
        mBinding!!.btnForceShowLastInApp.setOnClickListener {
            mPulsateManager!!.showLastInAppNotification()
        }

        mBinding!!.btnShowLastUnauthorizedMessage.setOnClickListener {
            mPulsateManager!!.showLastUnauthorizedMessage()
        }

        mBinding!!.btnSave.setOnClickListener {
            updateUserSettings()
        }
    }

    /**
     * Text fields are filled straight from the record; each radio branch sets both buttons of its
     * pair, so exactly one choice shows.
     */
    private fun updateUI(userDataDBO: PulsateUserDataDBO) {
        mBinding!!.aliasTextInputEditText.setText(userDataDBO.alias)

        mBinding!!.firstnameTextInputEditText.setText(userDataDBO.firstName)
        mBinding!!.lastnameTextInputEditText.setText(userDataDBO.lastName)
        mBinding!!.emailTextInputEditText.setText(userDataDBO.email)
        mBinding!!.phoneTextInputEditText.setText(userDataDBO.phoneNumber)
        mBinding!!.setAgeTextInputEditText.setText(userDataDBO.age)

        // Any gender other than MALE's value, including null or an unknown value, checks the
        // female button. For example, a value matching neither MALE nor FEMALE still ends up
        // female.
        if(userDataDBO.gender == PulsateGender.MALE.value) {
            mBinding!!.radioButtonMale.isChecked = true
            mBinding!!.radioButtonFemale.isChecked = false
        } else {
            mBinding!!.radioButtonMale.isChecked = false
            mBinding!!.radioButtonFemale.isChecked = true
        }

        if(userDataDBO.isAuthorized) {
            mBinding!!.radioButtonAuthorize.isChecked = true
            mBinding!!.radioButtonUnauthorize.isChecked = false
        } else {
            mBinding!!.radioButtonAuthorize.isChecked = false
            mBinding!!.radioButtonUnauthorize.isChecked = true
        }

        // Privacy is not taken from userDataDBO but requested from the manager. Until onSuccess
        // runs the subscribe pair keeps its previous state, and onError only logs and leaves it
        // unchanged.
        mPulsateManager?.getPrivacy(object : IPulsateValueListener<PulsatePrivacy> {
            override fun onSuccess(value: PulsatePrivacy) {
                // The listener may run after onDestroyView has cleared mBinding; returning early
                // keeps the !! below from throwing a NullPointerException.
                if(mBinding == null) return
                if(value == PulsatePrivacy.SUBSCRIBE) {
                    mBinding!!.radioButtonSubscribe.isChecked = true
                    mBinding!!.radioButtonUnsubscribe.isChecked = false
                } else {
                    mBinding!!.radioButtonSubscribe.isChecked = false
                    mBinding!!.radioButtonUnsubscribe.isChecked = true
                }
            }

            override fun onError(e: Throwable) {
                e.printStackTrace()
            }

        })

        // In-app state comes from the stored record, unlike the privacy, push and location pairs,
        // which ask the manager.
        if(userDataDBO.isInAppEnabled) {
            mBinding!!.radioButtonInAppOn.isChecked = true
            mBinding!!.radioButtonInAppOff.isChecked = false
        } else {
            mBinding!!.radioButtonInAppOn.isChecked = false
            mBinding!!.radioButtonInAppOff.isChecked = true
        }

        // Same pattern as getPrivacy: the pair is set only when the manager answers, and an error
        // leaves it as it was.
        mPulsateManager?.isPushNotificationEnabled(object : IPulsateValueListener<Boolean> {
            override fun onSuccess(value: Boolean) {
                if(mBinding == null) return
                if(value) {
                    mBinding!!.radioButtonPushNotificationsOn.isChecked = true
                    mBinding!!.radioButtonPushNotificationsOff.isChecked = false
                } else {
                    mBinding!!.radioButtonPushNotificationsOn.isChecked = false
                    mBinding!!.radioButtonPushNotificationsOff.isChecked = true
                }
            }

            override fun onError(e: Throwable) {
                e.printStackTrace()
            }

        })

        mPulsateManager?.isLocationUpdatesEnabled(object : IPulsateValueListener<Boolean> {
            override fun onSuccess(value: Boolean) {
                if(mBinding == null) return
                if(value) {
                    mBinding!!.radioButtonLocationUpdatesOn.isChecked = true
                    mBinding!!.radioButtonLocationUpdatesOff.isChecked = false
                } else {
                    mBinding!!.radioButtonLocationUpdatesOn.isChecked = false
                    mBinding!!.radioButtonLocationUpdatesOff.isChecked = true
                }
            }

            override fun onError(e: Throwable) {
                e.printStackTrace()
            }

        })
    }

    private fun updateUserSettings() {
        // checkedRadioButtonId is -1 when no button in the group is checked, so each comparison
        // below is false and the save falls back to FEMALE, UNSUBSCRIBE or disabled. For example,
        // an empty gender group gives isMale false.
        val selectedGenderId: Int = mBinding!!.radioGroupGender.checkedRadioButtonId
        val isMale: Boolean = selectedGenderId == mBinding!!.radioButtonMale.id

        val selectedPrivacyId: Int = mBinding!!.radioGroupPrivacy.checkedRadioButtonId
        val isSubscribed: Boolean = selectedPrivacyId == mBinding!!.radioButtonSubscribe.id

        val selectedPushNotificationsId: Int = mBinding!!.radioGroupPushNotifications.checkedRadioButtonId
        val isPushNotificationsEnabled: Boolean = selectedPushNotificationsId == mBinding!!.radioButtonPushNotificationsOn.id

        val selectedLocationUpdatesId: Int = mBinding!!.radioGroupLocationUpdates.checkedRadioButtonId
        val isLocationUpdatesEnabled: Boolean = selectedLocationUpdatesId == mBinding!!.radioButtonLocationUpdatesOn.id

        val selectedUserAuthId: Int = mBinding!!.radioGroupAuth.checkedRadioButtonId
        val isUserAuthorized: Boolean = selectedUserAuthId == mBinding!!.radioButtonAuthorize.id

        val selectedInAppNotifyId: Int = mBinding!!.radioGroupInApp.checkedRadioButtonId
        val isInAppNotifyOn: Boolean = selectedInAppNotifyId == mBinding!!.radioButtonInAppOn.id

        // Send the selected settings to the data layer
        mPulsateManager!!.updateGender(
            if(isMale) {
                PulsateGender.MALE
            } else {
                PulsateGender.FEMALE
            }
        )
        mPulsateManager!!.setPrivacy(
            if(isSubscribed) {
                PulsatePrivacy.SUBSCRIBE
            } else {
                PulsatePrivacy.UNSUBSCRIBE
            }
        )
        // Each setter gets the boolean derived above; true means the On or Authorize button of
        // that group was checked.
        mPulsateManager!!.setPushNotificationEnabled(isPushNotificationsEnabled)
        mPulsateManager!!.setLocationUpdatesEnabled(isLocationUpdatesEnabled)
        mPulsateManager!!.setUserAuthorized(isUserAuthorized)
        mPulsateManager!!.setInAppNotificationEnabled(isInAppNotifyOn)
        mPulsateManager!!.updateGender(if (isMale) PulsateGender.MALE else PulsateGender.FEMALE)
        mPulsateManager!!.setPrivacy(if (isSubscribed) PulsatePrivacy.SUBSCRIBE else PulsatePrivacy.UNSUBSCRIBE)
        mPulsateManager!!.setPushNotificationEnabled(isPushNotificationsEnabled)
        mPulsateManager!!.setLocationUpdatesEnabled(isLocationUpdatesEnabled)
        mPulsateManager!!.setUserAuthorized(isUserAuthorized)
        mPulsateManager!!.setInAppNotificationEnabled(isInAppNotifyOn)
    }

}
