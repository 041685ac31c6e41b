/*
 * Read-only property reference to Notification2.channelId. Casting the receiver fails for anything
 * that is not a Notification2.
 */
package app.sync

import kotlin.jvm.internal.PropertyReference1Impl
import app.model2.Notification2

object ChannelIdProperty3 : PropertyReference1Impl(
    Notification2::class.java,
    "channelId",
    "getChannelId()Ljava/lang/String;",
    0,
) {
    override fun get(receiver: Any?): Any? =
        (receiver as Notification2).channelId
}
