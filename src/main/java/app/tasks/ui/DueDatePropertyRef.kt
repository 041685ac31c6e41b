/*
 * Property reference for Notification2's dueDate, which is read through the imported ui.dueDate
 * extension.
 */
package app.tasks.ui

import app.model2.Notification2
import ui.dueDate
import kotlin.jvm.internal.PropertyReference1Impl

object DueDatePropertyRef : PropertyReference1Impl(Notification2::class.java, "dueDate", "getDueDate()Lorg/joda/time/DateTime;", 0) {
    /**
     * Throws ClassCastException for any receiver that is not a Notification2.
     */
    override fun get(obj: Any?): Any? = (obj as Notification2).dueDate
}
