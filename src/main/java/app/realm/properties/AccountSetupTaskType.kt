/*
 * Mutable property reference to RLAccountSetupTask.type. The getter reads the field from the cast
 * receiver, and the setter's cast rejects null and non-String values.
 */
package app.realm.properties

import kotlin.jvm.internal.MutablePropertyReference1Impl
import ws.loops.common.store.realm.model.RLAccountSetupTask

object AccountSetupTaskType :
  MutablePropertyReference1Impl(RLAccountSetupTask::class.java, "type", "getType()Ljava/lang/String;", 0) {

  override fun get(receiver: Any?): Any? = (receiver as RLAccountSetupTask).type
  override fun set(receiver: Any?, value: Any?) {
    (receiver as RLAccountSetupTask).type = value as String
  }
}
