/*
 * Shows geofence log records in a list and lets the user switch between all, success and error
 * logs, copy one log, or delete all logs. Each filter request goes to the fragment-scoped log view
 * model. The observer set in onResume takes that view model's LiveData result, pushes it into the
 * adapter and ends the swipe-refresh spinner. Search, share and delete events come from the
 * activity-scoped view model shared with the host, alongside the adapter's copy-click stream.
 * These Rx subscriptions are made in onResume and cleared in onPause, so each resume starts with
 * one of each.
 */
package com.obvora.internal.features.debug.ui.location.geofence.logs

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
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.obvora.R
import com.obvora.databinding.DebugGeofenceActivityLogListFragmentBinding
import com.obvora.internal.data.room.logs.models.PulsateGeofenceLogDBO
import com.obvora.internal.features.debug.ui.location.geofence.PulsateDebugGeofenceViewModel
import io.reactivex.rxjava3.disposables.CompositeDisposable

internal class PulsateDebugGeofenceLogListFragment : Fragment() {

    private val mViewModel: PulsateDebugGeofenceViewModel by activityViewModels()

    private val mLogViewModel: PulsateDebugGeofenceLogViewModel by viewModels()

    private var mBinding: DebugGeofenceActivityLogListFragmentBinding? = null
    private var mAdapter: PulsateDebugGeofenceLogListAdapter? = null

    /**
     * Current filter: 0 is all logs, 1 is logs matched by the search text SUCCESS, 2 is error
     * logs. It is not saved to the bundle, so a new fragment instance starts at 0.
     */
    private var mLogType = 0
    private val mCompositeDisposable = CompositeDisposable()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        mBinding = DebugGeofenceActivityLogListFragmentBinding.inflate(inflater, container, false)
        setupViewListeners()
        // Must run before onResume, which dereferences mAdapter with !! when subscribing to its
        // copy clicks.
        setupRecyclerView()
        return mBinding!!.root
    }

    override fun onResume() {
        super.onResume()

        // Reloads the active filter on each resume, so returning to the screen shows fresh data
        // for the last chosen filter button.
        when (mLogType) {
            0 -> mLogViewModel.getAllPulsateGeofenceLogs()
            1 -> mLogViewModel.getPulsateGeofenceLogsWithSearch("SUCCESS")
            2 -> mLogViewModel.getAllPulsateGeofenceLogsWithError()
        }

        mLogViewModel.getAllPulsateGeofenceLogsLiveData()
            .observe(viewLifecycleOwner) { pulsateGeofenceLogs ->
                mBinding!!.swipeRefreshLayout.isRefreshing = false
                // A null result is shown as an empty list.
                mAdapter!!.setPulsateGeofenceLogs(pulsateGeofenceLogs ?: emptyList())
            }

        mCompositeDisposable.add(mAdapter!!.getOnCopyGeofenceLogClickSubject().subscribe { log ->
            onCopyGeofenceLogClick(log)
        })
        mCompositeDisposable.add(mViewModel.onSearchClickSubject.subscribe { search ->
            searchAllLogs(search)
        })
        mCompositeDisposable.add(mViewModel.onShareClickSubject.subscribe { shareAllLogs() })
        mCompositeDisposable.add(mViewModel.onDeleteClickSubject.subscribe { deleteAllLogs() })

        // Tells the shared view model to hide the map while this list is on screen.
        mViewModel.setMapVisibility(false)
    }

    override fun onPause() {
        super.onPause()
        // clear disposes the current subscriptions but keeps the container usable, so the next
        // onResume can add new ones; dispose would make every later add be disposed at once.
        mCompositeDisposable.clear()
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Remember to clear references held to avoid memory leaks
        mAdapter = null
        mBinding = null
    }

    private fun searchAllLogs(search: String) {
        // A free-text search leaves mLogType unchanged, so a later pull-to-refresh or resume goes
        // back to the selected filter.
        mLogViewModel.getPulsateGeofenceLogsWithSearch(search)
    }

    private fun shareAllLogs() {
    }

    private fun deleteAllLogs() {
        // Logs are deleted only from the positive button; the negative button just closes the
        // dialog.
        AlertDialog.Builder(requireContext(), R.style.Theme_AppCompat_Dialog_Alert)
            .setTitle("Delete All Logs")
            .setMessage("Are you sure you want to delete all Logs?")
            .setPositiveButton("DELETE!") { _, _ -> mLogViewModel.deleteAllLogs() }
            .setNegativeButton("Return to safety!") { _, _ -> }.show()
    }

    private fun setupViewListeners() {
        mBinding!!.btnAllLogs.setOnClickListener {
            mLogType = 0
            mLogViewModel.getAllPulsateGeofenceLogs()
        }

        mBinding!!.btnSuccessLogs.setOnClickListener {
            mLogType = 1
            mLogViewModel.getPulsateGeofenceLogsWithSearch("SUCCESS")
        }

        mBinding!!.btnErrorLogs.setOnClickListener {
            mLogType = 2
            mLogViewModel.getAllPulsateGeofenceLogsWithError()
        }

        // Pull-to-refresh repeats the query for mLogType; the spinner is turned off by the
        // LiveData observer set in onResume.
        mBinding!!.swipeRefreshLayout.setOnRefreshListener {
            when (mLogType) {
                0 -> mLogViewModel.getAllPulsateGeofenceLogs()
                1 -> mLogViewModel.getPulsateGeofenceLogsWithSearch("SUCCESS")
                2 -> mLogViewModel.getAllPulsateGeofenceLogsWithError()
            }
        }
    }

    private fun setupRecyclerView() {
        mAdapter = PulsateDebugGeofenceLogListAdapter()

        mBinding!!.adglfRecyclerView.layoutManager = LinearLayoutManager(activity)
        mBinding!!.adglfRecyclerView.adapter = mAdapter
    }

    private fun onCopyGeofenceLogClick(log: PulsateGeofenceLogDBO) {
        val clipboard: ClipboardManager =
            requireActivity().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        val clip =
            log.let { ClipData.newPlainText("PulsateGeofenceLog Data", it.toString()) }
        clipboard.setPrimaryClip(clip)

        Toast.makeText(context, "Data copied to Clipboard", Toast.LENGTH_SHORT).show()
    }

    companion object {
        fun newInstance(): PulsateDebugGeofenceLogListFragment {
            return PulsateDebugGeofenceLogListFragment()
        }
    }
}
