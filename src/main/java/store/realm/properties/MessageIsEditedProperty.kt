/*
 * Property reference for the nullable isEdited flag of an RLEncodedMessage, typed as a boxed
 * Boolean in its getter signature.
 */
package store.realm.properties

import kotlin.jvm.internal.MutablePropertyReference1Impl
import ws.loops.common.store.realm.model.local.RLEncodedMessage

object MessageIsEditedProperty : MutablePropertyReference1Impl(
    RLEncodedMessage::class.java,
    "isEdited",
    "isEdited()Ljava/lang/Boolean;",
    0,
) {
    override fun get(receiver: Any?): Any? = (receiver as RLEncodedMessage).isEdited

    /**
     * A null value is accepted and stored, while a non-Boolean value fails the cast.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as RLEncodedMessage).isEdited = value as Boolean?
    }
}
