/*
 * Records SDK errors, crashes and main-thread hangs as timestamped typed entries through the use
 * cases, and stores SDK log lines through the data manager. Construction installs this object as
 * the process-wide default uncaught exception handler, keeping the previous one, and starts an ANR
 * watchdog that reports only main-thread hangs. Each recorder turns a throwable into stack trace
 * text and launches the insert on an IO scope whose exception handler sends coroutine failures to
 * caughtException. On crash paths the previous handler is called in a finally block after the
 * insert or database cleanup, so the crash is still passed on.
 */
package com.obvora.internal.features.newrelic

import android.database.sqlite.SQLiteDiskIOException
import android.database.sqlite.SQLiteFullException
import com.github.anrwatchdog.ANRError
import com.github.anrwatchdog.ANRWatchDog
import com.obvora.external.pulsate.common.PulsateError
import com.obvora.internal.PulsateProvider
import com.obvora.internal.data.PulsateDataManager
import com.obvora.internal.features.debug.PulsateDebugLogger
import com.obvora.internal.features.debug.PulsateLogTag
import com.obvora.internal.features.logger.PulsateLogSeverity
import com.obvora.internal.features.logger.PulsateLogTag as PulsateLoggerTag
import com.obvora.internal.features.newrelic.domain.model.PulsateNewRelicLog
import com.obvora.internal.features.newrelic.domain.use_case.PulsateNewRelicUseCases
import java.io.PrintWriter
import java.io.StringWriter
import java.io.Writer
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

@Singleton
internal class PulsateNewRelicManager
    @Inject
    constructor(
        private val mPulsateDataManager: PulsateDataManager,
        private val mUseCases: PulsateNewRelicUseCases,
    ) : Thread.UncaughtExceptionHandler {
        // Holds the handler that was the default before init replaced it; every crash path
        // forwards the thread and throwable to it.
        private var defaultUEH: Thread.UncaughtExceptionHandler? = null


        // SupervisorJob keeps one failed insert from cancelling the others launched here; IO suits
        // the database writes.
        private var mScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
        // The manager is looked up through PulsateProvider's DI rather than captured, and
        // caughtException only writes a debug log, so a failed insert ends there.
        private val mHandler = CoroutineExceptionHandler { _, exception ->
            PulsateProvider.getDI().pulsateNewRelicManager().caughtException(exception)
        }

        init {
            // setup handler for uncaught exception
            defaultUEH = Thread.getDefaultUncaughtExceptionHandler()
            // The previous handler must be read before this call, otherwise defaultUEH would point
            // back to this object and forwarding would call itself.
            Thread.setDefaultUncaughtExceptionHandler(this)

            // Listen for ANR Exceptions
            ANRWatchDog().setReportMainThreadOnly().setANRListener { error: ANRError ->
                anrException(error)
            }.start();
        }

        // Delegates to the use cases' upload-and-delete call and returns its result; being
        // suspend, it must run inside a coroutine.
        suspend fun upload(): Boolean {
            log("PulsateNewRelicManager - upload")

            return mUseCases.uploadAndDeleteNewRelic()
        }

        fun caughtPulsateError(pulsateError: PulsateError) {
            log("PulsateNewRelicManager - caughtPulsateError")

            // Built on the calling thread before the launch, so the coroutine only does the
            // insert.
            val stacktrace = throwableToString(pulsateError.exception)

            mScope.launch(mHandler) {
                // The message is the error message, a space-newline-space separator, then the full
                // trace.
                mUseCases.insertNewRelic(
                    PulsateNewRelicLog(
                        time = System.currentTimeMillis(),
                        message = "${pulsateError.message} \n $stacktrace",
                        type = "pulsate_error"
                    )
                )
            }
        }

        /**
         * Stores a line the SDK logged in the Pulsate logs under its tag, with its severity; these
         * are the logs sent with the debug and test-mode uploads.
         */
        fun collectLog(message: String, logTag: PulsateLoggerTag, logSeverity: PulsateLogSeverity) {
            // Stored text is the severity's enum name, a space, then the message, filed under the
            // tag's mLogName.
            mPulsateDataManager.insertPulsateLog(logTag.mLogName, "${logSeverity.name} $message")
        }

        // Only writes a debug line; the throwable itself is neither stored nor rethrown.
        fun caughtException(e: Throwable) {
            log("PulsateNewRelicManager - caughtException")
        }

        override fun uncaughtException(t: Thread, e: Throwable) {
            log("PulsateNewRelicManager - uncaughtException")

            // For these two SQLite failures no crash entry is written; the coroutine runs the
            // database cleanup and forwards the crash afterwards, even when cleanup throws.
            if (e is SQLiteDiskIOException || e is SQLiteFullException) {
                // skip the new relic if we have a sql error
                mScope.launch(mHandler) {
                    try {
                        mPulsateDataManager.exceptionCleanupDatabase()
                    } finally {
                        // re-throw critical exception further to the os (important)
                        defaultUEH!!.uncaughtException(t, e)
                    }
                }
            } else {
                // Every other throwable goes through the stack trace filter below.
                handleUncaughtException(t, e)
            }
        }

        fun handleUncaughtException(
            t: Thread?,
            e: Throwable?,
        ) {
            // A null throwable gives an empty string, which fails the package check, and with a
            // null argument nothing is forwarded either.
            val stacktrace = throwableToString(e)
            // only track new relic if it's coming from our code
            if (stacktrace.contains("com.obvora")) {
                // The insert is launched asynchronously and the previous handler is called only
                // after it finishes, whether or not it succeeds, so the crash log is written before
                // the process is taken down.
                mScope.launch(mHandler) {
                    try {
                        mUseCases.insertNewRelic(
                            PulsateNewRelicLog(
                                time = System.currentTimeMillis(),
                                message = stacktrace,
                                type = "crash"
                            )
                        )
                    } finally {
                        // The parameters are nullable because this method is public, and the
                        // previous handler needs both values.
                        if (t != null && e != null) {
                            // re-throw critical exception further to the os (important)
                            defaultUEH!!.uncaughtException(t, e)
                        }
                    }
                }
            } else if (t != null && e != null) {
                // re-throw critical exception further to the os (important)
                defaultUEH!!.uncaughtException(t, e)
            }
        }

        // Runs from the watchdog listener; the hang is only recorded, and nothing is forwarded or
        // thrown.
        fun anrException(e: Throwable) {
            log("PulsateNewRelicManager - anrException")

            val stacktrace = throwableToString(e)

            // only track new relic if it's coming from our code
            if (stacktrace.contains("com.obvora")) {
                mScope.launch(mHandler) {
                    mUseCases.insertNewRelic(
                        PulsateNewRelicLog(
                            time = System.currentTimeMillis(),
                            message = stacktrace,
                            type = "anr_exception"
                        )
                    )
                }
            }
        }

        fun shouldCrashException(e: Throwable) {
            log("PulsateNewRelicManager - shouldCrashException")

            // Unlike the other recorders, the trace is built inside the coroutine, off the calling
            // thread; the entry is only recorded, nothing is thrown.
            mScope.launch(mHandler) {
                val stacktrace = throwableToString(e)

                // only track new relic if it's coming from our code
                if (stacktrace.contains("com.obvora")) {
                    mUseCases.insertNewRelic(
                        PulsateNewRelicLog(
                            time = System.currentTimeMillis(),
                            message = stacktrace,
                            type = "should_crash"
                        )
                    )
                }
            }
        }

        // printStackTrace writes the whole trace, including any causes, into the StringWriter,
        // whose text is read before the writer is closed.
        private fun throwableToString(e: Throwable?): String {
            if (e == null) return ""

            val stringBuffSync: Writer = StringWriter()
            val printWriter = PrintWriter(stringBuffSync)
            e.printStackTrace(printWriter)
            val stacktrace = stringBuffSync.toString()
            printWriter.close()

            return stacktrace
        }

        // Debug output goes under the New Relic log flag and tag.
        private fun log(message: String) {
            PulsateDebugLogger.showLog(
                PulsateDebugLogger.LOG_PULSATE_NEW_RELIC,
                PulsateLogTag.PULSATE_NEW_RELIC,
                message
            )
        }
    }
