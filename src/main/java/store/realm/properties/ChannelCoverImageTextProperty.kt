/*
 * Wraps the coverImageText String of an RLLocalChannel as a mutable property reference whose get
 * and set first cast the untyped receiver.
 */
package store.realm.properties

import kotlin.jvm.internal.MutablePropertyReference1Impl
import ws.loops.common.store.realm.model.local.RLLocalChannel

object ChannelCoverImageTextProperty : MutablePropertyReference1Impl(
    RLLocalChannel::class.java,
    "coverImageText",
    "getCoverImageText()Ljava/lang/String;",
    0,
) {
    override fun get(receiver: Any?): Any? = (receiver as RLLocalChannel).coverImageText

    /**
     * The non-null String cast makes a null value throw rather than clear the text.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as RLLocalChannel).coverImageText = value as String
    }
}
