/*
 * Navigation arguments for the invite chooser. Only senderId and invitedUserIds are required; the
 * rest default to onboarding, no channel, no invite ids and no pop.
 */
package app.navigation.args

import app.theme.InviteSource

data class InviteChooserScreenArguments(
    val senderId: String,
    val inviteSource: InviteSource = InviteSource.Onboarding,
    val channelId: String? = null,
    val invitedUserIds: ArrayList<String>,
    val inviteIds: ArrayList<String> = ArrayList(),
    val shouldPop: Boolean = false
)
