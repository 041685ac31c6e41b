/*
 * Wraps the isPreemptive flag of an RLPendingFile, a primitive boolean per the "Z" in its getter
 * signature, as a mutable property reference.
 */
package store.realm.properties

import kotlin.jvm.internal.MutablePropertyReference1Impl
import ws.loops.common.store.realm.model.local.RLPendingFile

object PendingFileIsPreemptiveProperty : MutablePropertyReference1Impl(
    RLPendingFile::class.java,
    "isPreemptive",
    "isPreemptive()Z",
    0,
) {
    override fun get(receiver: Any?): Any? = (receiver as RLPendingFile).isPreemptive

    /**
     * Null cannot be stored, because the Boolean cast throws on it.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as RLPendingFile).isPreemptive = value as Boolean
    }
}
