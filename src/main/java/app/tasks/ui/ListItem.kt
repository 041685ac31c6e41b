package app.tasks.ui

/**
 * A row of the template lists: a month's date header or a template with its task count.
 */
sealed class ListItem
