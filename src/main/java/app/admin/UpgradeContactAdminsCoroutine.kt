/*
 * Opens a direct channel with the organization's earliest-created admin, stores the message text
 * there as a draft, requests upgrade email instructions and, on success, navigates into that
 * channel. A failed contact fetch, an empty admin list or a channel that can be neither found nor
 * created ends the run block early with only a log entry. A failed draft store is logged but does
 * not stop the flow. The dialog flag is raised before the work and cleared afterwards, and a
 * thrown exception also clears it and shows a generic error.
 */
package app.admin

import analytics.AnalyticsEvent
import androidx.lifecycle.viewModelScope
import app.navigation.AtomScreenRoute
import app.ui.util2.first
import kotlinx.coroutines.flow.update
import logging2.AppLogger
import ws.loops.app.R
import ws.loops.app.viewModel.admin.UpgradeAccountViewModel
import ws.loops.app.viewModel.admin.fetchContacts
import ws.loops.app.viewModel.admin.observeAdminIds
import ws.loops.app.viewModel.admin.store
import ws.loops.app.viewModel.getMembers

fun UpgradeAccountViewModel.contactAdmins() = viewModelScope.launchWithCatcher {
    dialogShown.update { true }

    try {
        run {
            val adminIds = privateOrganizationProvider.observeAdminIds().first().toList()
            val userResponse = userSession.store.fetchContacts(adminIds)
                .onFailure {
                    AppLogger.logger.error("failed to get admins", it)
                }
                .getOrNull() ?: return@run

            // find the "oldest" (first created)
            val oldestUser = userResponse.minByOrNull { it.createdAt } ?: return@run

            // If looking up a channel with the oldest admin fails, try creating one. A failed
            // creation leaves channelResponse null, and the request stops there.
            val channelResponse = channelProvider.getMembers(oldestUser.id)
                .fold(
                    onSuccess = { it },
                    onFailure = {
                        channelProvider.uploadAttachment(oldestUser)
                            .onFailure {
                                AppLogger.logger.error("failed to create direct channel", it)
                            }
                            .getOrNull()
                    }
                )

            // A null response, reached only when the fallback failed too, ends the flow without
            // any user message.
            val channelId = channelResponse?.id ?: return@run

            // store the draft message
            channelProvider.sendMessage(channelId, draftText = adminMessageData.text)
                .onFailure {
                    AppLogger.logger.error("failed to store draft message", it)
                }

            // send email instructions, then open the channel
            billingEndpoint
                .upgradeBilling()
                .onSuccess {
                    metricsProvider.reportMetric(AnalyticsEvent.UpgradeScreenEmailInstructionsSent)
                    // Navigation happens only after the instructions request succeeds, so a
                    // billing failure shows the error message and opens no channel.
                    navigator.navigate(AtomScreenRoute.createRoute(channelId))
                }
                .onFailure {
                    AppLogger.logger.error("failed to send email instructions", it)
                    showMessage(context.getString(R.string.error_something_went_wrong))
                }
        }

        // Early returns from run also land here, so the dialog closes silently in those cases.
        dialogShown.update { false }
    } catch (e: Throwable) {
        dialogShown.update { false }
        AppLogger.logger.error("failed to contact admin", e)
        showMessage(context.getString(R.string.error_something_went_wrong))
    }
}
