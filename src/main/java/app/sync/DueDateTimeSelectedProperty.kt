package app.sync

import app.model2.Notification2
import kotlin.jvm.internal.PropertyReference1Impl

/**
 * An unbound property reference. It names the stored isDueDateTimeSelected field, which
 * Notification2 holds as pinned.
 */
object DueDateTimeSelectedProperty : PropertyReference1Impl(Notification2::class.java, "isDueDateTimeSelected", "getPinned()Z", 0) {
    override fun get(receiver: Any?): Any? = (receiver as Notification2).pinned
}
