/*
 * Property reference named dueDate for Notification2; get casts the receiver and returns its
 * readAt value.
 */
package app.sync

import app.model2.Notification2
import kotlin.jvm.internal.PropertyReference1Impl

object DueDateProperty2 : PropertyReference1Impl(Notification2::class.java, "dueDate", "getDueDate()Lorg/joda/time/DateTime;", 0) {
        override fun get(receiver: Any?): Any? {
            return (receiver as Notification2).readAt
        }
    }
