package app.destinations

import app.channel.UIContact
import app.entities.PrivacyPreference
import app.model2.PublicUserProfile
import nav.NavCommand
import navigation.ChatDestination
import routing.NavCommands
import serialization.NavArgs

/** A channel's chat, as the channel list opens it. */
fun ChatScreenDestination(channelId: String): NavCommand = ChatDestination.route(channelId)

/** Inviting one contact who has no account yet, with the privacy the user chose for the contact's details. */
fun InviteContactScreenDestination(privacyPreference: PrivacyPreference, contact: UIContact): NavCommand =
    NavCommands.fromRoute("invite_contact_screen/" + NavArgs.encode(contact) + "?privacyPreference=" + NavArgs.encode(privacyPreference))

/** A user's profile, with the direct channel with the user when there is one. */
fun UserProfileScreenDestination(user: PublicUserProfile, channelId: String?): NavCommand =
    NavCommands.fromRoute("contact_profile_screen/" + NavArgs.encode(user) + "?channelId=" + NavArgs.encode(channelId))
