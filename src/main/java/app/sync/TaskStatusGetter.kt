/*
 * Returns a notification's task status, possibly null, through a shared instance.
 */
package app.sync

import app.model2.Notification2
import app.model2.TaskStatus

class TaskStatusGetter {
    fun get(o: Notification2): TaskStatus? {
        return o.status
    }

    companion object {
        val instance = TaskStatusGetter()
    }
}
