/*
 * Reads a notification's dueDate value through one call; the result may be null.
 */
package app.sync

import app.model2.Notification2
import ui.dueDate
import org.joda.time.DateTime

object DueDateReference {
    fun get(parameter: Notification2): DateTime? {
        return parameter.dueDate
    }
}
