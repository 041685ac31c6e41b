/*
 * Exposes RLChannel.members as a mutable property reference; get returns the field as is, and set
 * assigns the whole set after casting.
 */
package app.realm.properties

import io.realm.kotlin.types.RealmSet
import kotlin.jvm.internal.MutablePropertyReference1Impl
import ws.loops.common.store.realm.model.RLChannel
import ws.loops.common.store.realm.model.RLPublicUserProfile

object ChannelMembersProperty : MutablePropertyReference1Impl(RLChannel::class.java, "members", "getMembers()Lio/realm/kotlin/types/RealmSet;", 0) {
    override fun get(receiver:Any?):Any? {
            receiver as RLChannel
            return receiver.members
    }
    
    override fun set(receiver:Any?, value:Any?) {
            receiver as RLChannel
            // Only RealmSet is checked at runtime here, because the element type
            // RLPublicUserProfile is erased.
            value as RealmSet<RLPublicUserProfile>
            receiver.members = value
    }
}
