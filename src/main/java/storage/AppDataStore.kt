package storage

/** The app's preferences (app.theme.UserPreferencesRepository), as the chat import's view model names them. */
typealias AppDataStore = app.theme.UserPreferencesRepository
