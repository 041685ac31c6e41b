package storage

/** The app's preferences store under the name that the admin-control and book-a-demo view models take it by. */
typealias AppPreferences = app.theme.LocalDataStore
