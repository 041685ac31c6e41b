/*
 * A property reference to ExtendedChannel's id getter: get casts the receiver to ExtendedChannel
 * and returns its channelId, so any other receiver throws ClassCastException.
 */
package contactprofile

import kotlin.jvm.internal.PropertyReference1Impl
import app.channel.ExtendedChannel

class TodoIdAccessor : PropertyReference1Impl(ExtendedChannel::class.java, "id", "getId()Ljava/lang/String;", 0) {
    companion object {
        @JvmField
        val INSTANCE = TodoIdAccessor()
    }

    override fun get(receiver: Any?): Any? = (receiver as ExtendedChannel).channelId
}
