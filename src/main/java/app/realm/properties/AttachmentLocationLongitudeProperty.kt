/*
 * Mutable property reference for RLAttachment.locationLongitude, the counterpart of the latitude
 * reference; both read and write String values straight on the receiver.
 */
package app.realm.properties

import kotlin.jvm.internal.MutablePropertyReference1Impl
import ws.loops.common.store.realm.model.RLAttachment

public object AttachmentLocationLongitudeProperty : MutablePropertyReference1Impl(
    RLAttachment::class.java,
    "locationLongitude",
    "getLocationLongitude()Ljava/lang/String;",
    0
) {
    override fun get(`receiver`: Any?): Any? = (`receiver` as RLAttachment).locationLongitude

    /**
     * Any receiver that is not an RLAttachment fails the cast.
     */
    override fun set(`receiver`: Any?, `value`: Any?) {
        (`receiver` as RLAttachment).locationLongitude = `value` as String
    }
}
