/*
 * Inflates a view binding, wires four buttons to calls on the debug manager and one to a log
 * upload, and clears the binding when the view is destroyed. The upload runs on the IO dispatcher
 * and reports its result with a toast on the main thread.
 */
package com.obvora.internal.features.debug.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.obvora.databinding.PulsateTestModeFragmentBinding
import com.obvora.internal.PulsateProvider
import com.obvora.internal.features.debug.PulsateLogTag
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Start screen of the test mode graph: opens the network log, the beacon and geofence debug
 * screens, and uploads the test mode logs on demand.
 */
class PulsateTestModeFragment : Fragment() {

    /**
     * Set in onCreateView and cleared in onDestroyView, so the non-null assertions below hold only
     * while the view exists.
     */
    private var mBinding: PulsateTestModeFragmentBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        mBinding = PulsateTestModeFragmentBinding.inflate(inflater, container, false)
        // Must follow the inflation above, because setupViews dereferences mBinding.
        setupViews()
        return mBinding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        mBinding = null
    }

    private fun setupViews() {
        val debugManager = PulsateProvider.getDI().pulsateDebugManager()

        mBinding!!.networkBtn.setOnClickListener { debugManager.showNetwork() }
        mBinding!!.beaconBtn.setOnClickListener { debugManager.showBeacons() }
        mBinding!!.geofenceBtn.setOnClickListener { debugManager.showMap() }
        mBinding!!.uploadBtn.setOnClickListener { uploadLogs() }
    }

    /**
     * The same uploads as on leaving test mode (PulsateDebugManager.exitTestMode), run at once; a
     * failure is reported and shown.
     */
    private fun uploadLogs() {
        val context = requireContext().applicationContext
        Toast.makeText(context, "Uploading logs", Toast.LENGTH_SHORT).show()

        lifecycleScope.launch(Dispatchers.IO) {
            // The two uploads run in order; if the first throws, the second is skipped and the
            // failure text becomes the message.
            val message = try {
                PulsateLogTag.sendLogsToFirebaseStorage()
                PulsateLogTag.sendScreenLogsToFirebaseStorage()
                "Logs uploaded"
            } catch (e: Exception) {
                PulsateProvider.getDI().pulsateNewRelicManager().caughtException(e)
                "Logs upload failed - ${e.message}"
            }
            // The toast must be shown on the main thread; lifecycleScope cancels this coroutine
            // once the fragment's lifecycle is destroyed.
            withContext(Dispatchers.Main) {
                Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
            }
        }
    }
}
