package app.realm.properties

import kotlin.jvm.internal.MutablePropertyReference1Impl
import ws.loops.common.store.realm.model.RLTemplate

object TemplateIdAccessor : MutablePropertyReference1Impl(RLTemplate::class.java, "_id", "get_id()Ljava/lang/String;", 0) {
    override fun get(receiver: Any?): Any? = (receiver as RLTemplate)._id

    /**
     * The receiver must be RLTemplate and the value a String.
     */
    override fun set(receiver: Any?, value: Any?) { (receiver as RLTemplate)._id = value as String }
}
