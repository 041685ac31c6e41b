package app.theme

/**
 * `contacts` is kept as its own nullable property, apart from invitedContacts passed to
 * InviteRequest.
 */
class ContactInviteRequest(
    invitedContacts: List<*>,
    val contacts: List<*>?,
    inviteSource: InviteSource,
) : InviteRequest(invitedContacts, inviteSource)
