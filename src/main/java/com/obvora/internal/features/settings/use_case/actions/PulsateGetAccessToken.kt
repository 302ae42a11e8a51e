package com.obvora.internal.features.settings.use_case.actions

import android.app.Application
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.os.Build
import com.obvora.internal.PulsateProvider
import com.obvora.internal.data.room.settings.PulsateSettingsRepo
import com.obvora.internal.data.room.settings.models.PulsateSettingsDBO
import java.security.MessageDigest
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import okhttp3.internal.and

@Singleton
class PulsateGetAccessToken @Inject constructor(
    private val app:     Application,
    private val repo:    PulsateSettingsRepo,
    private val mutex:   Mutex,
    private val scope:   CoroutineScope,
    private val handler: CoroutineExceptionHandler
){
    /**
     * Holds the last generated token, or empty when generation found no id and key; volatile so
     * other threads see the latest write.
     */
    @Volatile var mAccessToken: String = ""

    /**
     * Returns the api access token generated in the following order: meta-data, database, or no token.
     */
    suspend operator fun invoke(): String {
        val asyncTask: Deferred<String> = scope.async(handler) {
            // The mutex serialises token generation so concurrent callers never read metadata and
            // the database at the same time.
            mutex.withLock {
                generateApiAccessToken()
            }
        }

        // A failure inside async propagates here on await; the handler does not stop await from
        // rethrowing.
        mAccessToken = asyncTask.await()
        return mAccessToken
    }

    /**
     * Returns the generated api access token.
     */
    operator fun invoke(appId: String, appKey: String): String {
        // Ensure appId & appKey have value
        if (appId.isBlank() || appKey.isBlank()) return ""

        // Generate and return the access token
        mAccessToken = createApiAccessTokenWith(appId, appKey)
        return mAccessToken
    }

    private fun createApiAccessTokenWith(appId: String, appKey: String): String {
        val sha256       = MessageDigest.getInstance("SHA-256")
        // The id and key are joined with no separator, so ("ab","c") and ("a","bc") produce the
        // same token.
        val join         = String.format("%s%s", appId, appKey)
        // Uses the platform default charset, so non-ASCII ids or keys hash differently across
        // charsets.
        val bytePassword = join.toByteArray()

        sha256.update(bytePassword)

        val byteData = sha256.digest()
        val sb = StringBuilder()

        // Two lowercase hex digits per byte
        byteData.forEach {
            // Adding 0x100 forces a three-digit hex string so substring(1) keeps a leading zero,
            // e.g. byte 0x0a gives 0x10a, "10a", then "0a"; a 32-byte digest yields 64 characters.
            sb.append(((it and 0xff) + 0x100).toString(16).substring(1))
        }

        return sb.toString()
    }

    /**
     * Generate the api access token using a native android SHA-256 algorithm.
     */
    private suspend fun generateApiAccessToken(): String {
        // Generate from metadata:
        val metaDataToken: String = generateTokenWithMetaData()
        // Manifest meta-data wins over stored settings; the database is read only when meta-data
        // gives no usable pair.
        if (metaDataToken.isNotBlank()) return metaDataToken

        // Generate from live settings:
        val dbToken: String = generateTokenWithDatabase()
        if (dbToken.isNotBlank()) return dbToken

        // Unable to generate the token
        return ""
    }

    /**
     * Generate the api access token using a native android SHA-256 algorithm.
     */
    private fun generateTokenWithMetaData(): String {
        try {
            val ai: ApplicationInfo?
            val packageName: String     = app.packageName

            // Checks for the App's package data and meta-data
            ai = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                // API 33 replaced the int flags overload with ApplicationInfoFlags; both branches
                // request meta-data only.
                app.packageManager.getApplicationInfo(packageName, PackageManager.ApplicationInfoFlags.of(PackageManager.GET_META_DATA.toLong()))
            } else {
                @Suppress("DEPRECATION")
                app.packageManager.getApplicationInfo(packageName, PackageManager.GET_META_DATA)
            }

            // A missing metaData bundle or null ApplicationInfo throws here and is caught below,
            // yielding an empty token.
            val appId:  String? = ai!!.metaData.getString("PulsateAppId")
            val appKey: String? = ai.metaData.getString("PulsateAppKey")

            // Ensure there's value for appId & appKey
            if (appId.isNullOrBlank() || appKey.isNullOrBlank()) return ""

            // Generate and return the access token
            return createApiAccessTokenWith(appId, appKey)
        } catch (e: Exception) {
            PulsateProvider.getDI().pulsateNewRelicManager().caughtException(e)
            return ""
        }
    }

    /**
     * Generate the api access token using a native android SHA-256 algorithm.
     */
    private suspend fun generateTokenWithDatabase(): String {
        // A failed settings read is reported and returns an empty token instead of propagating.
        val settings: PulsateSettingsDBO = try {
            repo.getSettings()
        } catch (e: Exception) {
            PulsateProvider.getDI().pulsateNewRelicManager().caughtException(e)
            return ""
        }

        try {
            val appId: String  = settings.appId
            val appKey: String = settings.apiKey

            // Ensure there's value for appId & appKey
            if (appId.isBlank() || appKey.isBlank()) return ""

            // Generate the access token
            return createApiAccessTokenWith(appId, appKey)
        } catch (e: Exception) {
            PulsateProvider.getDI().pulsateNewRelicManager().caughtException(e)
            return ""
        }
    }
}
