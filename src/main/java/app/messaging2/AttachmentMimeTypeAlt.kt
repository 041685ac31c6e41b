package app.messaging2

import app.model2.FileAttachment

/**
 * Another reference to FileAttachment::mimeType, same as attachmentMimeTypeProperty.
 */
public val attachmentMimeTypeAltProperty = FileAttachment::mimeType
