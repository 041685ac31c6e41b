package data

/** The bottom bar's name for the session's stored preferences (the component hands in the UserPreferencesRepository). */
typealias AccountSessionStateRepository = app.theme.UserPreferencesRepository
