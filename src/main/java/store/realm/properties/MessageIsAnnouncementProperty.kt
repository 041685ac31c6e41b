/*
 * Wraps isAnnouncement on an RLEncodedMessage, a nullable Boolean, as the boxed
 * "Ljava/lang/Boolean;" return in the getter signature shows.
 */
package store.realm.properties

import kotlin.jvm.internal.MutablePropertyReference1Impl
import ws.loops.common.store.realm.model.local.RLEncodedMessage

object MessageIsAnnouncementProperty : MutablePropertyReference1Impl(
    RLEncodedMessage::class.java,
    "isAnnouncement",
    "isAnnouncement()Ljava/lang/Boolean;",
    0,
) {
    override fun get(receiver: Any?): Any? = (receiver as RLEncodedMessage).isAnnouncement

    /**
     * The nullable cast lets set store null as well as true or false.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as RLEncodedMessage).isAnnouncement = value as Boolean?
    }
}
