package app.model2

/** The agenda names the stored weekday (WorkingHours.day) under the model package. */
typealias Weekday = weekday.Weekday

/** The same weekday under the name that WorkingHoursBuilder builds the default week with. */
typealias WeekDay = weekday.Weekday
