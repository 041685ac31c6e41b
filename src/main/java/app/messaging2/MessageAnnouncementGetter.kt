/*
 * A property reference to Message.isAnnouncement; get casts its receiver to Message and boxes the
 * boolean as Any?.
 */
package app.messaging2

import kotlin.jvm.internal.PropertyReference1Impl
import ws.loops.common.model.Message

object MessageAnnouncementGetter : PropertyReference1Impl(Message::class.java, "isAnnouncement", "isAnnouncement()Z", 0) {
    override fun get(receiver: Any?): Any? {
        return (receiver as Message).isAnnouncement;
    }
}
