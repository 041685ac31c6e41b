package app.messaging2

import app.model2.FileAttachment

/**
 * Unbound reference: pass a FileAttachment to read its mimeType.
 */
public val attachmentMimeTypeProperty = FileAttachment::mimeType
