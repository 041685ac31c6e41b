/*
 * Property reference to PrivateUserProfile.id whose get casts the receiver and returns id, so
 * other receiver types fail the cast; the companion holds one shared instance.
 */
package app.sync

import app.model2.PrivateUserProfile
import kotlin.jvm.internal.PropertyReference1Impl

class ContactIdProperty : PropertyReference1Impl(PrivateUserProfile::class.java, "id", "getId()Ljava/lang/String;", 0) {
    public override fun get(receiver: Any?): Any? = (receiver as PrivateUserProfile).id

    public companion object {
        public val instance: ContactIdProperty = ContactIdProperty()
    }
}
