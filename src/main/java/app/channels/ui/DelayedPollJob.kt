/*
 * Wraps a single suspending call to the scheduler's l method with argument 0.
 */
package app.channels.ui

import app.ui.lazy2.G_2

class DelayedPollJob(private val scheduler: G_2) {
    suspend fun run() {
        scheduler.l(0)
    }
}
