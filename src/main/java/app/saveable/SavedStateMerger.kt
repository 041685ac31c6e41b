package app.saveable

/**
 * Case 0 saves a [StateRegistry]: the saved values of its active holders are merged into
 * its stored states. The other case returns the new value unchanged.
 */
class SavedStateMerger(val type: Int) : (Any?, Any?) -> Any? {
    override fun invoke(oldValues: Any?, newValues: Any?): Any? {
        when (type) {
            0 -> {
                oldValues as ListSaverScope
                newValues as StateRegistry
                // Works on a copy, so the registry's stored states are not modified.
                val map = newValues.savedStates.toMutableMap()
                newValues._registry.values.forEach {
                    // Inactive holders keep whatever state was stored for them before.
                    if (it.isActive) {
                        val saved = it._holder.saveAll()
                        // An empty save drops the key, so stale state is not restored later.
                        if (saved.isEmpty()) {
                            map.remove(it.key)
                        } else {
                            map[it.key] = saved
                        }
                    }
                }
                // A registry with nothing to save is saved as null.
                return map.takeIf { it.isNotEmpty() }
            }
            else -> return newValues
        }
    }
    companion object {
        val registrySaver = SavedStateMerger(0)
        val identity = SavedStateMerger(1)
    }
}
