package app.model.files

/** What a row of a loop's files list is: a day's heading or a file. */
enum class FileListItemType {
    Date,
    File,
}
