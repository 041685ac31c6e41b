package app.messaging2

import app.channel.sync.DataSource

/** How an item differs between two reports of a store (the names of the providers' event types). */
enum class StoreChange { ADDED, UPDATED, DELETED }

/**
 * The store reports all its items at each change; the first report is what is there when listening starts, each later one is
 * compared with the one before: a new id is ADDED, a gone id DELETED, an item that [changed] tells apart from its old form UPDATED.
 */
suspend inline fun <reified T : Any> DataSource.collectChanges(
    crossinline id: (T) -> String,
    crossinline changed: (old: T, new: T) -> Boolean,
    crossinline onChange: suspend (item: T, change: StoreChange) -> Unit,
) {
    var known: Map<String, T>? = null
    observeFiltered(null, null).collect { items ->
        val current = items.filterIsInstance<T>().associateBy { id(it) }
        val previous = known
        known = current
        if (previous == null) return@collect
        for ((key, item) in current) {
            val old = previous[key]
            if (old == null) onChange(item, StoreChange.ADDED) else if (changed(old, item)) onChange(item, StoreChange.UPDATED)
        }
        for ((key, old) in previous) if (key !in current) onChange(old, StoreChange.DELETED)
    }
}
