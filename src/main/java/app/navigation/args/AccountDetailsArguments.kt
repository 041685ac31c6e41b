/*
 * Groups an admin-mode flag with a user profile as one value object.
 */
package app.navigation.args

import app.model2.PublicUserProfile

data class AccountDetailsArguments(
    val isAdminMode: Boolean,
    val userProfile: PublicUserProfile
)
