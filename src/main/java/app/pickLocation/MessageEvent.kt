package app.pickLocation

/** What the location picker shows the user: a message ([messageRes], a string resource). */
data class MessageEvent(val messageRes: Int)
