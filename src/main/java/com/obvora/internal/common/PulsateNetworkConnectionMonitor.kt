/*
 * Tracks whether the device can reach the internet and publishes the result as networkState. App
 * start and stop events turn listening on and off. While the app is started, a default network
 * callback reacts to every network change by scheduling a check. Each check waits five seconds,
 * tries a TCP connection to a public host off the main thread, and then sets ENABLED or DISABLED
 * on the main thread.
 */
package com.obvora.internal.common

import android.app.Application
import android.content.Context
import android.net.ConnectivityManager
import android.net.ConnectivityManager.NetworkCallback
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.net.TrafficStats
import android.os.Build

import com.obvora.R
import com.obvora.internal.PulsateProvider
import com.obvora.internal.lifecycle.PulsateLifecycleListener
import com.obvora.internal.lifecycle.events.PulsateActivityEvent
import com.obvora.internal.lifecycle.events.PulsateAppEvent
import com.obvora.internal.lifecycle.events.PulsateFragmentEvent
import com.obvora.internal.lifecycle.events.PulsateSessionEvent

import java.io.IOException
import java.net.InetSocketAddress
import java.net.Socket

import javax.inject.Inject
import javax.inject.Singleton

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

@Suppress("unused")
@Singleton
class PulsateNetworkConnectionMonitor
@Inject
constructor(mApplication: Application) : PulsateLifecycleListener() {

    // Nullable because the system service lookup is cast as nullable; every use goes through a
    // safe call.
    private val cm: ConnectivityManager?
    private var networkCallback: NetworkCallback? = null

    // Stays NONE until the first check finishes, so NONE means the state is not known yet rather
    // than offline.
    private val _networkState: MutableStateFlow<PulsateNetworkState> = MutableStateFlow(PulsateNetworkState.NONE)
    val networkState: StateFlow<PulsateNetworkState> = _networkState

    init {
        cm = mApplication.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
    }

    // Called on OnAppStart; onInactive must run on OnAppStop so the callback is released.
    private fun onActive() {
        networkCallback =
            object : NetworkCallback() {
                override fun onAvailable(network: Network) {
                    super.onAvailable(network)
                    checkConnection()
                }

                override fun onLost(network: Network) {
                    super.onLost(network)
                    checkConnection()
                }

                override fun onUnavailable() {
                    super.onUnavailable()
                    checkConnection()
                }
            }

        val builder = NetworkRequest.Builder()
        builder.addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)

        // The default network callback is only registered on API 24 and above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // Below API 24 no callback is registered, so no check runs and networkState stays
            // NONE.
            networkCallback?.let { cm?.registerDefaultNetworkCallback(it) }
        }
    }

    private fun onInactive() {
        try {
            // Failures here are reported to the New Relic manager instead of being thrown from the
            // stop event.
            if (networkCallback != null) networkCallback?.let { cm?.unregisterNetworkCallback(it) }
            networkCallback = null
        } catch (e: Exception) {
            PulsateProvider.getDI().pulsateNewRelicManager().caughtException(e)
        }
    }

    private fun checkConnection() {
        mScope.launch(mHandler) {
            // Each callback event launches its own job, so several quick events start several
            // probes, and whichever finishes last sets the state.
            delay(5000)
            val hostAvailable = hostAvailable()
            withContext(Dispatchers.Main) {
                if (hostAvailable) {
                    _networkState.value = PulsateNetworkState.ENABLED()
                } else {
                    _networkState.value = PulsateNetworkState.DISABLED(R.string.pulsate_no_internet_error)
                }
            }
        }
    }

    /**
     * Checks internet reachability by opening a socket to a well-known host.
     *
     * Blocks until connected or timed out, so call it off the main thread.
     *
     *  @return True if successful, otherwise false.
     */
    private fun hostAvailable(): Boolean {
        try {
            Socket().use { socket ->
                TrafficStats.setThreadStatsTag(103)
                val socketAddress = InetSocketAddress("www.google.com", 80)
                // Waits at most 2000 ms; a timeout, a DNS failure or a refused connection all end
                // in the IOException branch.
                socket.connect(socketAddress, 2000)
                return true
            }
        } catch (ioe: IOException) {
            return false
        }
    }

    override fun onPulsateAppEvent(event: PulsateAppEvent) {
        when (event) {
            PulsateAppEvent.OnAppStart -> onActive()
            PulsateAppEvent.OnAppStop -> onInactive()
            PulsateAppEvent.OnDefault -> {
                /* NOP */
            }
        }
    }

    // Only app start and stop matter to this monitor, so these event types are ignored.
    override fun onPulsateSessionEvent(event: PulsateSessionEvent) {}
    override fun onPulsateActivityEvent(event: PulsateActivityEvent) {}
    override fun onPulsateFragmentEvent(event: PulsateFragmentEvent) {}
}
