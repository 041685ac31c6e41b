package app.events

/** The signal a todo list's view model sends on its event channel once one of its tasks changed. */
object DataUpdated
