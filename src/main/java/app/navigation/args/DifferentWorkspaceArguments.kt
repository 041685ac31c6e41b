/*
 * Pairs an email string with an AuthProvider value as one object.
 */
package app.navigation.args

import app.model2.AuthProvider

data class DifferentWorkspaceArguments(
    val email: String,
    val authProviderType: AuthProvider
)
