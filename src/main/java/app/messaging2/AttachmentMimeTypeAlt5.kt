package app.messaging2

import app.model2.FileAttachment

/**
 * Reads FileAttachment::mimeType, same as attachmentMimeTypeProperty.
 */
public val attachmentMimeTypeAlt5Property = FileAttachment::mimeType
