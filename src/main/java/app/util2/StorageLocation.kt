package app.util2

/** The app's own file folders, each a directory of that name under filesDir. */
enum class StorageLocation(val directoryName: String) {
    Temp("temp"),
    Shared("shared"),
}
