/*
 * Handles the send action for all selected channels. When the shared items are only images, videos
 * or files, it hands them to the media preview screen. Otherwise it shows the searching state and
 * runs DispatchSelectedAction for each channel concurrently. Afterwards it clears that state and,
 * when more than one channel is selected, finishes the selection.
 */
package ej

import app.navigation.args.ForwardMode
import app.navigation.args.PreviewMode
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.flow.update
import logging2.AppLogger
import app.navigation.MediaPreviewRoute
import app.channel.MediaType2
import serialization.NavArgs
import ws.loops.app.viewModel.loopSelection.LoopSelectionViewModel
import ws.loops.common.model.Channel

class SendSelectedMessages(
    private val viewModel: LoopSelectionViewModel,
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        val selectedChannels = viewModel.selectedChannels.value

        runCatching {
            val sendItems = viewModel.sharedItems

            val shouldUseMediaPreview = viewModel.forwardMode == ForwardMode.Send &&
                sendItems != null &&
                sendItems.all {
                    it.type == MediaType2.Image ||
                            it.type == MediaType2.Video ||
                            it.type == MediaType2.File
                }

            if (shouldUseMediaPreview) {
                val route = MediaPreviewRoute.createRoute(
                    channelIds = ArrayList(selectedChannels.map(Channel::id)),
                    itemsToShare = sendItems.mapTo(ArrayList(), NavArgs::encode),
                    previewMode = PreviewMode.Share,
                )
                viewModel.navigator.navigate(route)
                // This returns from invoke itself and skips the reset below; the searching state
                // has not been set yet on this path.
                return
            }

            viewModel.isSearching.update { true }
            viewModel.activityProvider.activity?.setInAppUpdateVisible(true)
            val deferredJobs = selectedChannels.map { channel ->
                scope.async { DispatchSelectedAction(viewModel, channel).invoke(this) }
            }
            // A failure in any channel's job is rethrown here, caught by runCatching and logged,
            // and the reset below still runs.
            deferredJobs.awaitAll()
        }.onFailure {
            AppLogger.error("failed to send messages", it)
        }
        viewModel.isSearching.update { false }
        viewModel.activityProvider.activity?.setInAppUpdateVisible(false)
        if (selectedChannels.size > 1) viewModel.finishSelection()
    }
}
