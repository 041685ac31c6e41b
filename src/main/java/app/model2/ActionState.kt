package app.model2

/**
 * How long a channel keeps its messages; seconds is null when they are kept.
 */
enum class ActionState(val seconds: Long?) {
    OFF(null), DAYS_1(86400L), DAYS_7(604800L), DAYS_90(7776000L);

    /** The seconds as the retention commands send them (`updateReadTimestamp`). */
    val timestamp: Long? get() = seconds

    companion object {
        /** Null or any other number of seconds gives OFF. */
        fun fromSeconds(seconds: Long?): ActionState = entries.firstOrNull { it.seconds != null && it.seconds == seconds } ?: OFF
    }
}
