/*
 * Mutable property reference for RLTask's text which, unlike TaskStatusProperty, accepts null on
 * set.
 */
package app.realm.properties

import kotlin.jvm.internal.MutablePropertyReference1Impl
import ws.loops.common.store.realm.model.RLTask

/**
 * Mutable property reference to [RLTask.text].
 * */
public object TaskTextProperty : MutablePropertyReference1Impl(
    RLTask::class.java, "text", "getText()Ljava/lang/String;", 0
) {
    override fun get(receiver: Any?): Any? {
        return (receiver as RLTask).text
    }

    /**
     * Null is stored as it is, and a value that is not a String throws ClassCastException.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as RLTask).text = value as String?
    }
}
