/*
 * Gives reflective get and set access to RLFolder's subs set through an untyped receiver and
 * value.
 */
package app.realm.properties

import io.realm.kotlin.types.RealmSet
import kotlin.jvm.internal.MutablePropertyReference1Impl
import ws.loops.common.store.realm.model.RLFolder

/**
 * Mutable property reference to [RLFolder.subs].
 * */
public object FolderSubsProperty : MutablePropertyReference1Impl(
    RLFolder::class.java, "subs", "getSubs()Lio/realm/kotlin/types/RealmSet;", 0
) {
    override fun get(receiver: Any?): Any? {
        return (receiver as RLFolder).subs
    }

    /**
     * The cast checks for RealmSet but not its element type, and a null value throws.
     */
    @Suppress("UNCHECKED_CAST")
    override fun set(receiver: Any?, value: Any?) {
        (receiver as RLFolder).subs = value as RealmSet<String>
    }
}
