/*
 * Shows beacon log records from an activity-scoped view model in a RecyclerView and lets the user
 * pick a filter, pull to refresh, copy one record, or delete all records after confirming.
 * onCreateView builds the binding, adapter and click listeners. onResume requests the remembered
 * filter again, observes the view model's LiveData and subscribes to the adapter's and view
 * model's click subjects. onPause clears those subscriptions. mLogType is shared by the filter
 * buttons, the refresh handler and onResume, so all three repeat the same query.
 */
package com.obvora.internal.features.debug.ui.location.beacon.logs

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager

import com.obvora.R
import com.obvora.databinding.DebugBeaconActivityLogListFragmentBinding
import com.obvora.internal.data.room.logs.models.PulsateBeaconLogDBO
import com.obvora.internal.features.debug.ui.location.beacon.PulsateDebugBeaconViewModel

import io.reactivex.rxjava3.disposables.CompositeDisposable

class PulsateDebugBeaconLogListFragment : Fragment() {

    private var mBinding: DebugBeaconActivityLogListFragmentBinding? = null
    /**
     * Taken from the activity's ViewModelProvider, so this instance and its search, share and
     * delete subjects are shared with the hosting activity.
     */
    private var mViewModel: PulsateDebugBeaconViewModel? = null
    private var mAdapter: PulsateDebugBeaconListAdapter? = null
    private val mCompositeDisposable = CompositeDisposable()
    /**
     * Selected filter: 0 requests all logs, 1 searches for "SUCCESS", 2 requests error logs; any
     * other value makes onResume and refresh request nothing.
     */
    private var mLogType = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mViewModel = ViewModelProvider(requireActivity()).get(PulsateDebugBeaconViewModel::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        mBinding = DebugBeaconActivityLogListFragmentBinding.inflate(inflater, container, false)
        // The adapter is created here because onResume dereferences mAdapter and would throw if it
        // were still null.
        setupRecyclerView()
        setupViewListeners()
        return mBinding!!.root
    }

    override fun onResume() {
        super.onResume()
        // Repeats the remembered filter: after the error button sets 2 and the user leaves and
        // returns, the error query is requested again instead of all logs.
        when (mLogType) {
            0 -> mViewModel!!.getAllPulsateBeaconLogs()
            1 -> mViewModel!!.getPulsateBeaconLogsWithSearch("SUCCESS")
            2 -> mViewModel!!.getAllPulsateBeaconLogsWithError()
        }
        val allPulsateBeaconLogsLiveData = mViewModel!!.allPulsateBeaconLogsLiveData
        // Bound to viewLifecycleOwner, so updates stop once the view is destroyed; each emission
        // also stops the swipe-refresh spinner.
        allPulsateBeaconLogsLiveData.observe(viewLifecycleOwner) { pulsateBeaconLogs: List<PulsateBeaconLogDBO> ->
            mBinding!!.adbfSwipeRefresh.setRefreshing(false)
            mAdapter!!.setBeaconLogList(pulsateBeaconLogs)
        }
        // These subscriptions are created on every resume and cleared in onPause, so each subject
        // has one live subscriber while the fragment is resumed.
        val onCopyBeaconLogClick = mAdapter!!.getOnCopyBeaconLogClickSubject().subscribe { log: PulsateBeaconLogDBO? -> this.onCopyBeaconLogClick(log) }
        val onSearch = mViewModel!!.onSearchClickSubject.subscribe { search: String -> searchAllLogs(search) }
        val onShare = mViewModel!!.onShareClickSubject.subscribe { shareAllLogs() }
        val onDelete = mViewModel!!.onDeleteClickSubject.subscribe { deleteAllLogs() }
        mCompositeDisposable.add(onCopyBeaconLogClick)
        mCompositeDisposable.add(onSearch)
        mCompositeDisposable.add(onShare)
        mCompositeDisposable.add(onDelete)
        mViewModel!!.setEventsVisibility(true)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // View-bound references are dropped with the view; the !! accesses elsewhere expect a new
        // onCreateView before they run again.
        mAdapter = null
        mBinding = null
    }

    private fun searchAllLogs(search: String) {
        mViewModel!!.getPulsateBeaconLogsWithSearch(search)
    }

    private fun shareAllLogs() {
    }

    private fun deleteAllLogs() {
        // The view model's deleteAllLogs runs only from the positive button; the negative button
        // only dismisses the dialog.
        AlertDialog.Builder(requireContext(), R.style.Theme_AppCompat_Dialog_Alert)
            .setTitle("Delete All Logs")
            .setMessage("Are you sure you want to delete all Logs?")
            .setPositiveButton("DELETE!") { dialog: DialogInterface?, which: Int -> mViewModel!!.deleteAllLogs() }
            .setNegativeButton("Return to safety!") { dialog: DialogInterface?, which: Int -> }
            .show()
    }

    override fun onPause() {
        super.onPause()
        // clear() disposes the current subscriptions but, unlike dispose(), leaves the container
        // usable for the adds in the next onResume.
        mCompositeDisposable.clear()
    }

    private fun setupViewListeners() {
        // Each button stores the filter before querying, so refresh and later resumes repeat the
        // same choice.
        mBinding!!.btnAllLogs.setOnClickListener { v: View? ->
            mLogType = 0
            mViewModel!!.getAllPulsateBeaconLogs()
        }
        mBinding!!.btnSuccessLogs.setOnClickListener { v: View? ->
            mLogType = 1
            mViewModel!!.getPulsateBeaconLogsWithSearch("SUCCESS")
        }
        mBinding!!.btnErrorLogs.setOnClickListener { v: View? ->
            mLogType = 2
            mViewModel!!.getAllPulsateBeaconLogsWithError()
        }
        // Only requests the query again; the spinner is stopped by the LiveData observer set up in
        // onResume.
        mBinding!!.adbfSwipeRefresh.setOnRefreshListener {
            when (mLogType) {
                0 -> mViewModel!!.getAllPulsateBeaconLogs()
                1 -> mViewModel!!.getPulsateBeaconLogsWithSearch("SUCCESS")
                2 -> mViewModel!!.getAllPulsateBeaconLogsWithError()
            }
        }
    }

    private fun setupRecyclerView() {
        mAdapter = PulsateDebugBeaconListAdapter()
        mBinding!!.adbfRecyclerView.setLayoutManager(LinearLayoutManager(activity))
        mBinding!!.adbfRecyclerView.setAdapter(mAdapter)
    }

    private fun onCopyBeaconLogClick(log: PulsateBeaconLogDBO?) {
        val clipboard = requireActivity().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // A null record copies nothing and shows no toast; otherwise the record's toString() text
        // goes to the clipboard.
        if (log != null) {
            val clip = ClipData.newPlainText("PulsateBeaconLog Data", log.toString())
            clipboard.setPrimaryClip(clip)
            Toast.makeText(context, "Data copied to Clipboard", Toast.LENGTH_SHORT).show()
        }
    }

    companion object {
        fun newInstance(): PulsateDebugBeaconLogListFragment {
            return PulsateDebugBeaconLogListFragment()
        }
    }
}
