package app.persistence

import app.channel.sync.DataSource

/**
 * Updates the stored item with this id: [changes] are set on its fields, [additions] added to and
 * [removals] removed from its list fields; the maps not given are empty.
 */
suspend fun DataSource.fetchWithDefaults(
    id: String,
    changes: Map<*, *> = emptyMap<String, Any?>(),
    additions: Map<*, *> = emptyMap<String, Any?>(),
    removals: Map<*, *> = emptyMap<String, Any?>(),
): Result<Any?> = updateChannel(id, changes, additions, removals)
