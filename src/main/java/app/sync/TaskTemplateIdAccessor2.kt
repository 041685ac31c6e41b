/*
 * A property-reference object that reads a Task's templateId; get throws ClassCastException for
 * any other receiver type.
 */
package app.sync

import app.model2.Task
import kotlin.jvm.internal.PropertyReference1Impl

object TaskTemplateIdAccessor2 : PropertyReference1Impl(Task::class.java, "templateId", "getTemplateId()Ljava/lang/String;", 0) {
    override fun get(receiver: Any?): Any? = (receiver as Task).templateId
}
