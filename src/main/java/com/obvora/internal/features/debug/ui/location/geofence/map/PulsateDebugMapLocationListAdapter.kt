/*
 * Shows stored location-history records as cards in a RecyclerView and reports which card's show
 * button was tapped. setPulsateLocationHistory replaces the whole list and redraws every row.
 * onBindViewHolder fills a card from the record at its position and wires the button to push that
 * record into a subject. Callers read the taps through getOnShowLocationClickSubject as an
 * Observable that delivers on the Android main thread.
 */
package com.obvora.internal.features.debug.ui.location.geofence.map

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.obvora.databinding.DebugGeofenceItemLocationBinding
import com.obvora.internal.features.debug.PulsateDebugUtils
import com.obvora.internal.features.location.room.models.PulsateLocationHistoryDBO
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.subjects.PublishSubject

class PulsateDebugMapLocationListAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {
        private const val LOCATION_ITEM: Int = 0
    }


    /**
     * Emits the record of the card whose show button was tapped; a PublishSubject passes items
     * only to observers subscribed at that moment, so taps made before anyone subscribes are
     * dropped.
     */
    private val mOnShowLocationClickSubject: PublishSubject<PulsateLocationHistoryDBO> = PublishSubject.create()

    /**
     * The adapter's own list, so later edits to the caller's list don't show until
     * setPulsateLocationHistory is called again.
     */
    private val mPulsateLocationHistory: MutableList<PulsateLocationHistoryDBO> = mutableListOf()

    @SuppressLint("NotifyDataSetChanged")
    fun setPulsateLocationHistory(locationHistory: List<PulsateLocationHistoryDBO>) {
        mPulsateLocationHistory.clear()
        mPulsateLocationHistory.addAll(locationHistory)
        // Every row is rebound, since the new list may differ from the old one in any position.
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutInflater: LayoutInflater = LayoutInflater.from(parent.context)
        // Either branch inflates the same card layout, so an unexpected view type still gets a
        // working holder.
        return when (viewType) {
            LOCATION_ITEM -> {
                LocationViewHolder(DebugGeofenceItemLocationBinding.inflate(layoutInflater, parent, false))
            }
            else -> {
                LocationViewHolder(DebugGeofenceItemLocationBinding.inflate(layoutInflater, parent, false))
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Throws if position is outside the list, so getItemCount must match the list's size.
        val pulsateLocation: PulsateLocationHistoryDBO = mPulsateLocationHistory[position]

        (holder as LocationViewHolder).bind(pulsateLocation)
        // Set again on every bind because holders are recycled; the lambda captures this
        // position's record, so a reused card emits its current record.
        holder.mBinding.locationCardShowBtn.setOnClickListener { mOnShowLocationClickSubject.onNext(pulsateLocation) }
    }

    override fun getItemViewType(position: Int): Int {
        // Every row uses the same layout.
        return LOCATION_ITEM
    }

    override fun getItemCount(): Int {
        return mPulsateLocationHistory.size
    }



    private class LocationViewHolder(val mBinding: DebugGeofenceItemLocationBinding) :
        RecyclerView.ViewHolder(mBinding.root) {

        fun bind(locationHistory: PulsateLocationHistoryDBO) {
            mBinding.locationCardName.text = String.format("Location Time: %s", PulsateDebugUtils.getReadableTime(locationHistory.timeMillis))
            // The provider is placed into the format text itself, so the card reads "UUID: <uid>
            // <provider>".
            mBinding.locationCardGuid.text = String.format("UUID: %s ${locationHistory.provider}", locationHistory.uid)
            mBinding.locationCardLat.text = String.format("Lat: %s", locationHistory.latitude)
            mBinding.locationCardLng.text = String.format("Lng: %s", locationHistory.longitude)
            mBinding.locationCardAccuracy.text = String.format("Accuracy: %s", locationHistory.accuracy)
        }
    }

    /**
     * Observers receive taps on the main thread and can update views directly.
     */
    fun getOnShowLocationClickSubject(): Observable<PulsateLocationHistoryDBO> {
        return mOnShowLocationClickSubject
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }
}
