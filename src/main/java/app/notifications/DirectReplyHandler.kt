/*
 * Posts the text typed into a notification's inline reply as a message in the channel named by the
 * intent's channelId extra. The steps run in a fixed order: await the local store and store
 * states, observe login state, authenticate the messenger with the store, then fetch the channel,
 * post the message, call muteChannel and report an analytics event. Each step returns a Result
 * unwrapped with getOrThrow, so the first failure skips every later step and is logged by the
 * single catch.
 */
package app.notifications

import android.content.Intent
import kotlinx.coroutines.CoroutineScope
import logging2.AppLogger
import analytics.AnalyticsEvent
import analytics.AnalyticsParam
import androidx.core.app.RemoteInput
import ws.loops.app.receivers.DirectReplyReceiver

class DirectReplyHandler(
  private val receiver: DirectReplyReceiver,
  private val intent: Intent,
) {
  suspend fun CoroutineScope.handle() {
    handleDirectReply()
  }

  private suspend fun handleDirectReply() {
    val remoteInput = RemoteInput.getResultsFromIntent(intent)
    val text = remoteInput?.getCharSequence("KEY_TEXT_REPLY")
    val channelId = intent.getStringExtra("channelId")

    // A missing channelId or reply text ends handling with a warning, before any store or network
    // call is made.
    if (channelId == null) {
      AppLogger.warn("channelId is null when fetching it in DirectReplyReceiver")
      return
    }

    if (text == null) {
      AppLogger.warn("reply text is null when fetching it in DirectReplyReceiver")
      return
    }

    try {
      AppLogger.info("connecting to database from direct reply receiver")
      receiver.localStoreFactory.awaitState(isLoggedIn = false).getOrThrow()
      val store = receiver.storeFactory.awaitState(isLoggedIn = false).getOrThrow()
      receiver.identity.observeLoginState()
      receiver.loggedInComponentManager.getMessenger().authenticate(store).getOrThrow()
      val channel = receiver.loggedInComponentManager.getChannelProvider().getDraft(channelId).getOrThrow()
      // The reply comes from RemoteInput as a CharSequence, so it is converted to a String before
      // posting.
      val message = receiver.loggedInComponentManager.getMessageProvider().postMessage(channel, text.toString()).getOrThrow()
      receiver.loggedInComponentManager.getChannelProvider().muteChannel(channel.id).getOrThrow()
      receiver.metricsProvider.reportMetric(
        AnalyticsEvent.PushNotificationRepliedToMessage,
        mapOf(
          AnalyticsParam.Channel to channelId,
          AnalyticsParam.MessageId to message.id,
        ),
      )
    } catch (t: Throwable) {
      AppLogger.error("failed to reply to message", t)
    }
  }
}
