package navargs

/**
 * The todo screen's navigation arguments, read from the loop's chat_screen entry that it shares: its channel, and the
 * task to open on arrival (the route's highlightTaskId), if any.
 */
data class TodoArgs(val channelId: String, val highlightTaskId: String? = null) {
    val taskId: String? get() = highlightTaskId
}
