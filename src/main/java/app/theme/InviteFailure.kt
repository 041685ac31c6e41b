package app.theme

/**
 * Arguments are reordered: the exception goes last to FailureState.
 */
class InviteFailure(exception: Throwable, invitedContacts: List<Contact>, inviteSource: InviteSource) :
    FailureState(invitedContacts, inviteSource, exception)
