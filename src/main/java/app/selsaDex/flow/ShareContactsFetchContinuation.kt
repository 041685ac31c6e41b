/*
 * Loads the channels for the view model's selected channels, hands each loaded channel to
 * ShareContactsSendContinuation concurrently, then leaves the share flow. On success, refresh
 * chooses between popping the share destination off the back stack and navigating onward. On
 * failure the error is logged and the user is sent back. Both paths clear the loading flag.
 */
package app.selsaDex.flow

import app.coroutines.forEachConcurrently
import logging2.AppLogger
import app.navigation.AtomScreenRoute
import app.navigation.ShareContactsDestination
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update
import ws.loops.app.viewModel.selsaDex.ShareContactsConfirmationViewModel

class ShareContactsFetchContinuation(
    private val model: ShareContactsConfirmationViewModel,
    private val refresh: Boolean,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        model.repositories.channels().getChannels(model.selectedChannels)
            .onSuccess { channels ->
                channels.forEachConcurrently(ShareContactsSendContinuation(model))
                if (refresh) {
                    model.navigator.popBackStack(ShareContactsDestination.route, true)
                } else {
                    val size = model.selectedChannels.size
                    // With exactly one selected channel the user goes to that channel's screen
                    // inside the bottom bar host. With none or several, they go back instead, so
                    // first() is only reached when it cannot fail.
                    if (size == 1) {
                        model.navigator.navigate(
                            AtomScreenRoute.createRoute(model.selectedChannels.first()),
                            "bottom_bar_screen",
                        )
                    } else {
                        model.navigator.navigateBack("bottom_bar_screen")
                    }
                }
                model.loading.update { false }
            }
            .onFailure { error ->
                AppLogger.error("fetching channels failed for ${model.selectedChannels}", error)
                model.loading.update { false }
                model.navigator.navigateBack("bottom_bar_screen")
            }
    }
}
