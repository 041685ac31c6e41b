/*
 * Turns an incoming messaging event into the overlay's current value. Each event type first
 * reports its own metric. Message and task-reminder events then load their channel, and messages
 * must also pass a mute or working-hours filter that can drop them. A loading failure still
 * publishes the original event, and only the two filter returns end handle before the overlay
 * update.
 */
package app.coroutines

import analytics.AnalyticsEvent
import analytics.AnalyticsParam
import app.model2.ChannelSetting
import app.model2.isMutedSetting
import app.sync.JoinRequestNotification
import app.sync.MessageEvent
import app.sync.MessageNotification
import app.sync.TaskReminderNotification
import app.ui.isSpecialChannel
import com.bumptech.glide.d_2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update
import logging2.AppLogger
import ws.loops.app.viewModel.LoopsActivityViewModel

class InAppNotificationHandler(
  private val scope: CoroutineScope,
  private val viewModel: LoopsActivityViewModel,
) {

  /**
   * Attaches the loaded channel to message and task-reminder notifications, then publishes the
   * result to the view model's overlayState.
   */
  suspend fun handle(notification: MessageEvent) {
    val notificationWithChannel: MessageEvent = when (notification) {
      is MessageNotification -> {
        try {
          viewModel.metricsProvider.reportMetric(
            AnalyticsEvent.MessageInAppNotificationReceived,
            mapOf(
              AnalyticsParam.Channel to notification.message.channelId,
              AnalyticsParam.MessageId to notification.message.id,
            ),
          )
          // getOrThrow turns a failed load into an exception, and the catch below answers it by
          // publishing the notification without a channel.
          val channel = viewModel.loadChannel(notification.message.channelId).getOrThrow()
          // A channel whose isSpecialChannel is false takes the same fallback.
          if (!channel.isSpecialChannel) error("channel with id ${notification.message.channelId} is not valid")
          val mainProfileId = d_2.c
          // Either of these two flags exempts the message from both filters below.
          val mentionedSelf = notification.message.mentionedProfiles.any { it.id == mainProfileId.orEmpty() }
          val isInstructionalMessage = notification.message.quotedMessage?.sender?.id == mainProfileId.orEmpty()
          val loopId = channel.id
          val messageCacheManager = viewModel.loggedInComponentManager.getDraftProvider()
          // A failed settings load becomes null instead of throwing, so it never triggers the
          // fallback.
          val channelSetting = messageCacheManager.loadChannel(loopId).getOrNull() as ChannelSetting?

          val accountSetupManager = viewModel.loggedInComponentManager.getProfileProvider()
          // Muted channels and off-hours only let through messages that mention or quote the user
          when {
            // Working hours are checked only for channels whose setting is not muted.
            channelSetting.isMutedSetting() -> if (isInstructionalMessage || mentionedSelf) Unit else {
              AppLogger.logger.debug("channel is muted until ${channelSetting?.mutedUntil}")
              // This leaves handle entirely, so a filtered message never reaches overlayState,
              // though its metric is already reported.
              return
            }
            else -> if (accountSetupManager.isWithinWorkingHours() || isInstructionalMessage || mentionedSelf) Unit else {
              AppLogger.logger.debug("user is not in working hours")
              return
            }
          }

          // Only the channel field is filled in, and the rest of the notification is kept.
          notification.copy(channel = channel)
        } catch (e: Throwable) {
          AppLogger.logger.errorWithThrowable("couldn't get channel with id ${notification.message.channelId}", e)
          // A failed load still shows the notification, only without its channel.
          notification
        }
      }
      is TaskReminderNotification -> {
        try {
          viewModel.metricsProvider.reportMetric(
            AnalyticsEvent.TaskReminderInAppNotificationReceived,
            mapOf(
              AnalyticsParam.Channel to notification.channelId,
              AnalyticsParam.TaskId to notification.taskId,
            ),
          )
          // Task reminders share the channel loading and fallback but skip the mute and
          // working-hours filters.
          val channel = viewModel.loadChannel(notification.channelId).getOrThrow()
          if (!channel.isSpecialChannel) error("channel with id ${notification.channelId} is not valid")
          notification.copy(channel = channel)
        } catch (e: Throwable) {
          AppLogger.logger.errorWithThrowable("couldn't get channel with id ${notification.channelId}", e)
          notification
        }
      }
      is JoinRequestNotification -> {
        // Join requests are published unchanged after their metric, without a channel load.
        viewModel.metricsProvider.reportMetric(
          AnalyticsEvent.JoinRequestInAppNotificationReceived,
          null,
        )
        notification
      }
      else -> {
        // Any other event reports the generic metric and is published unchanged.
        viewModel.metricsProvider.reportMetric(
          AnalyticsEvent.InAppNotificationReceived,
          null,
        )
        notification
      }
    }
    // Replaces the previous value in the overlay, so only the latest notification is kept.
    viewModel.overlayState.update {
      notificationWithChannel
    }
  }
}
