/*
 * Mutable property reference for RLAttachment.contactPublicUserProfileId; get and set cast the
 * receiver to RLAttachment, so any other receiver type fails with a cast exception.
 */
package app.realm.properties

import kotlin.jvm.internal.MutablePropertyReference1Impl
import ws.loops.common.store.realm.model.RLAttachment

object AttachmentContactPublicUserProfileIdProperty : MutablePropertyReference1Impl(
    RLAttachment::class.java,
    "contactPublicUserProfileId",
    "getContactPublicUserProfileId()Ljava/lang/String;",
    0
) {
    override fun get(receiver: Any?): Any? = (receiver as RLAttachment).contactPublicUserProfileId

    /**
     * Accepts null, which clears the stored id.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as RLAttachment).contactPublicUserProfileId = value as String?
    }
}
