package app.model2

/** A message's kind, under the names that MessageTypeParser reads; Placeholder for any other. */
enum class MessageType {
    Text,
    Image,
    Video,
    Audio,
    File,
    Contact,
    Location,
    BundledMedia,
    Tool,
    Admin,
    Placeholder,
    ;

    companion object {
        /** A voice memo's message is an audio message. */
        val VoiceMemo = Audio
    }
}
