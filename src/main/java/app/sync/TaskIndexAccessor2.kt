/*
 * A property-reference object that reads a Task's double index; any other receiver makes get
 * throw.
 */
package app.sync

import app.model2.Task
import kotlin.jvm.internal.PropertyReference1Impl

object TaskIndexAccessor2 : PropertyReference1Impl(Task::class.java, "index", "getIndex()D", 0) {
    override fun get(receiver: Any?): Any? = (receiver as Task).index
}
