/*
 * Property reference to Notification2.status, typed Task.Status in its signature; get casts the
 * receiver and returns status, and the companion holds one instance.
 */
package app.sync

import app.model2.Notification2
import kotlin.jvm.internal.PropertyReference1Impl

class TaskStatusProperty3 : PropertyReference1Impl(Notification2::class.java, "status", "getStatus()Lws/loops/common/model/Task\$Status;", 0) {
    public override fun get(receiver: Any?): Any? = (receiver as Notification2).status

    public companion object {
        public val instance: TaskStatusProperty3 = TaskStatusProperty3()
    }
}
