/*
 * Property reference whose get casts the receiver to TaskItem and returns its id.
 */
package ui

import kotlin.jvm.internal.PropertyReference1Impl

import model.TaskItem

object TaskIdGetter : PropertyReference1Impl(TaskItem::class.java, "id", "getId()Ljava/lang/String;", 0) {
    override fun get(receiver: Any?): Any? = (receiver as TaskItem).id
}
