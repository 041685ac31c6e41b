package app.messaging2

import app.model2.FileAttachment

/**
 * Reads FileAttachment::mimeType, like attachmentMimeTypeProperty and its other aliases.
 */
public val attachmentMimeTypeAlt3Property = FileAttachment::mimeType
