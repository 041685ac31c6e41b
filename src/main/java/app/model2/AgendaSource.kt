package app.model2

/**
 * The organization features that the app asks for, by name: a stored feature's name is its
 * constant's name (RLFeature), and Placeholder stands for any name the app does not know.
 */
enum class AgendaSource {
    Placeholder,
    InstantMeetingZoom,
    InstantMeetingTeams,
    InstantMeetingMeet,
    ContactsGoogle,
    ContactsMicrosoft,
    CalendarMeetingsGoogle,
    CalendarMeetingsMicrosoft,
    AgendaMeetingsGoogle,
    AgendaMeetingsMicrosoft,
    InviteWorkmates,
    BringYourTeamInviteReminder,
    ImportWhatAppsBanner,
    AdvancedTodos,
}
