/*
 * Property reference for RLMessageStatus.subs, a RealmSet, with the receiver cast to
 * RLMessageStatus.
 */
package app.realm.properties

import io.realm.kotlin.types.RealmSet
import kotlin.jvm.internal.MutablePropertyReference1Impl
import ws.loops.common.store.realm.model.RLMessageStatus

internal object MessageStatusSubsProperty: MutablePropertyReference1Impl(RLMessageStatus::class.java, "subs", "getSubs()Lio/realm/kotlin/types/RealmSet;", 0) {
    override fun get(thisRef: Any?): Any? = (thisRef as RLMessageStatus).subs
    /**
     * The cast checks only that value is a RealmSet; its String element type is erased and not
     * verified here.
     */
    @Suppress("UNCHECKED_CAST")
    override fun set(receiver: Any?, value: Any?) {
        (receiver as RLMessageStatus).subs = value as RealmSet<String>
    }
}
