/*
 * An InviteRequest that also carries an optional, untyped list of contacts.
 */
package app.theme

import app.channel.UIContact

class ContactInviteRequest(
    invitedContacts: List<UIContact>,
    val contacts: List<*>?,
    inviteSource: InviteSource,
) : InviteRequest(invitedContacts, inviteSource)
