/*
 * Streams provider events into a MessageEventCollector bound to the same view model.
 */
package app.chat.messages

import ws.loops.app.viewModel.chat.ChatViewModel

suspend fun collectEventsJob(model: ChatViewModel) {
    model.messageProvider
        .getEvents()
        .collect(MessageEventCollector(model))
}
