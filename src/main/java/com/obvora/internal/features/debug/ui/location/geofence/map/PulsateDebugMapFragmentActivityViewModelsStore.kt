/*
 * Returns the host activity's ViewModelStore, so view models obtained through it live in the
 * activity's scope rather than the fragment's.
 */
package com.obvora.internal.features.debug.ui.location.geofence.map

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class PulsateDebugMapFragmentActivityViewModelsStore(private val fragment: Fragment) :
    Function0<ViewModelStore> {

    override fun invoke(): ViewModelStore = fragment.requireActivity().viewModelStore
}
