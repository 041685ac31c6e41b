/*
 * Immutable agenda entry: the date and creation time may be null, and the all-day, declined and
 * assignee fields have defaults.
 */
package app.agenda

import app.model2.PublicUserProfile
import org.joda.time.DateTime

data class AgendaItem(
    val id: String,
    val title: String,
    val date: DateTime?,
    val isTimeSelected: Boolean,
    val isAllDay: Boolean = false,
    val isDeclined: Boolean = false,
    val assignee: PublicUserProfile? = null,
    val type: ItemKind,
    val createdAt: DateTime?
)
