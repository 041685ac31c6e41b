/*
 * Applies the named template to one channel through the timeline provider's reorderTasks. When
 * exactly one channel is selected, it then opens that channel's screen.
 */
package ej

import logging2.AppLogger
import app.navigation.AtomScreenRoute
import ws.loops.app.viewModel.loopSelection.LoopSelectionViewModel
import ws.loops.app.viewModel.navigate
import ws.loops.common.model.Channel

class ChannelTemplateApplier(
    private val templateName: String,
    private val model: LoopSelectionViewModel,
    private val channel: Channel
) {
    suspend fun apply() {
        try {
            // getOrThrow turns a failed Result into an exception, so the catch below handles it
            // and navigation is skipped.
            model.loggedInComponents.timelineProvider.reorderTasks(templateName, channel.id).getOrThrow()
            // Open the channel directly when it is the only one selected.
            if (model.selectedChannels.value.size == 1) {
                val route = AtomScreenRoute.createRoute(channel.id)
                val s = model.sourceScreen
                model.navigator.navigate(route, s ?: "bottom_bar_screen")
            }
        } catch (e: Throwable) {
            AppLogger.error("failed to apply template to channel", e)
            // Failures from reordering or from navigation are both logged and shown as a message
            // resource, and are never rethrown.
            model.showMessageResource(2131887300)
        }
    }
}
