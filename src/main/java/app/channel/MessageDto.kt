package app.channel

import app.model2.FileAttachment

/** A found media item of the media summary (MediaSummaryViewModel's search results): the stored file attachment. */
typealias MessageDto = FileAttachment
