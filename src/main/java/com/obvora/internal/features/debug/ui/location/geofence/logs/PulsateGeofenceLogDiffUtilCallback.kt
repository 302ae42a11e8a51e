/*
 * DiffUtil callback that compares an old and a new geofence log list, so a RecyclerView updates
 * only the rows that changed. Rows count as the same item when their logUuid matches. Their
 * contents match only when five displayed fields are equal. The new list must be non-null, because
 * every access to it asserts this with !!.
 */
package com.obvora.internal.features.debug.ui.location.geofence.logs

import androidx.recyclerview.widget.DiffUtil

import com.obvora.internal.data.room.logs.models.PulsateGeofenceLogDBO

class PulsateGeofenceLogDiffUtilCallback(
        private val mOldItems: List<PulsateGeofenceLogDBO>,
        private val mNewItems: List<PulsateGeofenceLogDBO>?) : DiffUtil.Callback() {

    override fun getOldListSize(): Int {
        return mOldItems.size
    }

    override fun getNewListSize(): Int {
        return mNewItems!!.size
    }

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val oldItem = mOldItems[oldItemPosition]
        val newItem = mNewItems!![newItemPosition]

        return oldItem.logUuid == newItem.logUuid
    }

    override fun areContentsTheSame(
            oldItemPosition: Int,
            newItemPosition: Int): Boolean {
        val oldItem = mOldItems[oldItemPosition]
        val newItem = mNewItems!![newItemPosition]

        // If any one of the five fields differs, the result is false. For example, the same uuid
        // with a changed status still counts as the same item, but that row is rebound.
        var areItemSame = true

        if(oldItem.geofenceName != newItem.geofenceName) {
            areItemSame = false
        }

        if(oldItem.geofenceEvent != newItem.geofenceEvent) {
            areItemSame = false
        }

        if(oldItem.geofenceEventTime != newItem.geofenceEventTime) {
            areItemSame = false
        }

        if(oldItem.geofenceEventStatus != newItem.geofenceEventStatus) {
            areItemSame = false
        }

        if(oldItem.geofenceEventStatusMessage != newItem.geofenceEventStatusMessage) {
            areItemSame = false
        }

        return areItemSame
    }
}
