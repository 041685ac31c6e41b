/*
 * A CategoryItem representing a workspace. The shorter constructors fill channels, folders and
 * original folders with empty collections, so callers need only supply names and timestamps.
 */
package app.model2

import org.joda.time.DateTime
import ws.loops.common.model.Channel

class Workspace(
    id: String,
    name: String,
    isActive: Boolean,
    isLocked: Boolean,
    channels: List<Channel>,
    folders: List<String>,
    originalFolders: Map<String, List<String>>,
    createdAt: DateTime,
    updatedAt: DateTime,
) : CategoryItem(id, name, isActive, isLocked, channels, folders, originalFolders, createdAt, updatedAt) {
    /**
     * Defaults to inactive and unlocked, with no channels, folders or original folders.
     */
    constructor(
        id: String,
        name: String,
        createdAt: DateTime,
        updatedAt: DateTime,
    ) : this(id, name, false, false, emptyList(), emptyList(), emptyMap(), createdAt, updatedAt)

    /** A built-in folder: no channels, folders or original folders of its own. */
    constructor(id: String, name: String, isActive: Boolean, isLocked: Boolean, createdAt: DateTime, updatedAt: DateTime) :
        this(id, name, isActive, isLocked, emptyList(), emptyList(), emptyMap(), createdAt, updatedAt)
}
