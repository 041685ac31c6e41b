package app.theme

import analytics.AnalyticsEvent
import app.channel.ErrorMessage
import app.channel.UIContact
import app.model2.ViewEvent
import java.io.IOException
import logging2.AppLogger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import retrofit2.HttpException

/**
 * Invites each entry in map order; the Boolean is sent as the external flag and also picks which
 * setup task is completed.
 */
class InviteContactsJob(
    private val invitedEntries: Map<UIContact, @JvmSuppressWildcards Boolean>,
    private val inviteController: InviteManager,
    private val inviteSource: InviteSource,
    private val trackingEvent: AnalyticsEvent,
) {
    suspend fun run(coroutineScope: CoroutineScope) {

        val invitedUsers = mutableSetOf<UIContact>()

        invitedEntries.forEach { invitedEntry ->

            val invitedUser = invitedEntry.key
            val isExternal = invitedEntry.value

            // A failure here is handled per contact, so the remaining contacts are still invited.
            runCatching {

                // Each contact gets its own FirstFailure (started) before its request, then either
                // joins invitedUsers or gets an InviteFailure.
                inviteController.channel.emit(FirstFailure(listOf(invitedUser), inviteSource, null))

                // A missing email or phone number is sent as an empty string; the endpoint sends
                // the negated isInternal as the external flag.
                val response = inviteController.inviteEndpoint.inviteContact(
                    name = invitedUser.name,
                    email = invitedUser.workEmail ?: "",
                    phoneNumber = invitedUser.primaryPhone ?: "",
                    isInternal = !isExternal,
                ).getOrThrow()

                inviteController.metricsProvider.reportMetric(trackingEvent)
                val accountSetupManager = inviteController.loggedInComponentManager.getProfileProvider()
                val task = when (isExternal) {
                    true -> ViewEvent.InviteExternalUsers
                    false -> ViewEvent.InviteOrgUsers
                }
                // A failed task update is only logged; the contact still counts as invited.
                accountSetupManager.completeSetupTask(task).exceptionOrNull()?.let {
                    AppLogger.logger.errorWithThrowable("failed to update account setup invite task", it)
                }

                // Handles the invite response on the controller's scope and waits for it
                val job = inviteController.scope.launch {
                    invitedUsers.add(invitedUser)
                }
                job.join()

            }.onFailure { e ->

                val apiException = e as? HttpException
                // Code 467 shows a message naming the invitee's email, network errors show a
                // generic one, and other failures show none; every failure still emits
                // InviteFailure.
                if (apiException != null && apiException.code() == 467) {
                    val activity = inviteController.activityProvider.activity
                    if (activity != null) {
                        val context = inviteController.context
                        activity.showErrorMessage(
                            ErrorMessage(
                                context.getString(2131886516),
                                context.getString(2131886594, invitedUser.workEmail.toString()),
                                context.getString(2131886638),
                                context.getColor(2131099725),
                            )
                        )
                    }
                } else if (e is IOException) {
                    val activity = inviteController.activityProvider.activity
                    if (activity != null) {
                        val context = inviteController.context
                        activity.showErrorMessage(
                            ErrorMessage(
                                context.getString(2131886705),
                                context.getString(2131887523),
                                context.getString(2131886638),
                                context.getColor(2131099725),
                            )
                        )
                    }
                }

                inviteController.channel.emit(InviteFailure(e, listOf(invitedUser), inviteSource))
            }
        }

        // Emitted once after all entries, even when every invite failed: the invited contacts.
        inviteController.channel.emit(SecondFailure(invitedUsers.toList(), inviteSource, null))
    }

}
