package app.model2

/** The agenda names the stored weekday (WorkingHours.day) under the model package. */
typealias Weekday = weekday.Weekday
