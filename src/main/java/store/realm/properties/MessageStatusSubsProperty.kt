/*
 * Property reference for the subs set of an RLLocalMessageStatus. set swaps in a whole RealmSet
 * rather than changing its members.
 */
package store.realm.properties

import io.realm.kotlin.types.RealmSet
import kotlin.jvm.internal.MutablePropertyReference1Impl
import ws.loops.common.store.realm.model.local.RLLocalMessageStatus

object MessageStatusSubsProperty : MutablePropertyReference1Impl(
    RLLocalMessageStatus::class.java,
    "subs",
    "getSubs()Lio/realm/kotlin/types/RealmSet;",
    0,
) {
    override fun get(receiver: Any?): Any? = (receiver as RLLocalMessageStatus).subs

    /**
     * The String element type is not checked at runtime. Only the RealmSet type is checked, and
     * null fails.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as RLLocalMessageStatus).subs = value as RealmSet<String>
    }
}
