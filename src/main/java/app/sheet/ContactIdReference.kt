package app.sheet

import kotlin.jvm.internal.PropertyReference1Impl
import app.model2.PublicUserProfile

/**
 * Same id reference as ContactIdProperty: get casts the receiver to PublicUserProfile and returns
 * id.
 */
object ContactIdReference : PropertyReference1Impl(
    PublicUserProfile::class.java,
    "id",
    "getId()Ljava/lang/String;",
    0,
) {
    override fun get(receiver: Any?): Any? = (receiver as PublicUserProfile).id
}
