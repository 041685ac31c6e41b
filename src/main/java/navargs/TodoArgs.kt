package navargs

/** The todo screen's navigation arguments: its channel, and the task to open on arrival, if any. */
data class TodoArgs(val channelId: String, val taskId: String? = null)
