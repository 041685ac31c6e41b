/*
 * Property reference named assignee for Notification2, whose get casts the receiver to
 * Notification2 and returns its author field.
 */
package app.sync

import app.model2.Notification2
import kotlin.jvm.internal.PropertyReference1Impl

object AssigneeProperty : PropertyReference1Impl(Notification2::class.java, "assignee", "getAssignee()Lws/loops/common/model/PublicUserProfile;", 0) {
        override fun get(receiver: Any?): Any? {
            return (receiver as Notification2).author
        }
    }
