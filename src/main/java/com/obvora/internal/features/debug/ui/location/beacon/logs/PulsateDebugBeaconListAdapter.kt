/*
 * Shows beacon log rows in a RecyclerView and animates list changes. setBeaconLogList sorts the
 * current and incoming lists newest first, diffs them with PulsateBeaconLogDiffUtilCallback, swaps
 * the backing list and then dispatches the updates. Tapping a row shows or hides its details panel
 * by flipping isExpanded on the row object. Long-pressing a row pushes that row into a subject,
 * which callers observe through getOnCopyBeaconLogClickSubject.
 */
package com.obvora.internal.features.debug.ui.location.beacon.logs

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.compose.runtime.internal.StabilityInferred
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

import com.obvora.databinding.DebugBeaconItemLogBinding
import com.obvora.internal.data.room.logs.models.PulsateBeaconLogDBO

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.subjects.PublishSubject

import java.util.Collections
import java.util.Comparator

@StabilityInferred(parameters = 0)
class PulsateDebugBeaconListAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {
        private const val BEACON_LOG_ITEM = 0
    }

    private val mOnCopyBeaconLogClickSubject: PublishSubject<PulsateBeaconLogDBO> = PublishSubject.create()
    private val mBeaconLogs: MutableList<PulsateBeaconLogDBO> = ArrayList<PulsateBeaconLogDBO>()

    fun setBeaconLogList(beaconLogs: List<PulsateBeaconLogDBO>) {
        // Both lists are sorted the same way before the diff is calculated
        Collections.sort(mBeaconLogs, BeaconLogComparator())
        // The caller's list is reordered in place, so the caller sees the new order too. Using the
        // same comparator on both lists keeps the diff aligned.
        Collections.sort(beaconLogs, BeaconLogComparator())

        // The callback holds mBeaconLogs itself, not a copy, so the diff must finish before the
        // clear and addAll below change that list.
        val result = DiffUtil.calculateDiff(
            PulsateBeaconLogDiffUtilCallback(mBeaconLogs, beaconLogs)
        )

        // The backing list is replaced before the updates are dispatched, so any bind those
        // updates trigger reads the new rows.
        mBeaconLogs.clear()
        mBeaconLogs.addAll(beaconLogs)

        result.dispatchUpdatesTo(this)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        val binding = DebugBeaconItemLogBinding.inflate(layoutInflater, parent, false)
        return BeaconLogViewHolder(binding)
    }


    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val log = mBeaconLogs[position]
        val beaconHolder = holder as BeaconLogViewHolder
        beaconHolder.bind(log)
        // The expanded state is stored on the row object, so bind restores it when a recycled view
        // shows the row again.
        beaconHolder.mBinding.root.setOnClickListener {
            log.isExpanded = !log.isExpanded
            if (!log.isExpanded) {
                beaconHolder.mBinding.idgDetails.setVisibility(View.GONE)
            } else {
                beaconHolder.mBinding.idgDetails.setVisibility(View.VISIBLE)
            }
        }
        // Returning true consumes the long press, so the tap listener does not also toggle the
        // row.
        beaconHolder.mBinding.root.setOnLongClickListener {
            mOnCopyBeaconLogClickSubject.onNext(log)
            true
        }
    }

    /**
     * Observers receive long-pressed rows on the Android main thread.
     */
    fun getOnCopyBeaconLogClickSubject(): Observable<PulsateBeaconLogDBO> {
        return mOnCopyBeaconLogClickSubject.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    override fun getItemViewType(position: Int): Int {
        // Only 1 possible item type
        return BEACON_LOG_ITEM
    }

    override fun getItemCount(): Int {
        return mBeaconLogs.size
    }

    private class BeaconLogComparator : Comparator<PulsateBeaconLogDBO> {
        // Newest event first
        override fun compare(item1: PulsateBeaconLogDBO, item2: PulsateBeaconLogDBO): Int {
            val time1 = item1.beaconEventTime
            val time2 = item2.beaconEventTime
            // Newer times sort first. For example, item1 at 100 and item2 at 200 give signum(200 -
            // 100) = 1, so item1 goes after item2. Equal times give 0.
            return java.lang.Long.signum(time2 - time1)
        }
    }

    private class BeaconLogViewHolder(binding: DebugBeaconItemLogBinding) : RecyclerView.ViewHolder(binding.root) {
        val mBinding: DebugBeaconItemLogBinding

        init {
            this.mBinding = binding
        }

        fun bind(beaconLog: PulsateBeaconLogDBO?) {
            // A null row falls into the else branch, so its details show as visible.
            if (beaconLog != null && !beaconLog.isExpanded) {
                mBinding.idgDetails.setVisibility(View.GONE)
            } else {
                mBinding.idgDetails.setVisibility(View.VISIBLE)
            }

            mBinding.idbEvent.text = beaconLog?.beaconEvent
            mBinding.idbTime.text = beaconLog?.readableTime
            // If the row is null, the %s placeholders print "null".
            mBinding.idbUuid.text = String.format("UUID: %s", beaconLog?.beaconUuid)
            mBinding.idbMajorMinor.text = String.format(
                "Major: %s, Minor: %s",
                beaconLog?.beaconMajor,
                beaconLog?.beaconMinor
            )
            mBinding.idbStatus.text = beaconLog?.beaconEventStatus
            mBinding.idbStatusMessage.text = beaconLog?.beaconEventStatusMessage
            // The details panel is filled on every bind, even while it is hidden, so expanding a
            // row needs no rebind.
            mBinding.idgDetails.setText(beaconLog?.beaconEventDetails)
        }
    }
}
