/*
 * Reads a task's id with index syntax, as TaskIdProperty[task].
 */
package app.swipe2

import model.Task

object TaskIdProperty {
    operator fun get(task: Task): String = task.id
}
