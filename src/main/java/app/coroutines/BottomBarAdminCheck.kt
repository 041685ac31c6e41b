/*
 * Sets profileVisibleState from the provider's private-chat check, with false on failure, then
 * collects the provider's visible-state flow through a ScreenRestarter built on the same view
 * model.
 */
package app.coroutines

import app.ui.util2.collectWith
import kotlinx.coroutines.flow.update
import logging2.AppLogger
import ws.loops.app.viewModel.BottomBarViewModel
import ws.loops.common.messaging.api.PrivateOrganizationProvider

class BottomBarAdminCheck(private val viewModel: BottomBarViewModel) {

    suspend operator fun invoke() {
        val isAdminState = viewModel.profileVisibleState
        // Throws ClassCastException unless pendingCountState holds a PrivateOrganizationProvider,
        // and nothing here catches it.
        val repo = viewModel.pendingCountState.value as PrivateOrganizationProvider
        isAdminState.update {
            repo.isPrivateChatVisible().getOrElse { e ->
                AppLogger.logger.error("Failed to get if our user is admin", e)
                false
            }
        }
        repo.getVisibleState().collectWith(ScreenRestarter(viewModel))
    }
}
