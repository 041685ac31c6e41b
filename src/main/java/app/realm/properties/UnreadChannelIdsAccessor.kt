/*
 * Lets generic code read or replace the unreadChannelIds set of an RLPrivateUserProfile through a
 * mutable property reference.
 */
package app.realm.properties

import io.realm.kotlin.types.RealmSet
import kotlin.jvm.internal.MutablePropertyReference1Impl
import ws.loops.common.store.realm.model.RLPrivateUserProfile

// -- Collection property accessor for RLPrivateUserProfile.unreadChannelIds: RealmSet<String> --
object UnreadChannelIdsAccessor : MutablePropertyReference1Impl(
    RLPrivateUserProfile::class.java,
    "unreadChannelIds",
    "getUnreadChannelIds()Lio/realm/kotlin/types/RealmSet;",
    0
) {
    /**
     * Returns the profile's set, and a receiver of another type throws ClassCastException.
     */
    override fun get(receiver: Any?): Any? = (receiver as RLPrivateUserProfile).unreadChannelIds

    override fun set(receiver: Any?, value: Any?) {
        // A null value or a non-RealmSet value fails the cast, and element types are not checked
        // because they are erased.
        @Suppress("UNCHECKED_CAST")
        (receiver as RLPrivateUserProfile).unreadChannelIds = value as RealmSet<String>
    }
}
