package model

/** The stored weekday (WorkingHours.day) under the name that the working hours screen reads. */
typealias WeekDay = weekday.Weekday
