/*
 * Supplies the host activity's default ViewModelProvider.Factory. It is read at call time, so the
 * fragment must already be attached.
 */
package com.obvora.internal.features.debug.ui.location.geofence.map

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class PulsateDebugMapFragmentActivityViewModelsFactory(private val fragment: Fragment) :
    Function0<ViewModelProvider.Factory> {

    override fun invoke(): ViewModelProvider.Factory = fragment.requireActivity().defaultViewModelProviderFactory
}
