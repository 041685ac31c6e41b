/*
 * Property reference to Notification2.templateId; get casts the receiver and returns templateId,
 * failing for other types; the companion holds one instance.
 */
package app.sync

import app.model2.Notification2
import kotlin.jvm.internal.PropertyReference1Impl

class TemplateIdProperty3 : PropertyReference1Impl(Notification2::class.java, "templateId", "getTemplateId()Ljava/lang/String;", 0) {
    public override fun get(receiver: Any?): Any? = (receiver as Notification2).templateId

    public companion object {
        public val instance: TemplateIdProperty3 = TemplateIdProperty3()
    }
}
