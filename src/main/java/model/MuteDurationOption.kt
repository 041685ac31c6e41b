package model

import org.joda.time.Duration
import ws.loops.app.R

/** The mute dialog's choices: how long a channel stays muted, with its label. */
enum class MuteDurationOption(val duration: Duration, val label: Int) {
    OneHour(Duration.standardHours(1), R.string.mute_for_one_hour),
    EightHours(Duration.standardHours(8), R.string.mute_for_eight_hours),
    OneDay(Duration.standardDays(1), R.string.mute_for_one_day),
    OneWeek(Duration.standardDays(7), R.string.mute_for_one_week),
}
