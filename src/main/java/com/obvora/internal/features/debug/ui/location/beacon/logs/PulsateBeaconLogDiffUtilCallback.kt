/*
 * Adapts two snapshots of beacon log rows to DiffUtil, so a list can tell moved rows apart from
 * changed ones. Rows are the same item when their logUuid matches. Their shown content counts as
 * unchanged when the beacon UUID, major, minor, event and event time all match.
 */
package com.obvora.internal.features.debug.ui.location.beacon.logs

import androidx.compose.runtime.internal.StabilityInferred
import androidx.recyclerview.widget.DiffUtil

import com.obvora.internal.data.room.logs.models.PulsateBeaconLogDBO

@StabilityInferred(parameters = 0)
class PulsateBeaconLogDiffUtilCallback(
    private val mOldItems: List<PulsateBeaconLogDBO>,
    private val mNewItems: List<PulsateBeaconLogDBO>
) : DiffUtil.Callback() {

    override fun getOldListSize(): Int {
        return mOldItems.size
    }

    override fun getNewListSize(): Int {
        return mNewItems.size
    }

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val oldItem = mOldItems[oldItemPosition]
        val newItem = mNewItems[newItemPosition]
        // Identity rests only on logUuid, so a row whose beacon fields change keeps its position
        // and is redrawn rather than removed and re-inserted.
        return oldItem.logUuid == newItem.logUuid
    }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val oldItem = mOldItems[oldItemPosition]
        val newItem = mNewItems[newItemPosition]
        // Status, status message, details and isExpanded are not compared, so a change in only
        // those fields leaves the row unbound and its old text stays on screen.
        var contentsTheSame = true

        if (oldItem.beaconUuid != newItem.beaconUuid)
            contentsTheSame = false

        if (oldItem.beaconMajor != newItem.beaconMajor)
            contentsTheSame = false

        if (oldItem.beaconMinor != newItem.beaconMinor)
            contentsTheSame = false

        if (oldItem.beaconEvent != newItem.beaconEvent)
            contentsTheSame = false

        if (oldItem.beaconEventTime != newItem.beaconEventTime)
            contentsTheSame = false

        return contentsTheSame
    }
}
