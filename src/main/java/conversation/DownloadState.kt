package conversation

/** Where an attachment's file stands on this device. */
enum class DownloadState { NotCached, Downloading, Cached }
