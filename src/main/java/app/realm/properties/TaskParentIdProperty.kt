/*
 * Reflective get and set for RLTask's nullable parentId, casting the receiver to RLTask on each
 * call.
 */
package app.realm.properties

import kotlin.jvm.internal.MutablePropertyReference1Impl
import ws.loops.common.store.realm.model.RLTask

/**
 * Mutable property reference to [RLTask.parentId].
 * */
public object TaskParentIdProperty : MutablePropertyReference1Impl(
    RLTask::class.java, "parentId", "getParentId()Ljava/lang/String;", 0
) {
    override fun get(receiver: Any?): Any? {
        return (receiver as RLTask).parentId
    }

    /**
     * Null clears the parent id, and a value that is not a String throws.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as RLTask).parentId = value as String?
    }
}
