package app.entities

import app.model2.AuthProvider

/** A single sign-on provider whose connection the user reconnects from the channel list; [provider] is the sign-in platform. */
enum class AuthProviderType(val provider: AuthProvider) {
    GOOGLE(AuthProvider.Google),
    MICROSOFT(AuthProvider.Microsoft),
}
