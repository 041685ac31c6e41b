/*
 * Exposes PublicUserProfile.id as one shared property reference, whose get casts its receiver to
 * PublicUserProfile and returns the id.
 */
package app.sheet

import kotlin.jvm.internal.PropertyReference1Impl
import app.model2.PublicUserProfile

class IdPropertyReference : PropertyReference1Impl(PublicUserProfile::class.java, "id", "getId()Ljava/lang/String;", 0) {

    override fun get(receiver: Any?): Any? = (receiver as PublicUserProfile).id

    companion object {
        @JvmField
        val INSTANCE: IdPropertyReference = IdPropertyReference()
    }
}
