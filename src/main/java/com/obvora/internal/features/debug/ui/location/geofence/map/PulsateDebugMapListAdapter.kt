/*
 * Shows fences in a RecyclerView, using one card layout for circular geofences and another for
 * polygonal ones. Callers replace the whole list through setPulsateFences. getItemViewType picks a
 * layout from each fence's runtime type, and onCreateViewHolder and onBindViewHolder follow that
 * choice. Taps push the bound fence into one of three subjects, which callers read through the
 * exposed observables on the main thread. Circular cards have show, copy and trigger buttons,
 * while polygonal cards only report a show tap on the whole card.
 */
package com.obvora.internal.features.debug.ui.location.geofence.map

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.obvora.databinding.DebugGeofenceItemBinding
import com.obvora.databinding.DebugGeofenceItemPolygonBinding
import com.obvora.internal.data.model.location.PulsateFence
import com.obvora.internal.data.model.location.PulsateGeofence
import com.obvora.internal.data.model.location.PulsatePolygonalGeofence
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.subjects.PublishSubject

class PulsateDebugMapListAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Each subject receives fences from one kind of tap, and the three are exposed only through
     * the observables below.
     */
    private val mOnCopyFenceClickSubject = PublishSubject.create<PulsateFence>()
    private val mOnTriggerFenceClickSubject = PublishSubject.create<PulsateFence>()
    private val mOnShowFenceClickSubject = PublishSubject.create<PulsateFence>()
    /**
     * Owned by the adapter: the caller's items are copied in, so later changes to the caller's
     * list stay hidden until setPulsateFences runs again.
     */
    private val mPulsateFences: MutableList<PulsateFence> = ArrayList()

    fun setPulsateFences(pulsateFences: List<PulsateFence>) {
        mPulsateFences.clear()
        mPulsateFences.addAll(pulsateFences)
        // Rebinds every row, since the new list may differ in size and order from the old one.
        this.notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            GEOFENCE_ITEM -> {
                val binding = DebugGeofenceItemBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
                GeofenceViewHolder(binding)
            }

            POLYGONAL_GEOFENCE_ITEM -> {
                val binding = DebugGeofenceItemPolygonBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
                PolygonViewHolder(binding)
            }

            else -> {
                // Unknown view types fall back to the circular layout, matching getItemViewType's
                // default.
                val binding = DebugGeofenceItemBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
                GeofenceViewHolder(binding)
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Branches on the type stored when the holder was created, so each cast below matches the
        // holder's class.
        when (holder.itemViewType) {
            GEOFENCE_ITEM -> {
                val currentFence = mPulsateFences[position] as PulsateGeofence
                (holder as GeofenceViewHolder).bind(currentFence)
                // Listeners are reset on every bind, so a recycled holder emits the fence now at
                // its position, not the one it showed before.
                holder.mBinding.geofenceCardShowBtn.setOnClickListener {
                    mOnShowFenceClickSubject.onNext(
                        currentFence
                    )
                }
                holder.mBinding.geofenceCardCopyBtn.setOnClickListener {
                    mOnCopyFenceClickSubject.onNext(
                        currentFence
                    )
                }
                holder.mBinding.geofenceCardTriggerBtn.setOnClickListener {
                    mOnTriggerFenceClickSubject.onNext(
                        currentFence
                    )
                }
            }

            POLYGONAL_GEOFENCE_ITEM -> {
                val currentFence = mPulsateFences[position] as PulsatePolygonalGeofence
                (holder as PolygonViewHolder).bind(currentFence)
                // Polygonal cards have no separate buttons, so a tap anywhere on the card emits a
                // show event.
                holder.mBinding.root.setOnClickListener {
                    mOnShowFenceClickSubject.onNext(
                        currentFence
                    )
                }
            }
        }
    }

    override fun getItemViewType(position: Int): Int {
        // The polygonal type is tested first, and any fence of neither type also gets
        // GEOFENCE_ITEM.
        if (mPulsateFences[position] is PulsatePolygonalGeofence) {
            return POLYGONAL_GEOFENCE_ITEM
        } else if (mPulsateFences[position] is PulsateGeofence) {
            return GEOFENCE_ITEM
        }
        return GEOFENCE_ITEM
    }

    override fun getItemCount(): Int {
        return mPulsateFences.size
    }

    /**
     * Each read builds a new chain that delivers taps on the main thread. The subject does not
     * replay, so taps made before subscribing are lost.
     */
    val onCopyFenceClickSubject: Observable<PulsateFence>
        get() = mOnCopyFenceClickSubject.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())

    val onTriggerFenceClickSubject: Observable<PulsateFence>
        get() = mOnTriggerFenceClickSubject.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())

    val onShowFenceClickSubject: Observable<PulsateFence>
        get() = mOnShowFenceClickSubject.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())

    private class GeofenceViewHolder(val mBinding: DebugGeofenceItemBinding) :
        RecyclerView.ViewHolder(mBinding.root) {
        @SuppressLint("SetTextI18n")
        fun bind(pulsateGeofence: PulsateGeofence) {
            // Coordinates, radius and distance are shown in their default string form, with no
            // rounding or units.
            mBinding.geofenceCardName.setText("Name: " + pulsateGeofence.name)
            mBinding.geofenceCardGuid.setText("Guid: " + pulsateGeofence.guid)
            mBinding.geofenceCardLat.setText("Lat: " + pulsateGeofence.lat)
            mBinding.geofenceCardLng.setText("Lng: " + pulsateGeofence.lng)
            mBinding.geofenceCardRadius.setText("Radius: " + pulsateGeofence.radius)
            mBinding.geofenceCardDistance.setText("Distance: " + pulsateGeofence.distance)
        }
    }

    private class PolygonViewHolder(val mBinding: DebugGeofenceItemPolygonBinding) :
        RecyclerView.ViewHolder(mBinding.root) {
        fun bind(polygonalGeofence: PulsatePolygonalGeofence) {
            val geofenceName = String.format("Name: %s", "" + polygonalGeofence.name)
            mBinding.idgName.text = geofenceName
            val geofenceGuid = String.format("Guid: %s", "" + polygonalGeofence.guid)
            mBinding.idgGuid.text = geofenceGuid
        }
    }

    companion object {
        /**
         * The values only need to differ, since they are returned by getItemViewType and matched
         * in both create and bind.
         */
        private const val GEOFENCE_ITEM = 0
        private const val POLYGONAL_GEOFENCE_ITEM = 1
    }
}
