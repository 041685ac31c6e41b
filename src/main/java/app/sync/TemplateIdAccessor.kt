/*
 * A property reference to Notification2's templateId; get casts the receiver, so other receiver
 * types throw ClassCastException.
 */
package app.sync

import app.model2.Notification2
import kotlin.jvm.internal.PropertyReference1Impl

object TemplateIdAccessor : PropertyReference1Impl(
    Notification2::class.java,
    "templateId",
    "getTemplateId()Ljava/lang/String;",
    0
) {
    override fun get(receiver: Any?): Any? {
        return (receiver as Notification2).templateId
    }
}
