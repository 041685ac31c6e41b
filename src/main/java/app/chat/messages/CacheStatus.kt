package app.chat.messages

/** Where a message's file stands in the local file cache (FileMetadata.cacheStatus). */
enum class CacheStatus { NotCached, Downloading, Cached, Failed }
