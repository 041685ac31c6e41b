/*
 * Loads the audit log for the contact's channel and turns each action into a UI entry that names
 * the acting admin. The names come from the logged-in component's available profiles. The whole
 * list replaces the view model's invite state. Fetch failures are only logged, so the state keeps
 * its earlier value.
 */
package app.coroutines

import app.channel.UIAuditAction
import app.profiles.getDisplayName
import app.ui.util2.first
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update
import logging2.AppLogger
import ws.loops.app.viewModel.ContactProfileViewModel

internal suspend fun CoroutineScope.ContactAuditLogCoroutine(viewModel: ContactProfileViewModel) {
    val profileId = viewModel.channelFlow2.value.id
    // The state update sits inside map, so it runs only for a successful fetch, and onFailure logs
    // the error.
    viewModel.adminEndpoint.getAudit(profileId).map { res ->
        val avaliableProfiles = viewModel.loggedInComponentManager.component().availableProfiles.first()
        viewModel.inviteState.update {
            res.actions.map { auditAction ->
                val actingProfile = avaliableProfiles.firstOrNull {
                    it.id == auditAction.actingPublicUserProfileId
                }
                // The name falls back from a non-blank display name to a non-blank email and then
                // to the phone number. For example, a blank display name with email "a@b" gives
                // "a@b".
                val name =
                    actingProfile?.let {
                        getDisplayName(it, viewModel.context, viewModel.looperNames.value, false)
                    }?.takeIf { it.isNotBlank() }
                        ?: actingProfile?.email?.takeIf { it.isNotBlank() } ?: actingProfile?.phoneNumber
                UIAuditAction(
                    actingId = auditAction.actingPublicUserProfileId,
                    actingName = name ?: run {
                        // This branch is reached when the actor is not among the available
                        // profiles, or has no usable name, email or phone.
                        AppLogger.warn("Unknown admin name for : ${auditAction.actingPublicUserProfileId}")
                        "Unknown admin"
                    },
                    action = auditAction.action,
                    createdAt = auditAction.createdAt
                )
            }
        }
    }.onFailure { error ->
        AppLogger.error("Could not fetch audit logs", error)
    }
}
