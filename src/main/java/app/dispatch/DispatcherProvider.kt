package app.dispatch

/** The app's dispatchers (app.auth.DispatcherProvider) under the package the channel list's view models import them from. */
typealias DispatcherProvider = app.auth.DispatcherProvider
