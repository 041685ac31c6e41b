/*
 * Mutable property reference for RLAttachment.locationLatitude; the getter descriptor passed to
 * the base class declares a String return, so the coordinate is held as text.
 */
package app.realm.properties

import kotlin.jvm.internal.MutablePropertyReference1Impl
import ws.loops.common.store.realm.model.RLAttachment

public object AttachmentLocationLatitudeProperty : MutablePropertyReference1Impl(
    RLAttachment::class.java,
    "locationLatitude",
    "getLocationLatitude()Ljava/lang/String;",
    0
) {
    override fun get(`receiver`: Any?): Any? = (`receiver` as RLAttachment).locationLatitude

    /**
     * The cast to non-null String rejects a null value, and a receiver that is not an RLAttachment
     * fails its own cast.
     */
    override fun set(`receiver`: Any?, `value`: Any?) {
        (`receiver` as RLAttachment).locationLatitude = `value` as String
    }
}
