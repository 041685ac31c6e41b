package mediatypes

/** The kinds of file the app keeps, each in its own folder of the app's files. */
enum class FileType(val folder: String) {
    Audio("audio"),
    Image("images"),
    Video("videos"),
    Document("documents"),
}
