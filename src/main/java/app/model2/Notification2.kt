package app.model2

import app.channel.sync.NamedItem
import java.io.Serializable
import org.joda.time.DateTime

open class Notification2(
  val id: String,
  val channelId: String,
  private val parentId: String?,
  val replyToId: String? = null,
  val progress: Double,
  private val title: String,
  private val text: String = "",
  val status: TaskStatus,
  val author: PublicUserProfile? = null,
  val updatedAt: DateTime,
  val createdAt: DateTime,
  val scheduledAt: DateTime? = null,
  val readAt: DateTime? = null,
  val pinned: Boolean = false,
  val subs: List<String>,
) : Serializable, NamedItem {

  override fun label(): String = id

  /**
   * parentId, title and text are private, so these getters are their only read access.
   */
  fun getParentId(): String? = parentId
  /** The template the task belongs to, as the queries name it (stored under templateId: RLTask). */
  val templateId: String get() = parentId.orEmpty()
  fun getText(): String = text
  fun getTitle(): String = title
  /**
   * Written by hand: status, updatedAt, createdAt and scheduledAt always carry over unchanged. The
   * result is always a plain Notification2, even when called on a subclass.
   */
  fun copy(id: String = this.id, channelId: String = this.channelId, parentId: String? = this.parentId, replyToId: String? = this.replyToId,
           progress: Double = this.progress, title: String = this.title, text: String = this.text, author: PublicUserProfile? = this.author,
           readAt: DateTime? = this.readAt, pinned: Boolean = this.pinned, subs: List<String> = this.subs) =
    Notification2(id, channelId, parentId, replyToId, progress, title, text, status, author, updatedAt, createdAt, scheduledAt,
      readAt, pinned, subs)
  fun isDone(): Boolean = status == TaskStatus.Done
  fun hasReplyTo(): Boolean = replyToId != null
  fun hasParent(): Boolean = parentId != null
  /** The task's place in its list (its progress value), as the todo list orders and moves tasks. */
  val position: Double get() = progress
  /** A task with no parent: the todo list opens it by itself. */
  fun isLeaf(): Boolean = !hasParent()
}
