/*
 * Shows geofence log records in a RecyclerView, newest first, each with collapsible details.
 * setPulsateGeofenceLogs sorts the current and incoming lists, diffs them with DiffUtil, swaps the
 * backing list and then dispatches the changes. Binding connects a tap to each log's isExpanded
 * flag and a long press to a subject that callers read as an Observable.
 */
package com.obvora.internal.features.debug.ui.location.geofence.logs

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.obvora.databinding.DebugGeofenceItemLogBinding
import com.obvora.internal.data.room.logs.models.PulsateGeofenceLogDBO
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.subjects.PublishSubject
import java.util.Collections
import java.util.Comparator
import kotlin.math.sign

class PulsateDebugGeofenceLogListAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Emits the pressed log on each long press; a PublishSubject keeps no history, so subscribers
     * only get presses made after they subscribe.
     */
    private val mOnCopyGeofenceLogClickSubject: PublishSubject<PulsateGeofenceLogDBO> = PublishSubject.create()
    /**
     * Backing list for every position lookup; only setPulsateGeofenceLogs replaces its contents.
     */
    private val mPulsateGeofenceLogs = mutableListOf<PulsateGeofenceLogDBO>()

    fun setPulsateGeofenceLogs(geofenceLogs: List<PulsateGeofenceLogDBO>) {
        // Both lists are sorted with the same comparator so DiffUtil compares two lists in the
        // same order.
        Collections.sort(mPulsateGeofenceLogs, GeofenceLogComparator())
        // Sorts the caller's list in place.
        Collections.sort(geofenceLogs, GeofenceLogComparator())

        val diffResult = DiffUtil.calculateDiff(
                PulsateGeofenceLogDiffUtilCallback(mPulsateGeofenceLogs, geofenceLogs)
        )

        // The backing list must hold the new data before dispatchUpdatesTo, because the
        // notifications it fires cause binds that read this list.
        mPulsateGeofenceLogs.clear()
        mPulsateGeofenceLogs.addAll(geofenceLogs)

        diffResult.dispatchUpdatesTo(this)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        val binding = DebugGeofenceItemLogBinding.inflate(layoutInflater, parent, false)
        return GeofenceLogViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val log = mPulsateGeofenceLogs[position]
        (holder as GeofenceLogViewHolder).bind(log)
        // The flag lives on the log object, so a later rebind of this log shows the same expanded
        // state.
        holder.mBinding.root.setOnClickListener {
            log.isExpanded = !log.isExpanded
            if (!log.isExpanded)
                holder.mBinding.idgDetails.visibility = View.GONE
            else
                holder.mBinding.idgDetails.visibility = View.VISIBLE
        }
        holder.mBinding.root.setOnLongClickListener {
            // Returning true consumes the long press, so the tap listener does not also fire.
            mOnCopyGeofenceLogClickSubject.onNext(log)
            true
        }
    }

    override fun getItemViewType(position: Int): Int {
        // Only one item type exists.
        return GEOFENCE_LOG_ITEM
    }

    override fun getItemCount(): Int = mPulsateGeofenceLogs.size

    fun getOnCopyGeofenceLogClickSubject(): Observable<PulsateGeofenceLogDBO> =
            mOnCopyGeofenceLogClickSubject.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())

    private class GeofenceLogViewHolder constructor(val mBinding: DebugGeofenceItemLogBinding) : RecyclerView.ViewHolder(mBinding.root) {
        fun bind(logItem: PulsateGeofenceLogDBO) {
            // Visibility is set in both branches because a recycled holder may still show the
            // state of an earlier log.
            if (!logItem.isExpanded)
                mBinding.idgDetails.visibility = View.GONE
            else
                mBinding.idgDetails.visibility = View.VISIBLE
            mBinding.idgEvent.text = logItem.getReadableEvent()
            mBinding.idgTime.text = logItem.getReadableTime()
            mBinding.idgName.text = String.format("Name: %s", logItem.geofenceName)
            mBinding.idgGuid.text = String.format("Guid: %s", logItem.geofenceGuid)
            mBinding.idgStatus.text = logItem.geofenceEventStatus
            mBinding.idgStatusMessage.text = logItem.geofenceEventStatusMessage
            mBinding.idgDetails.text = logItem.geofenceEventDetails
        }
    }

    // Orders logs newest first by event time.
    private class GeofenceLogComparator : Comparator<PulsateGeofenceLogDBO> {
        override fun compare(
            item1: PulsateGeofenceLogDBO,
            item2: PulsateGeofenceLogDBO
        ): Int {
            // For item1 at 200 and item2 at 100, the difference is -100 and its sign is -1, so
            // item1, the newer log, sorts first.
            return (item2.geofenceEventTime - item1.geofenceEventTime).sign
        }
    }

    companion object {
        private const val GEOFENCE_LOG_ITEM = 0
    }
}
