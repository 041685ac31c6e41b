package app.model2

/** Where a loop is filed for its member: the built-in lists, the archive, or a folder of theirs. */
enum class ParticipantState { BuiltIn, Archive, Folder }
