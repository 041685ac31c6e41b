/*
 * Property reference whose get casts the receiver to Task and returns its id.
 */
package ui

import kotlin.jvm.internal.PropertyReference1Impl

import model.Task

object ItemIdGetter : PropertyReference1Impl(Task::class.java, "id", "getId()Ljava/lang/String;", 0) {
    override fun get(receiver: Any?): Any? = (receiver as Task).id
}
