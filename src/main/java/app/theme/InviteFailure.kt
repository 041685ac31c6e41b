/*
 * Wraps a failed invite as a FailureState, reordering the constructor arguments.
 */
package app.theme

import app.channel.UIContact

class InviteFailure(exception: Throwable, invitedContacts: List<UIContact>, inviteSource: InviteSource) :
    FailureState(invitedContacts, inviteSource, exception)
