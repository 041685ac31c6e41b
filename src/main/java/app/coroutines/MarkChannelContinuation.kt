package app.coroutines

import analytics.AnalyticsEvent
import analytics.AnalyticsParam
import analytics2.AnalyticsTracker
import app.callbacks3.ChannelMenuAction
import app.realm.interop.MiscUtils
import logging2.AppLogger

/**
 * Applies a channel menu action to channelId. Provider failures are only logged, never shown or
 * rethrown.
 */
class MarkChannelContinuation(
    private val action: ChannelMenuAction,
    private val viewModel: ChannelsViewModel,
    private val channelId: String
) {

    suspend operator fun invoke() {
        when (action) {
            // The metric is reported before the provider call, so it is recorded even when that
            // call fails. A metrics object that is not an AnalyticsTracker throws
            // ClassCastException, which nothing here catches.
            ChannelMenuAction.MARK_READ -> {
                (viewModel.metrics as AnalyticsTracker).reportMetric(
                    AnalyticsEvent.ChannelMarkedAsRead,
                    MiscUtils.singletonPairMap(AnalyticsParam.Channel, channelId))
                // Each branch fetches the provider from messaging at the time it runs.
                val provider = viewModel.messaging.channelProvider()
                provider.markChannelAsRead(channelId).onFailure {
                    AppLogger.logger.error("failed to mark channel as read", it)
                }
            }
            ChannelMenuAction.MARK_UNREAD -> {
                (viewModel.metrics as AnalyticsTracker).reportMetric(
                    AnalyticsEvent.ChannelMarkedAsUnread,
                    MiscUtils.singletonPairMap(AnalyticsParam.Channel, channelId))
                val provider = viewModel.messaging.channelProvider()
                provider.archiveChannel(channelId).onFailure {
                    AppLogger.logger.error("failed to mark channel as unread", it)
                }
            }
            ChannelMenuAction.STAR -> {
                (viewModel.metrics as AnalyticsTracker).reportMetric(
                    AnalyticsEvent.ChannelMarkedAsStarred,
                    MiscUtils.singletonPairMap(AnalyticsParam.Channel, channelId))
                val provider = viewModel.messaging.channelProvider()
                provider.markChannelAsStarred(channelId).onFailure {
                    AppLogger.logger.error("failed to mark channel as starred", it)
                }
            }
            ChannelMenuAction.UNSTAR -> {
                (viewModel.metrics as AnalyticsTracker).reportMetric(
                    AnalyticsEvent.ChannelMarkedAsUnstarred,
                    MiscUtils.singletonPairMap(AnalyticsParam.Channel, channelId))
                val provider = viewModel.messaging.channelProvider()
                provider.markChannelAsUnstarred(channelId).onFailure {
                    AppLogger.logger.error("failed to mark channel as unstarred", it)
                }
            }
        }
    }
}
