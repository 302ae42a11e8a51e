/*
 * Collects stored debug logs and uploads them as text files to Firebase Storage. The enum
 * constants serve two purposes: they label log entries, and they drive one query per tag.
 * sendLogsToFirebaseStorage first records the current state and waits. It then builds a shared
 * header from the base state and uploads one file per non-empty tag, plus four beacon and geofence
 * files. It clears the stored logs only after every upload has succeeded.
 * sendScreenLogsToFirebaseStorage follows the same folder scheme for screen records, under a
 * separate root folder.
 */
package com.obvora.internal.features.debug

import android.os.Build
import com.google.firebase.storage.FirebaseStorage
import com.obvora.internal.PulsateProvider
import com.obvora.internal.data.room.logs.models.PulsateBeaconLogDBO
import com.obvora.internal.data.room.logs.models.PulsateGeofenceLogDBO
import com.obvora.internal.data.room.logs.models.PulsateLogDBO
import kotlinx.coroutines.delay
import kotlinx.coroutines.rx3.await
import java.nio.charset.StandardCharsets
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

/**
 * Each constant's mTag matches its own constant name. values() yields the constants in declaration
 * order, so tag files are queried and uploaded in this order.
 */
enum class PulsateLogTag(val mTag: String) {

    PULSATE_FULL ("PULSATE_FULL"),
    PULSATE ("PULSATE"),
    PULSATE_MANAGER("PULSATE_MANAGER"),
    PULSATE_USER_MANAGER("PULSATE_USER_MANAGER"),
    PULSATE_LIFECYCLE_MANAGER("PULSATE_LIFECYCLE_MANAGER"),
    PULSATE_SCREEN_RECORD_MANAGER("PULSATE_SCREEN_RECORD_MANAGER"),
    PULSATE_CRASH_MANAGER("PULSATE_CRASH_MANAGER"),
    PULSATE_NEW_RELIC("PULSATE_NEW_RELIC"),
    PULSATE_DATA_MANAGER("PULSATE_DATA_MANAGER"),
    PULSATE_DATABASE("PULSATE_DATABASE"),
    PULSATE_JOB_MANAGER("PULSATE_JOB_MANAGER"),
    PULSATE_SESSION_MANAGER("PULSATE_SESSION_MANAGER"),
    PULSATE_SESSION_MANAGER_STATE ("PULSATE_SESSION_MANAGER_STATE"),
    PULSATE_LOCATION_MANAGER("PULSATE_LOCATION_MANAGER"),
    PULSATE_BEACON_MANAGER("PULSATE_BEACON_MANAGER"),
    PULSATE_BEACON_MANAGER_STATE ("PULSATE_BEACON_MANAGER_STATE"),
    PULSATE_BEACON_MONITOR("PULSATE_BEACON_MONITOR"),
    PULSATE_BEACON_RANGE("PULSATE_BEACON_RANGE"),
    PULSATE_BEACON_EVENT("PULSATE_BEACON_EVENT"),
    PULSATE_LOCATION_UPDATE("PULSATE_LOCATION_UPDATE"),
    PULSATE_GEOFENCE_MANAGER("PULSATE_GEOFENCE_MANAGER"),
    PULSATE_LOCATION_CLIENT("PULSATE_LOCATION_CLIENT"),
    PULSATE_GEOFENCING_CLIENT("PULSATE_GEOFENCING_CLIENT"),
    PULSATE_GEOFENCE_MANAGER_STATE ("PULSATE_GEOFENCE_MANAGER_STATE"),
    PULSATE_GEOFENCE_SCAN ("PULSATE_GEOFENCE_SCAN"),
    PULSATE_GEOFENCE_EVENT("PULSATE_GEOFENCE_EVENT"),
    PULSATE_GEOFENCE_EVENT_SHORT("PULSATE_GEOFENCE_EVENT_SHORT"),
    PULSATE_FEED_MANAGER ("PULSATE_FEED_MANAGER"),
    PULSATE_INBOX_MANAGER ("PULSATE_INBOX_MANAGER"),
    PULSATE_IN_APP_MANAGER("PULSATE_IN_APP_MANAGER"),
    PULSATE_FCM_MANAGER ("PULSATE_FCM_MANAGER"),
    PULSATE_FCM("PULSATE_FCM"),
    PULSATE_NETWORK_MANAGER("PULSATE_NETWORK_MANAGER"),
    PULSATE_NETWORK_MANAGER_SHORT("PULSATE_NETWORK_MANAGER_SHORT"),
    ;


    companion object{

        /**
         * Uploads happen one after another, because each createLogs call suspends until its upload
         * completes.
         */
        private suspend fun createTagLogs(mainFolder: String, date: String, basicStateLogs: String) {

            val pulsateDataManager = PulsateProvider.getDI().dataManager()

            val logTags = values()
            for (logTag in logTags) {
                // The tag is passed wrapped in percent signs as a pattern, so the query decides
                // which entries match.
                val tagLogs = pulsateDataManager.getAllPulsateLogsForTag("%${logTag.mTag}%").await()

                // Tags with no entries produce no file. This differs from the beacon and geofence
                // files, which are uploaded even when empty.
                if (tagLogs.isEmpty()) {
                    continue
                }

                // The file name comes from the tag stored on the first returned entry, not from
                // logTag.mTag. The run's date is appended so every file from one run shares the
                // same suffix.
                val tag = "${tagLogs[0].tag}-$date"
                createLogs(mainFolder, tag, tagLogs, basicStateLogs)
            }
        }

        /**
         * Every file starts with the base-state header. After it comes one line per entry, in the
         * order the query returned them, formatted as readable time, a space, the message and a
         * newline.
         */
        private suspend fun createLogs(mainFolder: String, tag: String, logs: List<PulsateLogDBO>, basicStateLogs: String) {
            val logsBuilder = StringBuilder()

            logsBuilder.append(basicStateLogs)

            for (log in logs) {
                logsBuilder.append(log.getReadableTime()).append(" ").append(log.message).append("\n")
            }

            val bytes = logsBuilder.toString().toByteArray(StandardCharsets.UTF_8)

            sendLogs(tag, mainFolder, bytes)
        }

        /**
         * Unlike plain tag logs, each entry is written with its own toString and followed by a
         * dashed divider. An empty list still uploads a file containing only the header.
         */
        private suspend fun createBeaconLogs(mainFolder: String, tag: String, logs: List<PulsateBeaconLogDBO>, basicStateLogs: String) {
            val logsBuilder = StringBuilder()

            logsBuilder.append(basicStateLogs)

            for (log in logs) {
                logsBuilder.append(log.toString())
                logsBuilder.append("\n\n--------------------------------------------------------------\n\n")
            }

            val bytes = logsBuilder.toString().toByteArray(StandardCharsets.UTF_8)

            sendLogs(tag, mainFolder, bytes)
        }

        /**
         * Built the same way as beacon files, from geofence entries. An empty list still uploads a
         * header-only file.
         */
        private suspend fun createGeofenceLogs(mainFolder: String, tag: String, logs: List<PulsateGeofenceLogDBO>, basicStateLogs: String) {
            val logsBuilder = StringBuilder()

            logsBuilder.append(basicStateLogs)

            for (log in logs) {
                logsBuilder.append(log.toString())
                logsBuilder.append("\n\n--------------------------------------------------------------\n\n")
            }

            val bytes = logsBuilder.toString().toByteArray(StandardCharsets.UTF_8)

            sendLogs(tag, mainFolder, bytes)
        }

        /**
         * Wraps the callback-based upload in a suspend call. It resumes with true on success or
         * throws the upload's exception. It never returns false, so callers see either true or a
         * thrown error.
         */
        private suspend fun sendLogs(tag: String, mainFolder: String, bytes: ByteArray): Boolean {
            return suspendCoroutine { cont ->
                val storage = FirebaseStorage.getInstance("gs://debug-logs.example")

                // Create a storage reference from our app
                val storageRef = storage.reference

                // mainFolder always ends with a slash, so the object path is the folder followed
                // by the tag and a .txt extension.
                val logsFullModelRef = storageRef.child("$mainFolder$tag.txt")
                val uploadTask = logsFullModelRef.putBytes(bytes)
                uploadTask.addOnFailureListener {
                    cont.resumeWithException(it)
                }
                uploadTask.addOnSuccessListener {
                    cont.resume(true)
                }
            }
        }

        /**
         * Any failed upload throws out of this method before deletePulsateLogs runs. In that case
         * the stored logs stay in place for a later attempt.
         */
        suspend fun sendLogsToFirebaseStorage() {
            val model = Build.MODEL
            val systemVer = Build.VERSION.SDK_INT
            // The pattern uses underscores instead of colons in the time, and the same string
            // serves as both a folder name and a file-name suffix.
            val dateFormat = SimpleDateFormat("yyyy-MM-dd_HH_mm_ss", Locale.getDefault())
            val date = dateFormat.format(Date())
            // The folder path is the logs root, the simple application name, a fixed segment,
            // model and SDK joined by an underscore, and the date. For example, SDK 33 gives a
            // segment of the form model_33.
            val mainFolder = "logs/" + PulsateDebugUtils.getApplicationNameSimple() + "/4.5.5RC5/" + model + "_" + systemVer + "/" + date + "/"
            val pulsateDataManager = PulsateProvider.getDI().dataManager()
            val pulsateManager = PulsateProvider.getDI().pulsateManager()

            // Save the current state to the logs before collecting them
            pulsateManager.logPulsateState()

            // A 5000 ms pause separates logging the state from reading the base state and the
            // stored logs.
            delay(5000)

            // The header is built once and reused for every uploaded file in this run.
            val basicStateLogs = PulsateDebugLogger.createBaseState().await()

            // Regular logs
            createTagLogs(mainFolder, date, basicStateLogs)

            // Beacon events
            val beaconLogsAllDBO = pulsateDataManager.getAllPulsateBeaconLogs().await()
            createBeaconLogs(mainFolder, "BEACON_ALL_EVENTS-$date", beaconLogsAllDBO, basicStateLogs)
            // The error files select entries by exact status strings, so they only contain entries
            // stored with those statuses.
            val beaconLogsErrorDBO = pulsateDataManager.getPulsateBeaconLogWithStatus("BEACON EVENT FAIL").await()
            createBeaconLogs(mainFolder, "BEACON_ERROR_EVENTS-$date", beaconLogsErrorDBO, basicStateLogs)

            // Geofence events
            val geofenceLogsAllDBO = pulsateDataManager.getAllPulsateGeofenceLogs().await()
            createGeofenceLogs(mainFolder, "GEOFENCE_ALL_EVENTS-$date", geofenceLogsAllDBO, basicStateLogs)
            val geofenceLogsErrorDBO = pulsateDataManager.getPulsateGeofenceLogWithStatus("GEOFENCE EVENT FAIL").await()
            createGeofenceLogs(mainFolder, "GEOFENCE_ERROR_EVENTS-$date", geofenceLogsErrorDBO, basicStateLogs)

            // Reached only after all uploads have finished without throwing.
            pulsateDataManager.deletePulsateLogs()
        }

        /**
         * Returns true without building or uploading anything when there are no screen records.
         * Otherwise it returns sendLogs' result, which is true or an exception.
         */
        suspend fun sendScreenLogsToFirebaseStorage(): Boolean {
            val model = Build.MODEL
            val systemVer = Build.VERSION.SDK_INT
            val dateFormat = SimpleDateFormat("yyyy-MM-dd_HH_mm_ss", Locale.getDefault())
            val date = dateFormat.format(Date())
            val mainFolder = "screen_logs/" + PulsateDebugUtils.getApplicationNameSimple() + "/4.5.5RC5/" + model + "_" + systemVer + "/" + date + "/"
            val pulsateDataManager = PulsateProvider.getDI().dataManager()

            val allScreenRecords = pulsateDataManager.getAllScreenRecords()

            if (allScreenRecords.isEmpty()) {
                return true
            }

            val logsBuilder = StringBuilder()

            // The base state is fetched only after the empty check, so it is skipped when there is
            // nothing to send.
            val basicStateLogs = PulsateDebugLogger.createBaseState().await()

            logsBuilder.append(basicStateLogs)

            for (screenRecord in allScreenRecords) {
                // Writes one line per record: readable time, name and time spent, separated by
                // spaces.
                logsBuilder.append(screenRecord.readableTime).append(" ").append(screenRecord.name).append(" ").append(screenRecord.timeSpent).append("\n")
            }

            val bytes = logsBuilder.toString().toByteArray(StandardCharsets.UTF_8)

            return sendLogs("screen_record-$date", mainFolder, bytes)
        }

    }

}
