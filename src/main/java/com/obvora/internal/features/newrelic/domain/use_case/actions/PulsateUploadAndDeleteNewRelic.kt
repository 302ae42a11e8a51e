/*
 * Gathers locally stored crash records, turns each into an upload request carrying the app's
 * credentials, an access token and the current user's alias, uploads the requests one at a time,
 * and deletes the local data behind each request once its upload succeeds. The operator invoke
 * drives the whole run: it loads settings and the user first, fills one shared mutable request
 * list through three createLog passes, then hands that list to uploadAndDelete. A second builder,
 * addPulsateLogsToList, appends combined tag, beacon and geofence requests, each prefixed with a
 * base state snapshot. Each request's messageType decides which local data is deleted after
 * upload, and a failed upload is reported, keeps its data and does not stop the loop.
 */
package com.obvora.internal.features.newrelic.domain.use_case.actions

import com.obvora.internal.PulsateProvider
import com.obvora.internal.data.room.logs.models.PulsateBeaconLogDBO
import com.obvora.internal.data.room.logs.models.PulsateGeofenceLogDBO
import com.obvora.internal.data.room.settings.models.PulsateSettingsDBO
import com.obvora.internal.data.room.user.models.PulsateCurrentUserDBO
import com.obvora.internal.features.debug.PulsateDebugLogger
import com.obvora.internal.features.debug.PulsateLogTag
import com.obvora.internal.features.newrelic.data.PulsateNewRelicRepo
import com.obvora.internal.features.newrelic.data.network.models.PulsateNewRelicRequest
import kotlinx.coroutines.delay
import kotlinx.coroutines.rx3.await
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Singleton use case that holds no state between runs; each invoke builds a fresh request list and
 * reads settings, user and token again.
 */
@Singleton
class PulsateUploadAndDeleteNewRelic @Inject constructor(
    private val repo: PulsateNewRelicRepo
) {
    /**
     * 1. Get Pulsate settings (appId, apiKey)
     * 2. Get the access token
     * 3. Create log messages for stored crash, ANR and should_crash entries
     * 4. Upload to New Relic
     * 5. Delete from Database once sent successfully
     */
    suspend operator fun invoke(): Boolean {
        log("PulsateUploadNewRelic - invoke")
        // 1. Get Pulsate settings
        // No settings or user row yet (nothing configured): the defaults stand in, so stored crashes
        // still go out.
        val pulsateSettings = repo.getPulsateSettings() ?: PulsateSettingsDBO()
        // 2. Get the access token
        val userAccessKey = if(pulsateSettings.appId.isNotBlank() && pulsateSettings.apiKey.isNotBlank()) {
            // A token is requested only when both appId and apiKey are non-blank; otherwise
            // requests go out with an empty userAccessKey next to whatever blank credentials the
            // settings hold.
            PulsateProvider.getDI().settingsUseCases().getAccessToken(pulsateSettings.appId, pulsateSettings.apiKey)
        } else {
            ""
        }
        // Get current user
        val currentUser = repo.getCurrentUser() ?: PulsateCurrentUserDBO()

        // Create logs list
        val newRelicLogs: MutableList<PulsateNewRelicRequest> = arrayListOf()

        // 3. Get stored crash, ANR and should_crash messages and create the logs
        createLog(pulsateSettings, userAccessKey, currentUser, newRelicLogs, "crash", false)
        // Passing false makes each stored row its own request that keeps the row's uid, which
        // uploadAndDelete later uses to delete exactly that row.
        createLog(pulsateSettings, userAccessKey, currentUser, newRelicLogs, "anr_exception", false)
        createLog(pulsateSettings, userAccessKey, currentUser, newRelicLogs, "should_crash", false)

        // 4. Upload to New Relic
        uploadAndDelete(newRelicLogs)

        // Upload failures do not change this result, because uploadAndDelete catches every
        // exception per request.
        return true
    }

    /**
     * Appends zero or more requests for one stored type to the shared list; adding nothing is how
     * an empty type is skipped.
     */
    private suspend fun createLog(
        pulsateSettings: PulsateSettingsDBO,
        userAccessKey: String,
        currentUser: PulsateCurrentUserDBO,
        newRelicLogs: MutableList<PulsateNewRelicRequest>,
        type: String,
        combineLogs: Boolean
    ) {
        val logs = repo.getAllNewRelicWithType(type)
        // Combined mode makes a single request with uid -1 for all rows: every row adds two blank
        // lines, a dashed rule, its date, its log text, another rule and a blank line, so two
        // stored rows give one message with two such blocks.
        if(combineLogs) {
            val logText = StringBuilder()
            logs.forEach { log ->
                logText
                    .appendLine()
                    .appendLine()
                    .appendLine(" --------------------------------------- ")
                    .appendLine(log.date)
                    .appendLine(log.newRelicLog)
                    .appendLine(" --------------------------------------- ")
                    .appendLine()
            }
            // With no rows the builder stays empty, so no request is added; a request is added
            // only if some text is non-blank.
            if(logText.isNotBlank()) {
                newRelicLogs.add(
                    PulsateNewRelicRequest(
                        uid = -1,
                        appId = pulsateSettings.appId,
                        pulsateKey = pulsateSettings.apiKey,
                        userAccessKey = userAccessKey,
                        alias = currentUser.alias,
                        message = logText.toString(),
                        messageType = type,
                        messageTag = type
                    )
                )
            }
        } else {
            // One request per row; a row with a null uid is sent with uid 0.
            logs.forEach {
                newRelicLogs.add(
                    PulsateNewRelicRequest(
                        uid = it.uid ?: 0L,
                        appId = pulsateSettings.appId,
                        pulsateKey = pulsateSettings.apiKey,
                        userAccessKey = userAccessKey,
                        alias = currentUser.alias,
                        message = it.newRelicLog,
                        messageType = type,
                        messageTag = type
                    )
                )
            }
        }
    }

    /**
     * Order matters: the manager logs the current state first, the coroutine then waits, and only
     * afterwards are the base state and the stored logs read, so that state can appear in them.
     * Requests are appended as tags, all beacon events, failed beacon events, all geofence events,
     * failed geofence events.
     */
    private suspend fun addPulsateLogsToList(
        pulsateSettings: PulsateSettingsDBO,
        userAccessKey: String,
        currentUser: PulsateCurrentUserDBO,
        newRelicLogs: MutableList<PulsateNewRelicRequest>
    ) {
        val dataManager = PulsateProvider.getDI().dataManager()

        // Log the current Pulsate state, then give it time to be stored
        PulsateProvider.getDI().pulsateManager().logPulsateState()

        // Suspends the coroutine for 5000 ms without blocking its thread.
        delay(5000L)

        // BASE System State
        val baseState = PulsateDebugLogger.createBaseState().await()

        // Get any messages tagged and create the logs
        createTagLogs(baseState, pulsateSettings, userAccessKey, currentUser, newRelicLogs)

        // Get beacon_all logs and create the log
        val allBeaconLogs = dataManager.getAllPulsateBeaconLogs().await()
        // This request takes every stored beacon log, while the next one takes only those with the
        // failure status, so a failed event can be sent in both.
        createBeaconLogs("BEACON_ALL_EVENTS", baseState, allBeaconLogs, pulsateSettings, userAccessKey, currentUser, newRelicLogs)

        // Get beacon_error logs and create the log
        val beaconErrorLogs = dataManager.getPulsateBeaconLogWithStatus("BEACON EVENT FAIL").await()
        createBeaconLogs("BEACON_ERROR_EVENTS", baseState, beaconErrorLogs, pulsateSettings, userAccessKey, currentUser, newRelicLogs)

        // Get geofence_all logs and create the log
        val allGeofenceLogs = dataManager.getAllPulsateGeofenceLogs().await()
        // Same pairing as the beacon requests: all geofence logs here, then only those with the
        // failure status.
        createGeofenceLogs("GEOFENCE_ALL_EVENTS", baseState, allGeofenceLogs, pulsateSettings, userAccessKey, currentUser, newRelicLogs)

        // Get geofence_error logs and create the log
        val geofenceErrorLogs = dataManager.getPulsateGeofenceLogWithStatus("GEOFENCE EVENT FAIL").await()
        createGeofenceLogs("GEOFENCE_ERROR_EVENTS", baseState, geofenceErrorLogs, pulsateSettings, userAccessKey, currentUser, newRelicLogs)
    }

    /**
     * Makes one "tag" request per PulsateLogTag entry that has matching logs, using the entry's
     * mTag as the messageTag.
     */
    private suspend fun createTagLogs(
        baseState: String,
        pulsateSettings: PulsateSettingsDBO,
        userAccessKey: String,
        currentUser: PulsateCurrentUserDBO,
        newRelicLogs: MutableList<PulsateNewRelicRequest>
    ) {
        val dataManager = PulsateProvider.getDI().dataManager()
        PulsateLogTag.entries.forEach {
            // The surrounding % characters make this a substring pattern, so one log can match
            // several tags and appear in more than one request.
            val logs = dataManager.getAllPulsateLogsForTag("%${it.mTag}%").await()

            if(logs.isNotEmpty()) {
                val logText = StringBuilder()
                // The base state opens every message, so each request carries the system snapshot
                // ahead of its log lines.
                logText.append(baseState)
                // Each log adds a line break and then its date and message, written together with
                // no separator between them.
                logs.forEach { log ->
                    logText
                        .appendLine()
                        .append(log.logDate)
                        .append(log.message)
                }
                // Logs are non-empty here, so this check fails only when the base state and every
                // date and message are blank.
                if(logText.isNotBlank()) {
                    newRelicLogs.add(
                        PulsateNewRelicRequest(
                            uid = -1,
                            appId = pulsateSettings.appId,
                            pulsateKey = pulsateSettings.apiKey,
                            userAccessKey = userAccessKey,
                            alias = currentUser.alias,
                            message = logText.toString(),
                            messageType = "tag",
                            messageTag = it.mTag
                        )
                    )
                }
            }
        }
    }

    /**
     * Packs the whole list into one "beacon" request tagged with the caller's label, or adds
     * nothing when the list is empty.
     */
    private fun createBeaconLogs(
        messageTag: String,
        baseState: String,
        allBeaconLogs: List<PulsateBeaconLogDBO>,
        pulsateSettings: PulsateSettingsDBO,
        userAccessKey: String,
        currentUser: PulsateCurrentUserDBO,
        newRelicLogs: MutableList<PulsateNewRelicRequest>
    ) {
        if(allBeaconLogs.isNotEmpty()) {
            val logText = StringBuilder()
            logText.append(baseState)
            allBeaconLogs.forEach {
                // Each record is written with its toString, then a blank line, a dashed rule and
                // another blank line.
                logText.append(it.toString())
                logText.append("\n\n")
                logText.append("--------------------------------------------------------------")
                logText.append("\n\n")
            }
            if(logText.isNotBlank()) {
                newRelicLogs.add(
                    PulsateNewRelicRequest(
                        uid = -1,
                        appId = pulsateSettings.appId,
                        pulsateKey = pulsateSettings.apiKey,
                        userAccessKey = userAccessKey,
                        alias = currentUser.alias,
                        message = logText.toString(),
                        messageType = "beacon",
                        messageTag = messageTag
                    )
                )
            }
        }
    }

    /**
     * Same layout as createBeaconLogs, but for geofence records and with messageType "geofence".
     */
    private fun createGeofenceLogs(
        messageTag: String,
        baseState: String,
        pulsateLogs: List<PulsateGeofenceLogDBO>,
        pulsateSettings: PulsateSettingsDBO,
        userAccessKey: String,
        currentUser: PulsateCurrentUserDBO,
        newRelicLogs: MutableList<PulsateNewRelicRequest>
    ) {
        if(pulsateLogs.isNotEmpty()) {
            val logText = StringBuilder()
            logText.append(baseState)
            pulsateLogs.forEach {
                logText.append(it.toString())
                logText.append("\n\n")
                logText.append("--------------------------------------------------------------")
                logText.append("\n\n")
            }
            if(logText.isNotBlank()) {
                newRelicLogs.add(
                    PulsateNewRelicRequest(
                        uid = -1,
                        appId = pulsateSettings.appId,
                        pulsateKey = pulsateSettings.apiKey,
                        userAccessKey = userAccessKey,
                        alias = currentUser.alias,
                        message = logText.toString(),
                        messageType = "geofence",
                        messageTag = messageTag
                    )
                )
            }
        }
    }

    private suspend fun uploadAndDelete(newRelicLogs: List<PulsateNewRelicRequest>) {
        val dataManager = PulsateProvider.getDI().dataManager()

        // Nothing to send: returns after logging, and no delete is made.
        if(newRelicLogs.isEmpty()) {
            log("PulsateUploadNewRelic - newRelicLogs.isEmpty()")
            return
        }

        // Requests are uploaded in list order, one at a time, each in its own try, so one failure
        // does not stop the rest.
        newRelicLogs.forEach { request ->
            try {
                repo.uploadNewRelic(request)
                // Deletion runs only after uploadNewRelic returns without throwing. A messageType
                // not listed here deletes nothing.
                when(request.messageType) {
                    "tag" -> {
                        // Tag, beacon and geofence requests clear their whole log tables, not only
                        // the rows that went into the message.
                        dataManager.deletePulsateLogs()
                    }
                    "beacon" -> {
                        dataManager.deletePulsateBeaconLogs()
                    }
                    "geofence" -> {
                        dataManager.deletePulsateGeofenceLogs()
                    }
                    "crash", "anr_exception",
                    "should_crash" -> {
                        // Deletes the single row whose uid travelled in the request from
                        // createLog.
                        repo.deleteNewRelicWithUid(request.uid)
                    }
                    "caught_exception",
                    "pulsate_error" -> {
                        // These types delete every stored row of that type in one call.
                        repo.deleteNewRelicWithType(request.messageType)
                    }
                }
                log("PulsateUploadNewRelic - uploadNewRelic success")
            } catch (e: Exception) {
                log("PulsateUploadNewRelic - uploadNewRelic error")
                // The exception is passed on and nothing is deleted, so the stored data is still
                // there for a later run.
                PulsateProvider.getDI().pulsateNewRelicManager().caughtException(e)
            }
        }
    }

    /**
     * Routes every message of this class through the debug logger under the New Relic log flag and
     * tag.
     */
    private fun log(s: String) {
        PulsateDebugLogger.showLog(PulsateDebugLogger.LOG_PULSATE_NEW_RELIC, PulsateLogTag.PULSATE_NEW_RELIC, s)
    }
}
