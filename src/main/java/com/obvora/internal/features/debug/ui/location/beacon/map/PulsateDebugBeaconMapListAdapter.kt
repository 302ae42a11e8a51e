/*
 * Shows a replaceable list of beacons as cards, each with its UUID and its major and minor values.
 * Each card's trigger and copy buttons push that card's beacon into one of two publish subjects.
 * The fragment subscribes to them through the two public observables, which deliver on the Android
 * main thread. Replacing the list redraws every row.
 */
package com.obvora.internal.features.debug.ui.location.beacon.map

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.obvora.databinding.DebugBeaconItemBinding
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.subjects.PublishSubject
import org.altbeacon.beacon.Beacon

/**
 * Adapter used in [PulsateDebugBeaconMapFragment] to display captured beacons.
 */

class PulsateDebugBeaconMapListAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Subjects
     */
    private val mOnCopyBeaconClickSubject: PublishSubject<Beacon> = PublishSubject.create<Beacon>()
    /**
     * A PublishSubject passes clicks only to current subscribers, so a click made while no one is
     * subscribed is dropped.
     */
    private val mOnTriggerBeaconClickSubject: PublishSubject<Beacon> = PublishSubject.create<Beacon>()

    /**
     * Data
     */
    private val mBeaconList: MutableList<Beacon> = mutableListOf()

    companion object {
        private const val BEACON_ITEM = 0
    }

    /**
     * The passed elements are copied into the internal list, so later changes to the caller's list
     * do not show until this is called again; an empty list clears the display.
     */
    fun setBeaconList(beaconList: List<Beacon>) {
        mBeaconList.clear()
        mBeaconList.addAll(beaconList)
        notifyDataSetChanged()
    }

    /**
     * Base adapter related overrides
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutInflater: LayoutInflater = LayoutInflater.from(parent.context)
        return BeaconViewHolder(
            DebugBeaconItemBinding.inflate(layoutInflater, parent, false)
        )
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The listeners are set again on every bind, so a recycled holder emits the beacon at its
        // current position rather than the one it showed before.
        val beacon: Beacon = mBeaconList[position]
        (holder as BeaconViewHolder).bind(beacon)

        holder.mBinding.beaconCardTriggerBtn.setOnClickListener {
            mOnTriggerBeaconClickSubject.onNext(beacon)
        }

        holder.mBinding.beaconCardCopyBtn.setOnClickListener {
            mOnCopyBeaconClickSubject.onNext(beacon)
        }
    }

    /**
     * Each read builds a new chain around the same subject; the observeOn lets subscribers update
     * views and show dialogs directly.
     */
    val onCopyBeaconClickSubject: Observable<Beacon>
        get() = mOnCopyBeaconClickSubject.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())


    val onTriggerBeaconClickSubject: Observable<Beacon>
        get() = mOnTriggerBeaconClickSubject.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())

    override fun getItemViewType(position: Int): Int {
        // There is a single row type, so every holder is a BeaconViewHolder and the cast in
        // onBindViewHolder always holds.
        return BEACON_ITEM
    }

    override fun getItemCount(): Int {
        return mBeaconList.size
    }

    /**
     * [RecyclerView.ViewHolder] implementations
     */
    private class BeaconViewHolder(val mBinding: DebugBeaconItemBinding) : RecyclerView.ViewHolder(mBinding.root) {

        fun bind(beacon: Beacon) {
            // %s uses each identifier's toString().
            mBinding.beaconCardUuid.text = String.format("UUID: %s", beacon.id1)
            mBinding.beaconCardMajorMinor.text = String.format("Major: %s, Minor: %s", beacon.id2, beacon.id3)
        }
    }
}
