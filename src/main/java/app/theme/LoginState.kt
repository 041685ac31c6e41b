package app.theme

/**
 * Where the signed-in user stands, as AuthManager.setLoginState sets it: signed out, signed in by phone, with a
 * verified email, or approved (an active profile).
 */
enum class LoginState {
    LoggedOut,
    PhoneVerified,
    EmailVerified,
    Approved,
}
