/*
 * A message event describing a task, its channel ids and a due date as a Long.
 */
package app.sync

import ws.loops.common.model.Channel

data class TaskReminderNotification(
    val taskTitle: String,
    val taskId: String,
    val channelId: String,
    val channel: Channel?,
    val dueDate: Long,
) : MessageEvent()
