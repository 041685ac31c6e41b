package app.realm.properties

import kotlin.jvm.internal.MutablePropertyReference1Impl
import ws.loops.common.store.realm.model.RLAttachment

/**
 * Mutable property reference to [RLAttachment._id].
 * */
public object AttachmentIdProperty : MutablePropertyReference1Impl(
    RLAttachment::class.java, "_id", "get_id()Ljava/lang/String;", 0
) {
    override fun get(receiver: Any?): Any? {
        return (receiver as RLAttachment)._id
    }

    /**
     * Null fails the String cast; an RLAttachment receiver is required, otherwise
     * ClassCastException is thrown.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as RLAttachment)._id = value as String
    }
}
