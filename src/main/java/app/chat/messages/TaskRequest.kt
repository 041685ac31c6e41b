/*
 * A UiEvent carrying a task id and an optional tag.
 */
package app.chat.messages

class TaskRequest(
    val taskId: String,
    val tag: String?
) : UiEvent()
