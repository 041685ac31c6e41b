package app.realm.properties

import kotlin.jvm.internal.MutablePropertyReference1Impl
import ws.loops.common.store.realm.model.RLFolder

/**
 * Mutable property reference to [RLFolder._id].
 * */
public object FolderIdProperty : MutablePropertyReference1Impl(
    RLFolder::class.java, "_id", "get_id()Ljava/lang/String;", 0
) {
    override fun get(receiver: Any?): Any? {
        return (receiver as RLFolder)._id
    }

    /**
     * Null fails the String cast; a receiver other than RLFolder throws ClassCastException.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as RLFolder)._id = value as String
    }
}
