/*
 * Property reference for the status getter of Notification2; get casts the receiver and returns
 * its status.
 */
package app.sync

import app.model2.Notification2
import kotlin.jvm.internal.PropertyReference1Impl

object StatusProperty : PropertyReference1Impl(Notification2::class.java, "status", "getStatus()Lws/loops/common/model/Task\$Status;", 0) {
        override fun get(receiver: Any?): Any? {
            return (receiver as Notification2).status
        }
    }
