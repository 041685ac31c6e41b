/*
 * Wraps RLPrivateUserProfile.starredChannelIds as a mutable property reference, where get and set
 * cast the receiver and access the RealmSet field.
 */
package app.realm.properties

import io.realm.kotlin.types.RealmSet
import kotlin.jvm.internal.MutablePropertyReference1Impl
import ws.loops.common.store.realm.model.RLPrivateUserProfile

object StarredChannelIdsProperty : MutablePropertyReference1Impl(
    RLPrivateUserProfile::class.java,
    "starredChannelIds",
    "getStarredChannelIds()Lio/realm/kotlin/types/RealmSet;",
    0
) {
    override fun get(obj: Any?): Any? = (obj as RLPrivateUserProfile).starredChannelIds
    /**
     * The runtime cast checks only for RealmSet; because of type erasure, the element types are
     * not verified on assignment.
     */
    @Suppress("UNCHECKED_CAST")
    override fun set(obj: Any?, value: Any?) {
        (obj as RLPrivateUserProfile).starredChannelIds = value as RealmSet<String>
    }
}
