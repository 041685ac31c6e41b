/*
 * A property-reference object that reads a Task's parentId; any other receiver makes get throw.
 */
package app.sync

import app.model2.Task
import kotlin.jvm.internal.PropertyReference1Impl

object TaskParentIdAccessor2 : PropertyReference1Impl(Task::class.java, "parentId", "getParentId()Ljava/lang/String;", 0) {
    override fun get(receiver: Any?): Any? = (receiver as Task).parentId
}
