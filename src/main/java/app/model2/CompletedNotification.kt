/*
 * A notification that is always Done, with no parent, zero progress and an empty subs list.
 */
package app.model2

import org.joda.time.DateTime

class CompletedNotification(
  id: String,
  title: String,
  updatedAt: DateTime,
  createdAt: DateTime
) : Notification2(id, "", null, progress = 0.0, title = title, status = TaskStatus.Done, updatedAt = updatedAt, createdAt = createdAt, subs = emptyList())
