/*
 * Reads a notification's due date through the dueDate extension, exposing one shared instance.
 */
package app.sync

import app.model2.Notification2
import ui.dueDate
import org.joda.time.DateTime

class TaskDueDateAccessor {
    fun get(o: Notification2): DateTime? {
        return o.dueDate
    }

    companion object {
        val instance = TaskDueDateAccessor()
    }
}
