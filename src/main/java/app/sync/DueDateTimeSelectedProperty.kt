package app.sync

import app.model2.Notification2

/**
 * An unbound property reference. It names Notification2's isDueDateTimeSelected field and holds no
 * value.
 */
val DueDateTimeSelectedProperty = Notification2::isDueDateTimeSelected
