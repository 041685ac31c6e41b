package app.theme

import app.channel.UIContact

/** An invite event that asks for no failure handling: the contacts it names, and where it came from. */
open class InviteRequest(invitedContacts: List<UIContact>, inviteSource: InviteSource) :
    FailureState(invitedContacts, inviteSource, null)
