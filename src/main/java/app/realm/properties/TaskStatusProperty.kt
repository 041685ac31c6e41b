package app.realm.properties

import kotlin.jvm.internal.MutablePropertyReference1Impl
import ws.loops.common.store.realm.model.RLTask

/**
 * Mutable property reference to [RLTask.status].
 * */
public object TaskStatusProperty : MutablePropertyReference1Impl(
    RLTask::class.java, "status", "getStatus()Ljava/lang/String;", 0
) {
    override fun get(receiver: Any?): Any? {
        return (receiver as RLTask).status
    }

    /**
     * Status is stored as the given String; null and other types throw
     * ClassCastException.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as RLTask).status = value as String
    }
}
