/*
 * Returns the host activity's default view-model factory on each call, and throws if the fragment
 * has no activity.
 */
package com.obvora.internal.features.debug.ui.location.geofence.map

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class ActivityViewModelFactoryProducer(private val fragment: Fragment) :
    Function0<ViewModelProvider.Factory> {

    override fun invoke(): ViewModelProvider.Factory {
        return fragment.requireActivity().defaultViewModelProviderFactory
    }
}
