package app.sync

import app.model2.Notification2
import ws.loops.common.model.Task

/**
 * Stateless; one shared instance serves every caller. Status may be null.
 */
class TaskStatusGetter {
    fun get(o: Notification2): Task.Status? {
        return o.status
    }

    companion object {
        val instance = TaskStatusGetter()
    }
}
