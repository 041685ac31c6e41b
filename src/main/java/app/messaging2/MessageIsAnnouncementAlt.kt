package app.messaging2

import ws.loops.common.model.Message

/**
 * Reads the same property as messageIsAnnouncementProperty: Message::isAnnouncement.
 */
public val messageIsAnnouncementAltProperty = Message::isAnnouncement
