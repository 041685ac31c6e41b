/*
 * List entry carrying one creation time, which drives its equality and hashing.
 */
package app.tasks.ui

import org.joda.time.DateTime

data class DateHeader(val createdAt: DateTime) : ListItem()
