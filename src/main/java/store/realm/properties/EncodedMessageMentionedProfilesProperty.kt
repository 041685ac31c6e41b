/*
 * Exposes the mentionedProfiles RealmList of RLEncodedPublicUserProfile on an RLEncodedMessage as
 * a mutable property reference. Its get and set cast their untyped arguments.
 */
package store.realm.properties

import io.realm.kotlin.types.RealmList
import kotlin.jvm.internal.MutablePropertyReference1Impl
import ws.loops.common.store.realm.model.local.RLEncodedMessage
import ws.loops.common.store.realm.model.local.RLEncodedPublicUserProfile

object EncodedMessageMentionedProfilesProperty : MutablePropertyReference1Impl(
    RLEncodedMessage::class.java,
    "mentionedProfiles",
    "getMentionedProfiles()Lio/realm/kotlin/types/RealmList;",
    0,
) {
    /**
     * Declared to return non-null Any, since the list field is read straight from the cast
     * receiver.
     */
    override fun get(receiver: Any?): Any {
        return (receiver as RLEncodedMessage).mentionedProfiles
    }

    /**
     * Only the RealmList type is checked at runtime because its element type is erased. Null fails
     * the cast.
     */
    override fun set(receiver: Any?, value: Any?) {
        receiver as RLEncodedMessage
        receiver.mentionedProfiles = value as RealmList<RLEncodedPublicUserProfile>
    }
}
