package app.settings.account

import app.channel.sync.ConnectReason
import app.navigation.BottomBarRoute
import logging2.logger
import ws.loops.app.viewModel.settings.DifferentWorkspaceViewModel

class SignOutCoroutine(private val viewModel: DifferentWorkspaceViewModel) {
    suspend fun run() {
        try {
            val provider = viewModel.authProviderFactory.create(viewModel.workspaceId)

            // A failed calendar sync throws, which skips the navigate call and the
            // workspace-change steps passed to it.
            if (provider.hasScope()) {
                provider.syncCalendars(true).getOrThrow()
            }
            viewModel.navigator.navigate(BottomBarRoute) {
                viewModel.connector.connectStartup(ConnectReason.WorkspaceChanged(viewModel.workspaceId, viewModel.channelId))
                viewModel.loggedInComponentManager.accountSetupRepository().onWorkspaceChanged()
                viewModel.onRemoveWorkspace()
            }
        } catch (e: Throwable) {
            logger.error("Failed to sign out", e)
        }
        // Runs after both success and failure, so the loading state is always cleared.
        viewModel.isLoading.value = false
    }
}
