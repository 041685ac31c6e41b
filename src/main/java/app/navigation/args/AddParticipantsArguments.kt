/*
 * Pairs a channel id with a flag choosing whether to add admins.
 */
package app.navigation.args

data class AddParticipantsArguments(
    val channelId: String,
    val addAdmins: Boolean
)
