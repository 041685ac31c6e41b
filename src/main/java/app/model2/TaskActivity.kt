/*
 * A task attachment tagged AttachmentType.Task; the shared ids, timestamps and subs go to
 * Attachment, and the task fields stay here, most of them optional.
 */
package app.model2

import org.joda.time.DateTime

class TaskActivity(
  id: String,
  channelId: String,
  messageId: String,
  createdAt: DateTime,
  updatedAt: DateTime,
  val taskId: String,
  val title: String,
  val description: String?,
  val status: TaskStatus,
  val dueAt: DateTime?,
  val completed: Boolean?,
  val assignee: PublicUserProfile?,
  val assignment: ReplyState?,
  val attachmentId: String?,
  val sortOrder: Long?,
  subs: List<String>,
) : Attachment(id, AttachmentType.Task, channelId, messageId, createdAt, updatedAt, subs)
