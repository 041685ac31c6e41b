package app.messaging2

import app.model2.Attachment

/**
 * Unbound reference: pass an Attachment to read its messageId.
 */
public val attachmentMessageIdProperty = Attachment::messageId
