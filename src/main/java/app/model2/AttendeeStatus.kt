package app.model2

/**
 * The signed-in profile's answer to a calendar event (RLCalendarEvent stores it as a string).
 */
enum class AttendeeStatus {
    NeedsAction,
    Accepted,
    Declined,
    Tentative,
    Unknown
}
