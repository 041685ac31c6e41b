/*
 * Handles a click on the pending in-app notification held in overlayState: a handler chosen by its
 * type reports an analytics event and navigates, then overlayState is cleared. The message and
 * task reminder handlers load the channel first, and if that fails they log the error instead of
 * navigating. The join request handler goes straight to the admin requests tab.
 */
package app.coroutines

import app.admin.bindings.Tab
import serialization.NavArgs as ArgumentEncoder
import app.model2.LastUpdateAction
import app.navigation.AtomScreenRoute
import routing.NavCommands
import app.sync.JoinRequestNotification
import app.sync.MessageNotification
import app.sync.TaskReminderNotification
import app.ui5.ChatTab
import app.sync.RemoveEntryJob
import analytics.AnalyticsEvent
import analytics.AnalyticsParam
import logging2.AppLogger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import ws.loops.app.viewModel.LoopsActivityViewModel

class LoopsActivityNotificationClickTask(
    private val viewModel: LoopsActivityViewModel
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        // With no pending notification it returns at once, leaving overlayState as it is.
        val sharedEvent = viewModel.overlayState.value ?: return

        // Types not listed here match no branch and do nothing, but they are still cleared below.
        when (sharedEvent) {
            is MessageNotification ->
                handleMessageNotification(sharedEvent)
            is TaskReminderNotification ->
                handleTaskReminderNotification(sharedEvent)
            is JoinRequestNotification ->
                handleJoinRequestNotification(sharedEvent)
        }

        // The notification has been handled, so drop it
        viewModel.overlayState.update { null }
    }

    private suspend fun handleMessageNotification(event: MessageNotification) {
        val message = event.message
        val chatPositionProvider = viewModel.loggedInComponentManager.chatPositionProvider()

        // Removal of this channel's entry is launched in the chat position provider's own scope,
        // so it is not awaited and still runs if loading the channel fails.
        chatPositionProvider.scope.launch { RemoveEntryJob(chatPositionProvider, message.channelId).run() }

        try {
            viewModel.metricsProvider.reportMetric(
                AnalyticsEvent.MessageInAppNotificationClicked,
                mapOf(
                    AnalyticsParam.Channel to message.channelId,
                    AnalyticsParam.MessageId to message.id
                )
            )
            // getOrThrow turns a failed load into an exception, so the catch below skips
            // navigation and logs the channel id.
            val channel = viewModel.loadChannel(message.channelId).getOrThrow()
            // A reaction notification opens the chat at that message; any other action opens the
            // channel with no message target.
            val route = if (message.lastUpdateAction == LastUpdateAction.ReactionAdded) {
                AtomScreenRoute.createRoute(
                    channelId = channel.id,
                    messageId = message.id
                )
            } else {
                AtomScreenRoute.createRoute(
                    channelId = channel.id
                )
            }

            viewModel.navigator.navigate(route, "bottom_bar_screen")
        } catch (e: Throwable) {
            AppLogger.instance.error("couldn't get channel with id " + message.channelId, e)
        }
    }

    private suspend fun handleTaskReminderNotification(event: TaskReminderNotification) {
        try {
            viewModel.metricsProvider.reportMetric(
                AnalyticsEvent.TaskReminderInAppNotificationClicked,
                mapOf(
                    AnalyticsParam.Channel to event.channelId,
                    AnalyticsParam.TaskId to event.taskId
                )
            )
            val channel = viewModel.loadChannel(event.channelId).getOrThrow()
            val route = AtomScreenRoute.createRoute(
                channelId = channel.id,
                initialTab = ChatTab.Todos,
                initialTabEntryId = event.taskId
            )

            viewModel.navigator.navigate(route, "bottom_bar_screen")
        } catch (e: Throwable) {
            AppLogger.instance.error("couldn't get channel with id " + event.channelId, e)
        }
    }

    private suspend fun handleJoinRequestNotification(event: JoinRequestNotification) {
        // Nothing here is inside a try, so an exception from reporting or navigation leaves invoke
        // before overlayState is cleared.
        viewModel.metricsProvider.reportMetric(
            AnalyticsEvent.JoinRequestInAppNotificationClicked,
            null
        )

        // The Requests tab travels as an encoded selectedTab query argument.
        viewModel.navigator.navigate(
            NavCommands.fromRoute(
                "admin_detail_screen?selectedTab=" + ArgumentEncoder.encode(Tab.Requests)
            )
        )
    }
}
