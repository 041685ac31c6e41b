package dispatch

/** The app's dispatchers (app.auth.DispatcherProvider) under the package the home screen imports them from. */
typealias DispatcherProvider = app.auth.DispatcherProvider
