/*
 * Reads a task's id with index syntax, as TaskIdKeyProperty[task].
 */
package app.swipe2

import model.Task

object TaskIdKeyProperty {
    operator fun get(task: Task): String = task.id
}
