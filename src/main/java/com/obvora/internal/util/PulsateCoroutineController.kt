package com.obvora.internal.util

import kotlinx.coroutines.Job

class PulsateCoroutineController {
    companion object {
        /**
         * Every registered job stays in this list until process end, including completed ones;
         * nothing is ever removed. Jobs register from any thread, so the list is synchronized and
         * stopAll walks a copy.
         */
        private val jobs: MutableList<Job> = java.util.Collections.synchronizedList(mutableListOf())

        fun register(job: Job?) {
            job?.let { jobs += it }
        }

        /**
         * Cancels every job registered through any PulsateCoroutineUtils instance, since each
         * throttled job is registered here too.
         */
        fun stopAll() {
            synchronized(jobs) { jobs.toList() }.forEach {
                try {
                    it.cancel()
                } catch (e: Exception) {
                    println("Failed to cancel job: $e")
                }
            }
        }
    }
}
