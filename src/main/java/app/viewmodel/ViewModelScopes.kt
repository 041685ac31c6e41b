package app.viewmodel

import java.time.DayOfWeek

/** The week's days in order, Monday first, that the agenda's next working day walks round. */
object ViewModelScopes {
    fun weekDays(): List<DayOfWeek> = DayOfWeek.entries
}
