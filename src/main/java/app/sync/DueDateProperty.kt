/*
 * Property reference named dueDate on Notification2; get casts the receiver and returns the
 * dueDate extension imported from ui, and the companion holds one shared instance.
 */
package app.sync

import app.model2.Notification2
import ui.dueDate
import kotlin.jvm.internal.PropertyReference1Impl

class DueDateProperty : PropertyReference1Impl(Notification2::class.java, "dueDate", "getDueDate()Lorg/joda/time/DateTime;", 0) {
    public override fun get(receiver: Any?): Any? = (receiver as Notification2).dueDate

    public companion object {
        public val instance: DueDateProperty = DueDateProperty()
    }
}
