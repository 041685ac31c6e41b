package dispatchers

/** The app's dispatchers (app.auth.DispatcherProvider) under the package the loop screens import them from. */
typealias DispatcherProvider = app.auth.DispatcherProvider
