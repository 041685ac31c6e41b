package app.util2

/**
 * The folders under the app's cache directory, each by its directory name.
 */
enum class CacheFolder(val folderName: String) {
    Files("files"),
    Glide("glide"),
    Logs("logs"),
    Microsoft("microsoft"),
}
