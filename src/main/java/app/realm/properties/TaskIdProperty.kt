package app.realm.properties

import kotlin.jvm.internal.MutablePropertyReference1Impl
import ws.loops.common.store.realm.model.RLTask

/**
 * Mutable property reference to [RLTask._id].
 * */
public object TaskIdProperty : MutablePropertyReference1Impl(
    RLTask::class.java, "_id", "get_id()Ljava/lang/String;", 0
) {
    override fun get(receiver: Any?): Any? {
        return (receiver as RLTask).id
    }

    /**
     * Null fails the String cast; non-String values throw ClassCastException before _id is
     * touched.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as RLTask).id = value as String
    }
}
