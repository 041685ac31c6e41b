package store.realm.properties

import io.realm.kotlin.types.RealmList
import kotlin.jvm.internal.MutablePropertyReference1Impl
import ws.loops.common.store.realm.model.local.RLEncodedPublicUserProfile
import ws.loops.common.store.realm.model.local.RLLocalChannel

/**
 * Members are an ordered RealmList of embedded profiles, unlike admins and subs, which are sets.
 */
object ChannelMembersProperty : MutablePropertyReference1Impl(
    RLLocalChannel::class.java,
    "members",
    "getMembers()Lio/realm/kotlin/types/RealmList;",
    0,
) {
    override fun get(receiver: Any?): Any? = (receiver as RLLocalChannel).members

    /**
     * A null list throws; the element type is not checked by the cast.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as RLLocalChannel).members = value as RealmList<RLEncodedPublicUserProfile>
    }
}
