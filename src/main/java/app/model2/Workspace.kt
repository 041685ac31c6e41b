package app.model2

import org.joda.time.DateTime

class Workspace(
    id: String,
    name: String,
    isActive: Boolean,
    isLocked: Boolean,
    channels: List<String>,
    folders: List<String>,
    originalFolders: Map<String, String>,
    createdAt: DateTime,
    updatedAt: DateTime,
) : CategoryItem(id, name, isActive, isLocked, channels, folders, originalFolders, createdAt, updatedAt) {
    /**
     * Starts a workspace inactive and unlocked, with no channels, folders or original folders.
     */
    constructor(
        id: String,
        name: String,
        createdAt: DateTime,
        updatedAt: DateTime,
    ) : this(id, name, false, false, emptyList(), emptyList(), emptyMap(), createdAt, updatedAt)
}
