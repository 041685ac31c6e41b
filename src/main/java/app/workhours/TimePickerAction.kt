package app.workhours

/** Which end of the working hours the time picker edits. */
enum class TimePickerAction { StartPickerAction, EndPickerAction }
