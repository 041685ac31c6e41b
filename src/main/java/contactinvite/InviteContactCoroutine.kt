package contactinvite

import analytics.AnalyticsEvent
import app.channel.UIContact
import app.navigation.InviteBottomSheetRoute
import app.theme.InviteSource
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import androidx.lifecycle.viewModelScope

/**
 * Invites or connects the contact. A contact without a public profile that is
 * not being connected opens the invite sheet instead and waits for the
 * activity provider to become ready.
 */
suspend fun InviteContactCoroutine(
    contact: UIContact,
    connect: Boolean,
    manager: ContactSelectionViewModel,
    source: InviteSource,
) {
    runCatching {
        // A contact with neither a phone number nor an email fails here and nothing else runs.
        require(contact.primaryPhone != null || contact.workEmail != null) {
            "Contact ${contact.name} has no phone number or email"
        }

        val isProfile =
            !contact.publicProfileId.isNullOrBlank()

        // Connecting, or a contact that already has a profile, skips the sheet. The map value is
        // always false here.
        if (connect || isProfile) {
            manager.inviteManager.startInviteJob(
                invites = mapOf(contact to false),
                eventName =
                    if (!isProfile) AnalyticsEvent.OnboardingInviteSent
                    else AnalyticsEvent.OnboardingConnectSent,
                inviteSource = source,
            )
            return@runCatching
        }

        // The sheet route needs the organization. A missing one ends the attempt inside
        // runCatching.
        val organization = manager.loggedInComponentManager.userProvider.user.getOrNull()?.organization
            ?: error("Organization is null")

        // Declared before launch so the collector can cancel its own job. A sheet closed without an
        // answer leaves its wait behind: the next sheet's ends it, so its answer invites its contact alone.
        var job: Job? = null
        manager.inviteSheetJob?.cancel()
        job = manager.viewModelScope.launch(manager.dispatcherProvider.io) {
            manager.activityProvider.readyEvents.collect { isReady ->
                if (isReady == true) {
                    // Cancelling stops collection, so later ready values don't start another
                    // exchange.
                    job?.cancel()
                    InviteSendCoroutine(manager, contact, isReady, source)
                }
            }
        }
        manager.inviteSheetJob = job

        manager.navigator.navigate(
            InviteBottomSheetRoute.buildRoute(
                organization,
                contact,
            )
        )
    }.onFailure { manager.inviteContacts(listOf(contact), it) }
}
