/*
 * Keeps every PulsateQueue, each of which registers itself at construction, so clearAll can drop
 * the waiting tasks of all of them at once; the list is guarded by its own monitor.
 */
package com.obvora.internal.util

class PulsateQueueController {
    companion object {
        private val queues: MutableList<PulsateQueue<*>> = mutableListOf()

        fun register(queue: PulsateQueue<*>) {
            synchronized(queues) { queues += queue }
        }

        /**
         * Drops the waiting tasks of every PulsateQueue.
         */
        fun clearAll() {
            synchronized(queues) { queues.toList() }.forEach {
                try {
                    it.clear()
                } catch (e: Exception) {
                    println("Failed to clear queue: $e")
                }
            }
        }
    }
}
