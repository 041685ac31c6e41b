/*
 * Property reference to OrganizationInfo.id; get casts the receiver and returns id, and the
 * companion holds one instance.
 */
package app.sync

import app.model2.OrganizationInfo
import kotlin.jvm.internal.PropertyReference1Impl

class TaskIdProperty : PropertyReference1Impl(OrganizationInfo::class.java, "id", "getId()Ljava/lang/String;", 0) {
    public override fun get(receiver: Any?): Any? = (receiver as OrganizationInfo).id

    public companion object {
        public val instance: TaskIdProperty = TaskIdProperty()
    }
}
