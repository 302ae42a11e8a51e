package com.obvora.internal.util

import javax.inject.Inject
import javax.inject.Singleton

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@Singleton
internal class PulsateCoroutineUtils @Inject constructor() {
    /**
     * Completed jobs are never removed, so this list grows with every run.
     */
    private val jobs: MutableList<Job> = mutableListOf()

    // Runs destinationFunction at most once per skipMs; calls made meanwhile get the running job's result
    fun <T, R> throttleFirst(
        skipMs: Long = 1000L,
        coroutineScope: CoroutineScope,
        destinationFunction: suspend (T) -> R
    ): (T) -> Deferred<R> {
        var throttleJob: Job? = null
        var throttleResult: Deferred<R>? = null
        return { param: T ->
            if (throttleJob == null || throttleJob?.isCompleted == true) {
                val result = coroutineScope.async { destinationFunction(param) }
                throttleResult = result
                throttleJob = coroutineScope.launch {
                    // The window stays open for skipMs after the work finishes; a 200 ms call with
                    // skipMs 1000 blocks new runs for about 1200 ms, while the result is handed
                    // out as soon as the work finishes.
                    result.join()
                    delay(skipMs)
                }
                register(result)
                PulsateCoroutineController.register(result)
                register(throttleJob)
                PulsateCoroutineController.register(throttleJob)
            }
            // A call during an active window returns the earlier call's Deferred, so its argument
            // is ignored.
            throttleResult!!
        }
    }

    // Runs destinationFunction at most once per skipMs; calls made meanwhile are dropped
    fun <T> throttleFirst(
        skipMs: Long = 1000L,
        coroutineScope: CoroutineScope,
        destinationFunction: (T) -> Unit
    ): (T) -> Unit {
        var throttleJob: Job? = null
        return { param: T ->
            if (throttleJob == null || throttleJob?.isCompleted == true) {
                throttleJob = coroutineScope.launch {
                    destinationFunction(param)
                    delay(skipMs)
                }
                register(throttleJob)
                PulsateCoroutineController.register(throttleJob)
            }
        }
    }

    // Two-argument variant: calls made within skipMs of the last run are dropped
    fun <T, Q> throttleFirst(
        skipMs: Long = 1000L,
        coroutineScope: CoroutineScope,
        destinationFunction: (T, Q) -> Unit
    ): (T, Q) -> Unit {
        var throttleJob: Job? = null
        return { param1: T, param2: Q ->
            if (throttleJob == null || throttleJob?.isCompleted == true) {
                throttleJob = coroutineScope.launch {
                    destinationFunction(param1, param2)
                    delay(skipMs)
                }
                register(throttleJob)
                PulsateCoroutineController.register(throttleJob)
            }
        }
    }

    private fun register(job: Job?) {
        job?.let { synchronized(jobs) { jobs += it } }
    }

    fun stopAll() {
        synchronized(jobs) { jobs.toList() }.forEach { it.safeCancel() }
    }

    private fun Job.safeCancel() {
        try {
            this.cancel()
        } catch (e: Exception) {
            println("Failed to cancel job: $e")
        }
    }
}
