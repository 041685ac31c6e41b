/*
 * A property-reference object that reads a Task's channelId; any other receiver makes get throw.
 */
package app.sync

import app.model2.Task
import kotlin.jvm.internal.PropertyReference1Impl

object TaskChannelIdAccessor : PropertyReference1Impl(Task::class.java, "channelId", "getChannelId()Ljava/lang/String;", 0) {
    override fun get(receiver: Any?): Any? = (receiver as Task).channelId
}
