/*
 * Logs a debug line, then asks the shortcut provider to create a channel shortcut for the given
 * person, peer and chat, with the service as context.
 */
package app.messaging

import app.model2.Avatar
import logging2.AppLogger
import ws.loops.app.service.LoopsMessagingService

suspend fun createLoopShortcutJob(service: LoopsMessagingService, person: Avatar, peerId: String, chatId: String) {
    AppLogger.logger.debug("creating loop shortcut")
    service.appShortcutsProvider.createChannelShortcut(
        context = service,
        pup = person,
        peerId = peerId,
        chatId = chatId
    )
}
