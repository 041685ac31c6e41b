package app.realm.properties

import kotlin.jvm.internal.MutablePropertyReference1Impl
import ws.loops.common.store.realm.model.RLMessage

/**
 * Mutable property reference to [RLMessage.text].
 * */
public object MessageTextProperty : MutablePropertyReference1Impl(
    RLMessage::class.java, "text", "getText()Ljava/lang/String;", 0
) {
    override fun get(receiver: Any?): Any? {
        return (receiver as RLMessage).text
    }

    /**
     * Null fails the cast; a value of any type other than String throws ClassCastException.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as RLMessage).text = value as String
    }
}
