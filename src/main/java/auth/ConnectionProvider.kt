package auth

/** A sign-in account (app.signin.AccountService) under the name the email flow gives it. */
typealias ConnectionProvider = app.signin.AccountService
