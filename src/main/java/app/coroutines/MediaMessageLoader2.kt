/*
 * Looks up a message by id. On success it is cached as a MessageEvent and the selection is
 * cleared; on failure it is only logged.
 */
package app.coroutines

import logging2.AppLogger
import app.onboarding.message.MessageEvent
import ws.loops.app.viewModel.MediaViewModel

internal suspend fun mediaMessageLoader2(model: MediaViewModel, messageId: String) {
    model.messageProvider.getMessageById(messageId)
        .onSuccess {
            model.mediaCache.put(MessageEvent(it))
            model.clearSelection()
        }.onFailure {
            AppLogger.Companion.error("failed to get message by id", it)
        }
}
