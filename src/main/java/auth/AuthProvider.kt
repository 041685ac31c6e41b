package auth

/** The sign-in accounts (app.signin.AuthProvider) under the package the home screen imports them from. */
typealias AuthProvider = app.signin.AuthProvider
