/*
 * Pairs a required user profile with an optional channel id.
 */
package app.navigation.args

import app.model2.PublicUserProfile

data class ContactProfileArguments(
    val userProfile: PublicUserProfile,
    val channelId: String?
)
