package app.theme

import app.analytics.TrackingEvent
import app.channel.ErrorMessage
import app.channel.UIContact
import app.logging.Logger
import app.network.ApiException
import app.setup.AccountSetupTask
import app.sync.ActivityHolder
import app.util.isNetworkError
import app.util.trackEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Invites each entry in map order; the Boolean is sent as the external flag and also picks which
 * setup task is completed.
 */
class InviteContactsJob(
    private val invitedEntries: Map<UIContact, @JvmSuppressWildcards Boolean>,
    private val inviteController: InviteManager,
    private val inviteSource: InviteSource,
    private val trackingEvent: TrackingEvent,
) {
    suspend fun run(coroutineScope: CoroutineScope) {

        val contacts = mutableListOf<UIContact>()
        val invitedUsers = mutableSetOf<UIContact>()

        invitedEntries.forEach { invitedEntry ->

            val invitedUser = invitedEntry.key
            val isExternal = invitedEntry.value

            // A failure here is handled per contact, so the remaining contacts are still invited.
            runCatching {

                // Each contact gets its own Start before its request, then either joins
                // invitedUsers or gets an InviteFailed.
                inviteController.channel.emit(FirstFailure.Start(listOf(invitedUser), inviteSource, null))

                // A missing email or phone number is sent as an empty string; the endpoint sends
                // the negated isInternal as the external flag.
                val response = inviteController.inviteEndpoint.inviteContact(
                    name = invitedUser.name,
                    email = invitedUser.workEmail ?: "",
                    phoneNumber = invitedUser.primaryPhone ?: "",
                    isInternal = !isExternal,
                ).getOrThrow()

                trackEvent(inviteController.tracker, trackingEvent)
                val accountSetupManager = inviteController.component.accountSetupManager()
                val task = when (isExternal) {
                    true -> AccountSetupTask.InviteOrgUsers
                    false -> AccountSetupTask.InviteExternalUsers
                }
                // A failed task update is only logged; the contact still counts as invited.
                accountSetupManager.completeTask(task).exceptionOrNull()?.let {
                    Logger.error("failed to update account setup invite task", it)
                }

                // Handles the invite response on the controller's scope and waits for it
                val job = inviteController.scope.launch {
                    invitedUsers.add(invitedUser)
                }
                job.join()

            }.onFailure { e ->

                val apiException = e as? ApiException
                // Code 467 shows a message naming the invitee's email, network errors show a
                // generic one, and other failures show none; every failure still emits
                // InviteFailed.
                if (apiException != null && apiException.code == 467) {
                    val activity = (inviteController.activityProvider as ActivityHolder).activity
                    if (activity != null) {
                        val context = inviteController.context
                        activity.showMessage(
                            ErrorMessage(
                                context.getString(2131886516),
                                context.getString(2131886594, invitedUser.email.toString()),
                                context.getString(2131886638),
                                context.getColor(2131099725),
                            )
                        )
                    }
                } else if (isNetworkError(e)) {
                    val activity = (inviteController.activityProvider as ActivityHolder).activity
                    if (activity != null) {
                        val context = inviteController.context
                        activity.showMessage(
                            ErrorMessage(
                                context.getString(2131886705),
                                context.getString(2131887523),
                                context.getString(2131886638),
                                context.getColor(2131099725),
                            )
                        )
                    }
                }

                inviteController.channel.emit(InviteFailed(e, listOf(invitedUser), inviteSource))
            }
        }

        // Emitted once after all entries, even when every invite failed.
        inviteController.channel.emit(
            SuccessState.Start(
                contacts,
                invitedUsers.toList(),
                inviteSource
            )
        )
    }

}
