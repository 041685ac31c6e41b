/*
 * Wraps RLPrivateUserProfile.pinnedChannelIds as a mutable property reference, where get and set
 * cast the receiver and access the RealmSet field.
 */
package app.realm.properties

import io.realm.kotlin.types.RealmSet
import kotlin.jvm.internal.MutablePropertyReference1Impl
import ws.loops.common.store.realm.model.RLPrivateUserProfile

object PinnedChannelIdsProperty : MutablePropertyReference1Impl(
    RLPrivateUserProfile::class.java,
    "pinnedChannelIds",
    "getPinnedChannelIds()Lio/realm/kotlin/types/RealmSet;",
    0
) {
    override fun get(obj: Any?): Any? = (obj as RLPrivateUserProfile).pinnedChannelIds
    /**
     * The runtime cast checks only for RealmSet; because of type erasure, the element types are
     * not verified on assignment.
     */
    @Suppress("UNCHECKED_CAST")
    override fun set(obj: Any?, value: Any?) {
        (obj as RLPrivateUserProfile).pinnedChannelIds = value as RealmSet<String>
    }
}
