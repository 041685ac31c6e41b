package app.messaging2

import app.model2.FileAttachment

/**
 * Reads FileAttachment::mimeType, same as attachmentMimeTypeProperty.
 */
public val attachmentMimeTypeAlt4Property = FileAttachment::mimeType
