/*
 * Exposes RLMessage.isEdited, a nullable Boolean, through a mutable property reference whose
 * setter accepts null as well as true or false.
 */
package app.realm.properties

import ws.loops.common.store.realm.model.RLMessage

object MessageIsEditedProperty : kotlin.jvm.internal.MutablePropertyReference1Impl(
  RLMessage::class.java, "isEdited", "isEdited()Ljava/lang/Boolean;", 0
) {
  override fun get(receiver: Any?): Any? {
    return (receiver as RLMessage).isEdited
  }

  override fun set(receiver: Any?, value: Any?) {
    (receiver as RLMessage).isEdited = (value as Boolean?)
  }
}
