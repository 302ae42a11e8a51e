/*
 * Lists the beacons held by an activity-scoped view model and lets the user copy a beacon's data
 * or send an enter or exit event for it. onCreate obtains the view model and the adapter, and
 * onCreateView inflates the binding and wires the swipe refresh and the list. onResume requests
 * the beacons, fills the adapter from the LiveData and subscribes to the adapter's two click
 * streams. onPause clears those subscriptions, so each resume starts with one subscription per
 * stream.
 */
package com.obvora.internal.features.debug.ui.location.beacon.map

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.obvora.databinding.DebugBeaconActivityFragmentBinding
import com.obvora.internal.common.PulsateConstants
import com.obvora.internal.features.debug.ui.location.beacon.PulsateDebugBeaconViewModel
import com.obvora.internal.features.location.beacon.jobs.PulsateSendBeacon
import io.reactivex.rxjava3.disposables.CompositeDisposable
import org.altbeacon.beacon.Beacon

class PulsateDebugBeaconMapFragment : Fragment() {

    /**
     * Holds the click subscriptions added in onResume; clear() in onPause disposes them but leaves
     * the container reusable for the next resume.
     */
    private val mCompositeDisposable: CompositeDisposable = CompositeDisposable()

    //viewModel
    private var mViewModel: PulsateDebugBeaconViewModel? = null

    //ui
    private var mBinding: DebugBeaconActivityFragmentBinding? = null
    private var mAdapter: PulsateDebugBeaconMapListAdapter? = null

    private val BEACON_ENTER_EVENT = "enter"
    private val BEACON_EXIT_EVENT = "exit"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The provider is keyed on the hosting activity, so any fragment in that activity that
        // asks for this class receives the same view model instance.
        mViewModel = requireActivity().let { ViewModelProvider(it).get(PulsateDebugBeaconViewModel::class.java) }
        mAdapter = PulsateDebugBeaconMapListAdapter()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The binding exists only between here and onDestroyView, which sets it to null; every
        // later !! access outside that window throws.
        mBinding = DebugBeaconActivityFragmentBinding.inflate(inflater, container, false)
        setupViewListeners()
        setupRecyclerView()
        return mBinding!!.root
    }

    override fun onResume() {
        super.onResume()

        // Only starts a load; the result comes back through the LiveData observed below.
        mViewModel!!.getAllBeacons()
        mViewModel!!.getBeaconsLiveData().observe(viewLifecycleOwner, Observer {
            // Stops the spinner started by a swipe refresh as soon as any beacon list arrives.
            mBinding!!.adbfSwipeRefresh.isRefreshing = false
            mAdapter!!.setBeaconList(it)
        })

        //listen for user clicks on recycler view items
        mCompositeDisposable.add(
            mAdapter!!.onCopyBeaconClickSubject.subscribe {
                onCopyBeaconClick(it)
            }
        )

        mCompositeDisposable.add(
            mAdapter!!.onTriggerBeaconClickSubject.subscribe {
                onTriggerBeaconClick(it)
            }
        )

        mViewModel!!.setEventsVisibility(false)
    }

    override fun onPause() {
        super.onPause()
        // clear() is used rather than dispose(), because a disposed container would immediately
        // dispose anything added on the next onResume.
        mCompositeDisposable.clear()
    }


    override fun onDestroyView() {
        super.onDestroyView()
        // The fragment can outlive its view, so the binding reference is dropped here along with
        // the view hierarchy.
        mBinding = null
    }

    private fun setupViewListeners() {
        mBinding!!.adbfSwipeRefresh.setOnRefreshListener {
            mViewModel!!.getAllBeacons()
        }
    }

    private fun setupRecyclerView() {
        mBinding!!.adbfRecyclerView.layoutManager = LinearLayoutManager(activity)
        mBinding!!.adbfRecyclerView.adapter = mAdapter
    }

    /**
     * A null beacon copies nothing and shows no toast; otherwise the clipboard text is the
     * beacon's toString().
     */
    private fun onCopyBeaconClick(beacon: Beacon?) {
        val clipboard: ClipboardManager = this.requireActivity().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        beacon?.let {
            val clip = ClipData.newPlainText("PulsateBeacon Data", beacon.toString())
            clipboard.setPrimaryClip(clip)
            Toast.makeText(context,"Data copied to Clipboard",Toast.LENGTH_SHORT).show()
        }
    }

    private fun onTriggerBeaconClick(beacon: Beacon?) {
        // ENTER and EXIT both build a send job from an empty first argument, the beacon's three
        // identifiers as strings, the matching event string, the current time and the FORCE
        // method, then call tryAgain(); CANCEL does nothing. A null beacon throws only once ENTER
        // or EXIT is pressed.
        AlertDialog.Builder(requireContext())
            .setTitle("Debug Beacon")
            .setMessage("What kind of Trigger Event do you want to send?")
            .setPositiveButton("ENTER") {dialog, which ->
                PulsateSendBeacon(
                    requireContext(),
                    "", beacon!!.id1.toString(),
                    beacon.id2.toString(),
                    beacon.id3.toString(),
                    BEACON_ENTER_EVENT,
                    System.currentTimeMillis(),
                    PulsateConstants.SendDataMethod.FORCE
                ).tryAgain()
            }
            .setNeutralButton("CANCEL") { dialog,which ->

            }
            .setNegativeButton("EXIT") {dialog,which ->
                PulsateSendBeacon(
                    requireContext(),
                    "",
                    beacon!!.id1.toString(),
                    beacon!!.id2.toString(),
                    beacon!!.id3.toString(),
                    BEACON_EXIT_EVENT,
                    System.currentTimeMillis(),
                    PulsateConstants.SendDataMethod.FORCE
                ).tryAgain()
            }
            .setCancelable(true)
            .create()
            .show()
    }

    companion object {
        /**
         * Takes no arguments, so the fragment needs no arguments bundle.
         */
        fun newInstance(): PulsateDebugBeaconMapFragment {
            return PulsateDebugBeaconMapFragment()
        }
    }
}
