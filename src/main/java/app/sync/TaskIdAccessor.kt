/*
 * A property-reference object that reads a Task's id; any other receiver makes get throw.
 */
package app.sync

import app.model2.Task
import kotlin.jvm.internal.PropertyReference1Impl

object TaskIdAccessor : PropertyReference1Impl(Task::class.java, "id", "getId()Ljava/lang/String;", 0) {
    override fun get(receiver: Any?): Any? = (receiver as Task).id
}
