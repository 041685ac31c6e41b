package cache

/** The file cache's status under the name LoopSelectionViewModel imports it by. */
typealias CacheStatus = app.chat.messages.CacheStatus
