package weekday

/** A day of the week; stored by its three-letter shortFormat. */
enum class Weekday(val shortFormat: String) {
    Monday("Mon"), Tuesday("Tue"), Wednesday("Wed"), Thursday("Thu"), Friday("Fri"), Saturday("Sat"), Sunday("Sun");

    companion object {
        /** From Joda's day of week, 1 (Monday) to 7 (Sunday). */
        fun fromDayOfWeek(dayOfWeek: Int): Weekday = entries[dayOfWeek - 1]

        /** From java.time's day of week (the agenda's next working day). */
        fun fromDayOfWeek(dayOfWeek: java.time.DayOfWeek): Weekday = fromDayOfWeek(dayOfWeek.value)
    }
}
