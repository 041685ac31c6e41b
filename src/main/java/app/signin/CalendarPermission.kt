package app.signin

/** A calendar or meeting scope that an AccountService may hold (hasScopes). */
enum class CalendarPermission {
    CalendarReadOnly,
    CalendarEvents,
    InstantMeeting,
    Contacts,
}
