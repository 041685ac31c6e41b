/*
 * Mutable property reference to RLMessage.adminType. The setter needs a non-null String, because
 * the cast rejects null and every other type.
 */
package app.realm.properties

import kotlin.jvm.internal.MutablePropertyReference1Impl
import ws.loops.common.store.realm.model.RLMessage

object MessageAdminType :
  MutablePropertyReference1Impl(RLMessage::class.java, "adminType", "getAdminType()Ljava/lang/String;", 0) {

  override fun get(receiver: Any?): Any? = (receiver as RLMessage).adminType
  override fun set(receiver: Any?, value: Any?) {
    (receiver as RLMessage).adminType = value as String
  }
}
