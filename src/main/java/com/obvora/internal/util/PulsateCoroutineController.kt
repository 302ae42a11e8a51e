package com.obvora.internal.util

import kotlinx.coroutines.Job

class PulsateCoroutineController {
    companion object {
        /**
         * Every registered job stays in this list until process end, including completed ones;
         * nothing is ever removed.
         */
        private val jobs: MutableList<Job> = mutableListOf()

        fun register(job: Job?) {
            job?.let { jobs += it }
        }

        /**
         * Cancels every job registered through any PulsateCoroutineUtils instance, since each
         * throttled job is registered here too.
         */
        fun stopAll() {
            jobs.forEach {
                try {
                    it.cancel()
                } catch (e: Exception) {
                    println("Failed to cancel job: $e")
                }
            }
        }
    }
}
