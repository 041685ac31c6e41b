/*
 * Routes a message event to the view model by its type: Added and Updated both upsert, with the
 * fetch skipped only for Added, and Deleted removes the message.
 */
package app.coroutines

import ws.loops.common.messaging.api.MessageProvider.Event

suspend fun MessageEventHandler(
    event: Event,
    handler: ChannelsViewModel,
) = when (event.type) {
    Event.Type.Added -> handler.handleMessageUpserted(event.message, skipFetch = true)
    Event.Type.Deleted -> handler.handleMessageDeleted(event.message)
    Event.Type.Updated -> handler.handleMessageUpserted(event.message, skipFetch = false)
}
