/*
 * Exposes KnownLooper's publicUserProfileId as a property reference for query builders. It reads
 * the value by casting the receiver, and INSTANCE is the one shared object.
 */
package app.theme

import app.model2.KnownLooper
import kotlin.jvm.internal.PropertyReference1Impl

class PublicUserProfileIdGetter : PropertyReference1Impl(
    KnownLooper::class.java,
    "publicUserProfileId",
    "getPublicUserProfileId()Ljava/lang/String;",
    0,
) {
    override fun get(receiver: Any?): Any? = (receiver as KnownLooper).publicUserProfileId

    companion object {
        val INSTANCE = PublicUserProfileIdGetter()
    }
}
