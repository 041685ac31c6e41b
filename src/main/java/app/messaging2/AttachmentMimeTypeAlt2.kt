package app.messaging2

import app.model2.FileAttachment

/**
 * Yet another reference to FileAttachment::mimeType, like attachmentMimeTypeProperty.
 */
public val attachmentMimeTypeAlt2Property = FileAttachment::mimeType
