package app.model2

/** How far a voice memo's transcription got; stored by name. */
enum class MessageKind { Pending, Done, Failed }
