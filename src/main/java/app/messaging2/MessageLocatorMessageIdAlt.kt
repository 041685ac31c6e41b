package app.messaging2

import app.model2.Attachment

/**
 * Reads the same property as attachmentMessageIdProperty: Attachment::messageId.
 */
public val attachmentMessageIdAltProperty = Attachment::messageId
