package ej

import analytics.AnalyticsEvent
import analytics.AnalyticsParam
import app.navigation.args.ForwardMode
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import ws.loops.app.viewModel.loopSelection.LoopSelectionViewModel
import ws.loops.common.model.Channel

class DispatchSelectedAction(
    private val viewModel: LoopSelectionViewModel,
    private val channel: Channel,
) {
    suspend fun invoke(scope: CoroutineScope) {
        val selectedLoopsFlow = viewModel.selectedLoopsFlow
        val mode = viewModel.forwardMode
        // Conditions are checked in order. A mode whose required value is null does nothing, and
        // so does any other mode.
        when {
            mode == ForwardMode.Forward && selectedLoopsFlow.value != null -> {
                val messages = selectedLoopsFlow.value!!
                scope.launch {
                    MessageForwarder(messages, viewModel, channel).forward()
                }
            }

            mode == ForwardMode.ForwardAsTodo && selectedLoopsFlow.value != null -> {
                val messages = selectedLoopsFlow.value!!
                viewModel.metrics.reportMetric(
                    event = AnalyticsEvent.MessageForwardedAsTodo,
                    params = mapOf(AnalyticsParam.Channel to channel.id),
                )
                scope.launch {
                    TodoMessageAdder(messages, viewModel, channel).add()
                }
            }

            mode == ForwardMode.Send && viewModel.sharedItems != null -> {
                val items = viewModel.sharedItems ?: return
                scope.launch {
                    SendMessagesToChannels(items, viewModel, channel).invoke(this)
                }
            }

            mode == ForwardMode.Template -> {
                val templateId = viewModel.templateId ?: return
                // Only this branch moves its work to the IO dispatcher.
                scope.launch(viewModel.dispatchers.io) {
                    ChannelTemplateApplier(templateId, viewModel, channel).apply()
                }
            }
        }
    }
}
