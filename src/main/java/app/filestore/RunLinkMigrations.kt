package app.filestore

/**
 * Migration here consists only of clearing the cache.
 */
suspend fun LinkDataCache.runLinkMigrations() {
    clearCache()
}
