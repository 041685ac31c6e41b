/*
 * Handles a mark-as-read notification action for the channel in the intent's channelId extra. It
 * runs the same setup as the reply handler, awaiting both store states, observing login state and
 * authenticating the messenger, then calls muteChannel and reports an analytics event. Any failed
 * Result is thrown by getOrThrow and logged in the catch.
 */
package app.notifications

import android.content.Intent
import kotlinx.coroutines.CoroutineScope
import logging2.AppLogger
import analytics.AnalyticsEvent
import analytics.AnalyticsParam
import ws.loops.app.receivers.MarkAsReadReceiver

class MarkAsReadHandler(
  private val intent: Intent,
  private val receiver: MarkAsReadReceiver,
) {
  suspend fun CoroutineScope.handle() {
    val channelId = intent.getStringExtra("channelId")

    if (channelId == null) {
      AppLogger.warn("channelId is null when fetching it in MarkAsReadReceiver")
      return
    }

    try {
      AppLogger.info("connecting to database from mark as read receiver")
      receiver.localStoreFactory.awaitState(isLoggedIn = false).getOrThrow()
      val store = receiver.storeFactory.awaitState(isLoggedIn = false).getOrThrow()
      receiver.identity.observeLoginState()
      receiver.loggedInComponentManager.getMessenger().authenticate(store).getOrThrow()
      // Unlike the reply path, the raw channel id string is passed directly without fetching the
      // channel first, so the metric carries only the channel and no message id.
      receiver.loggedInComponentManager.getChannelProvider().muteChannel(channelId).getOrThrow()
      receiver.metricsProvider.reportMetric(
        AnalyticsEvent.PushNotificationMarkedAsRead,
        mapOf(
          AnalyticsParam.Channel to channelId,
        ),
      )
    } catch (t: Throwable) {
      AppLogger.error("failed to mark as read", t)
    }
  }
}
