package app.messaging2

/**
 * What a page of attachments is sorted by: the creation date, or the channel (AttachmentQuery
 * reads the ordinal).
 */
enum class AttachmentKind {
    Date,
    Channel
}
