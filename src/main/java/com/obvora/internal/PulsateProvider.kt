package com.obvora.internal

import android.app.Application
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Context
import android.content.pm.ProviderInfo
import android.database.Cursor
import android.net.Uri

import com.obvora.internal.dagger.component.DaggerPulsateDaggerComponent
import com.obvora.internal.dagger.component.PulsateDaggerComponent
import com.obvora.internal.dagger.module.PulsateAppContextModule
import com.obvora.internal.dagger.module.PulsateDataManagerModule
import com.obvora.internal.features.analytics.screen.PulsateScreenRecorderModule
import com.obvora.internal.features.newrelic.PulsateNewRelicManager
import com.obvora.internal.features.newrelic.dagger.PulsateNewRelicModule

/**
 * Starts Pulsate during app start-up, before Application.onCreate, so no host code has to call an
 * init method; it serves no data.
 */
class PulsateProvider : ContentProvider() {

    override fun onCreate(): Boolean {
        // The provider's context is the application context here, so this cast assumes it is an
        // Application instance.
        createPulsate(context as Application)
        return false
    }

    override fun attachInfo(context: Context, providerInfo: ProviderInfo) {
        // With a literal authority, two apps embedding the SDK would clash on install; failing
        // here makes a missing applicationId substitution surface at first launch.
        if ("com.obvora.pulsate" == providerInfo.authority) {
            throw IllegalStateException("Incorrect provider authority in manifest. Most likely due to a " +
                    "missing applicationId variable in application\'s build.gradle."
            )
        }
        super.attachInfo(context, providerInfo)

    }

    override fun query(
        uri: Uri,
        projection: Array<out String>?,
        selection: String?,
        selectionArgs: Array<out String>?,
        sortOrder: String?,
    ): Cursor? = null

    override fun getType(uri: Uri): String? = null
    override fun insert(uri: Uri, values: ContentValues?): Uri? = null
    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<out String>?): Int = 0
    override fun update(
        uri: Uri,
        values: ContentValues?,
        selection: String?,
        selectionArgs: Array<out String>?,
    ): Int = 0

    companion object {

        /**
         * Volatile so the unsynchronized null check in getDI sees a component published by another
         * thread.
         */
        @Volatile
        private var diComponent: PulsateDaggerComponent? = null

        /**
         * Single injection point for the root Dagger component for accessing singletons across app.
         *
         * If the root component hasn't been initialized yet and no application is given,
         * a NullPointerException is thrown.
         *
         * @param application the application, used to build the component if it hasn't
         * been initialized yet.
         *
         * @see PulsateDaggerComponent
         */
        @JvmStatic
        internal fun getDI(application: Application? = null): PulsateDaggerComponent {

            // Fast path skips the lock once built; only the first build goes through synchronized
            // createPulsate.
            return if (diComponent != null) {
                diComponent!!
            } else {
                application?.let { createPulsate(application) }
                // Still null when no application was passed and nothing built it yet, so this
                // throws NullPointerException.
                diComponent!!
            }
        }

        /**
         * The New Relic manager of the root component, which reports errors and uploads the logs.
         */
        @JvmStatic
        internal fun getNR(): PulsateNewRelicManager = getDI().pulsateNewRelicManager()

        /**
         * Builds the root component once and initializes Pulsate with its defaults.
         */
        fun createPulsate(application: Application) {
            synchronized(this) {
                // Checked again inside the lock so concurrent callers build the component and run
                // initWithDefaults only once.
                if (diComponent == null) {
                    diComponent = DaggerPulsateDaggerComponent.builder()
                            .pulsateAppContextModule(PulsateAppContextModule(application))
                            .pulsateDataManagerModule(PulsateDataManagerModule())
                            .pulsateScreenRecorderModule(PulsateScreenRecorderModule())
                            .pulsateNewRelicModule(PulsateNewRelicModule())
                            .build()
                    // Runs inside the lock after assignment, so a nested getDI call from
                    // initialization finds the component instead of recursing.
                    diComponent?.pulsate()?.initWithDefaults()
                }
            }
        }
    }
}
