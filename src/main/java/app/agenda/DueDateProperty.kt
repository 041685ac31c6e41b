/*
 * Exposes the dueDate property of Notification2 as a property reference.
 */
package app.agenda

import app.model2.Notification2
import ui.dueDate

val DueDateProperty = Notification2::dueDate
