package app.navigation.args

/**
 * The sync screen's argument: its route's only flag, `syncOnly` (true when a running session's store needs a new sync,
 * as ActivityStateCollector opens it; false for the first sync after signing in).
 */
data class SyncOnlyArgs(val syncOnly: Boolean) {
    /** SyncViewModel reads the flag under this name: with it set, the sync only reopens the store (SyncRetryContinuation). */
    val isCustom: Boolean get() = syncOnly
}
