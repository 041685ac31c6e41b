/*
 * Property reference to UIContact's id whose get casts its argument to UIContact, so any other
 * argument throws ClassCastException.
 */
package app.chat.compose

import app.channel.UIContact
import kotlin.jvm.internal.PropertyReference1Impl

internal object ContactIdAccessor : PropertyReference1Impl(
    UIContact::class.java,
    "id",
    "getId()Ljava/lang/String;",
    0,
) {
    override fun get(contactUi: Any?): Any? {
        return (contactUi as UIContact).id
    }
}
