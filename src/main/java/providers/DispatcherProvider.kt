package providers

/** The app's dispatchers (`app.auth.DispatcherProvider`) under the package EditOrganizationViewModel imports them from. */
typealias DispatcherProvider = app.auth.DispatcherProvider
