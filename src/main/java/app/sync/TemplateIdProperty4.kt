/*
 * Property reference named templateId for Notification2; get casts the receiver and returns
 * getParentId().
 */
package app.sync

import app.model2.Notification2
import kotlin.jvm.internal.PropertyReference1Impl

object TemplateIdProperty4 : PropertyReference1Impl(Notification2::class.java, "templateId", "getTemplateId()Ljava/lang/String;", 0) {
        override fun get(receiver: Any?): Any? {
            return (receiver as Notification2).getParentId()
        }
    }
