package app.messaging2

import app.model2.FileAttachment

/**
 * Reads the same property as attachmentMimeTypeProperty: FileAttachment::mimeType.
 */
public val attachmentMimeTypeRefProperty = FileAttachment::mimeType
