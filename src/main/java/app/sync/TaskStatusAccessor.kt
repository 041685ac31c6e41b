/*
 * A property-reference object that reads a Task's status; get throws ClassCastException for any
 * other receiver type.
 */
package app.sync

import app.model2.Task
import kotlin.jvm.internal.PropertyReference1Impl

object TaskStatusAccessor : PropertyReference1Impl(Task::class.java, "status", "getStatus()Lws/loops/common/model/Task\$Status;", 0) {
    override fun get(receiver: Any?): Any? = (receiver as Task).status
}
