/*
 * Exposes RLFolder's originalFolders set as a mutable property reference whose get and set cast
 * their untyped arguments.
 */
package app.realm.properties

import io.realm.kotlin.types.RealmSet
import kotlin.jvm.internal.MutablePropertyReference1Impl
import ws.loops.common.store.realm.model.RLFolder

/**
 * Mutable property reference to [RLFolder.originalFolders].
 * */
public object FolderOriginalFoldersProperty : MutablePropertyReference1Impl(
    RLFolder::class.java, "originalFolders", "getOriginalFolders()Lio/realm/kotlin/types/RealmSet;", 0
) {
    override fun get(receiver: Any?): Any? {
        return (receiver as RLFolder).originalFolders
    }

    /**
     * Only the RealmSet type is checked at runtime, because element types are erased, so elements
     * that are not Strings pass here and a null value throws.
     */
    @Suppress("UNCHECKED_CAST")
    override fun set(receiver: Any?, value: Any?) {
        (receiver as RLFolder).originalFolders = value as RealmSet<String>
    }
}
