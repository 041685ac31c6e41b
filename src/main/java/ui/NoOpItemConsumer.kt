/*
 * Accepts a Task and ignores it, returning Unit.
 */
package ui

import app.collections.Task

object NoOpItemConsumer : Function1<Task, Unit> {
    override fun invoke(it: Task) {}
}
