/*
 * Posts a JSON acknowledgment for a received push message to a caller-supplied URL from a
 * short-lived foreground service. A caller uses startAckService, which packs five strings into
 * intent extras and asks the system to start the service. onCreate registers the notification
 * channel. onStartCommand then promotes the service to the foreground, reads the extras back and
 * launches sendAckRequest on an IO coroutine scope. When that coroutine ends, it stops the service
 * with its start id, and onDestroy cancels the last launched job.
 */
package com.obvora.internal.features.fcm

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.Service
import android.content.Context
import android.content.Intent
import android.content.pm.ServiceInfo
import android.os.Build
import android.os.IBinder

import androidx.core.app.NotificationCompat
import androidx.core.app.ServiceCompat

import com.obvora.internal.features.logger.PulsateLogTag
import com.obvora.internal.features.logger.PulsateLogger

import java.io.IOException

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody

import org.json.JSONObject

/**
 * Foreground Service for sending acknowledgment requests for notifications.
 */
class PulsateAckService : Service()
{
    /**
     * SupervisorJob keeps one failed coroutine from cancelling others in this scope; onDestroy
     * cancels only the job held in currentJob, not the scope itself.
     */
    private val serviceScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    /**
     * Holds only the most recently launched job; a second start command overwrites it, so earlier
     * jobs are no longer reachable from here.
     */
    private var currentJob: Job? = null

    companion object
    {
        // The same id is passed to both startForeground branches, so every start updates one
        // notification rather than adding another.
        private const val NOTIFICATION_ID           = 12345
        private const val CHANNEL_ID                = "pulsate_ack_channel"
        // These keys must match between the writer in startAckService and the reader in
        // onStartCommand, or the service sees missing parameters and stops.
        private const val EXTRA_ACK_URL             = "ack_url"
        private const val EXTRA_CID                 = "cid"
        private const val EXTRA_ACK_MSG             = "ack_message"
        private const val EXTRA_DEVICE              = "device"
        private const val EXTRA_RECEIVED_AT         = "received_at"

        /**
         * Starts the Acknowledgment service with the provided notification details
         *
         * @param context      Context used to start the service
         * @param ackUrl       The acknowledgment URL to send the request to
         * @param cid          Identifier from the notification
         * @param msg          Ack Message as delivered
         * @param device       Device identifier
         * @param receivedAt   Timestamp when the notification was received
         */
        fun startAckService(
            context: Context,
            ackUrl: String,
            cid: String,
            msg: String,
            device: String,
            receivedAt: String
        )
        {
            PulsateLogger.showLog(PulsateLogTag.PULSATE_FCM, "PulsateAckService - startAckService")
            val intent = Intent(context, PulsateAckService::class.java).apply {
                putExtra(EXTRA_ACK_URL, ackUrl)
                putExtra(EXTRA_CID, cid)
                putExtra(EXTRA_ACK_MSG, msg)
                putExtra(EXTRA_DEVICE, device)
                putExtra(EXTRA_RECEIVED_AT, receivedAt)
            }

            // Start as foreground service
            try
            {
                // After this call the service must call startForeground promptly, which
                // onStartCommand does first; any exception here is logged and swallowed, so the
                // caller gets no signal that the ack was not sent.
                context.startForegroundService(intent)
            }
            catch (e: Exception)
            {
                PulsateLogger.showLog(PulsateLogTag.PULSATE_FCM,"PulsateAckService - Failed to start service: ${e.message}")
                e.printStackTrace()
            }
        }
    }

    override fun onCreate()
    {
        super.onCreate()
        // The channel must exist before createNotification builds a notification on CHANNEL_ID,
        // and onCreate runs before the first onStartCommand.
        createNotificationChannel()
        PulsateLogger.showLog(PulsateLogTag.PULSATE_FCM, "PulsateAckService - Service created")
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int
    {
        PulsateLogger.showLog(PulsateLogTag.PULSATE_FCM, "PulsateAckService - Service started")

        // Start foreground with a minimal notification
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)
        {
            // From Android Q on, the data sync type is declared; earlier releases take the
            // two-argument form. This runs before the parameter check, so even a start with
            // missing extras goes foreground as startForegroundService requires.
            ServiceCompat.startForeground(this, NOTIFICATION_ID, createNotification(), ServiceInfo.FOREGROUND_SERVICE_TYPE_DATA_SYNC)
        }
        else
        {
            startForeground(NOTIFICATION_ID, createNotification())
        }

        // Extract parameters from intent
        val ackUrl     = intent?.getStringExtra(EXTRA_ACK_URL)
        val cid        = intent?.getStringExtra(EXTRA_CID)
        val msg        = intent?.getStringExtra(EXTRA_ACK_MSG)
        val device     = intent?.getStringExtra(EXTRA_DEVICE)
        val receivedAt = intent?.getStringExtra(EXTRA_RECEIVED_AT)

        // All five values must be non-null; a null intent makes every value null and falls into
        // the else branch.
        if (ackUrl != null && cid != null && msg != null && device != null && receivedAt != null)
        {
            // Send the ack request asynchronously
            currentJob = serviceScope.launch()
            {
                try
                {
                    sendAckRequest(ackUrl, cid, msg, device, receivedAt)
                }
                finally
                {
                    // Always stop the service when done
                    withContext(Dispatchers.Main)
                    {
                        // In finally, so it runs after success or a thrown error; stopSelf with a
                        // start id stops only if no newer start arrived, so overlapping acks keep
                        // the service alive until the latest one ends.
                        stopSelf(startId)
                    }
                }
            }
        }
        else
        {
            PulsateLogger.showLog(PulsateLogTag.PULSATE_FCM,"PulsateAckService - Missing required parameters, stopping service")
            // Uses the same start-id rule as the coroutine path, so an in-flight ack from an
            // earlier start keeps the service running.
            stopSelf(startId)
        }

        // If the process is killed mid-request, the service is not recreated and that ack is not
        // resent.
        return START_NOT_STICKY // Don't restart if killed
    }

    override fun onDestroy()
    {
        PulsateLogger.showLog(PulsateLogTag.PULSATE_FCM,"PulsateAckService - Service destroyed")
        // Only the latest job is cancelled; earlier ones overwritten in currentJob are not.
        currentJob?.cancel()
        super.onDestroy()
    }

    override fun onBind(intent: Intent?): IBinder?
    {
        return null
    }

    /**
     * Sends the acknowledgment request to the server
     */
    private suspend fun sendAckRequest(
        ackUrl: String,
        cid: String,
        msg: String,
        device: String,
        receivedAt: String
    )
    {
        // Keeps the blocking network call on the IO dispatcher whatever context the caller uses.
        withContext(Dispatchers.IO)
        {
            try
            {
                PulsateLogger.showLog(PulsateLogTag.PULSATE_FCM,"PulsateAckService - Sending ack request to: $ackUrl")

                val client = OkHttpClient()

                // Prepare JSON payload
                val jsonBody = JSONObject().apply()
                {
                    put("cid", cid)
                    put("msg", msg)
                    put("device", device)
                    put("receivedAt", receivedAt)
                }.toString()

                // For cid "42" the body is a four-key object such as
                // {"cid":"42","msg":...,"device":...,"receivedAt":...}, sent as UTF-8 JSON.
                val requestBody = jsonBody.toRequestBody("application/json; charset=utf-8".toMediaType())

                val request = Request.Builder()
                    .url(ackUrl)
                    .post(requestBody)
                    .build()

                // execute blocks this IO thread until the response arrives; use closes the
                // response afterwards. A non-2xx status is only logged, with no retry.
                client.newCall(request).execute().use()
                { response ->
                    if (response.isSuccessful)
                    {
                        PulsateLogger.showLog(PulsateLogTag.PULSATE_FCM,"PulsateAckService - Ack request successful: ${response.code}")
                    }
                    else
                    {
                        PulsateLogger.showLog(PulsateLogTag.PULSATE_FCM,"PulsateAckService - Ack request failed: ${response.code}")
                    }
                }
            }
            catch (e: IOException)
            {
                // Neither catch rethrows, so sendAckRequest returns normally and the caller's
                // finally goes on to stop the service.
                PulsateLogger.showLog(PulsateLogTag.PULSATE_FCM,"PulsateAckService - Network error: ${e.message}")
                e.printStackTrace()
            }
            catch (e: Exception)
            {
                // Catches other failures such as a malformed ackUrl rejected by the request
                // builder.
                PulsateLogger.showLog(PulsateLogTag.PULSATE_FCM,"PulsateAckService - Unexpected error: ${e.message}")
                e.printStackTrace()
            }
        }
    }

    /**
     * Creates the notification channel for the foreground service
     */
    private fun createNotificationChannel()
    {
        // Low importance with sound, vibration and badge turned off keeps the foreground
        // notification unobtrusive; re-creating an existing channel on later service starts does
        // not add a duplicate.
        val channel = NotificationChannel(
            CHANNEL_ID,
            "Pulsate Sync",
            NotificationManager.IMPORTANCE_LOW
        ).apply()
        {
            description = "Syncing notification data"
            setShowBadge(false)
            setSound(null, null)
            enableVibration(false)
        }

        val notificationManager = getSystemService(NotificationManager::class.java)
        notificationManager?.createNotificationChannel(channel)
    }

    /**
     * Creates a minimal notification for the foreground service
     */
    private fun createNotification(): Notification
    {
        // Built on CHANNEL_ID, so it depends on the channel created in onCreate; ongoing and
        // silent, it stays up quietly while the service is in the foreground.
        return NotificationCompat.Builder(this, CHANNEL_ID)
            .setContentTitle("Pulsate")
            .setContentText("Syncing notification data...")
            .setSmallIcon(android.R.drawable.ic_popup_sync)
            .setPriority(NotificationCompat.PRIORITY_LOW)
            .setCategory(NotificationCompat.CATEGORY_SERVICE)
            .setOngoing(true)
            .setSilent(true)
            .setShowWhen(false)
            .build()
    }
}
