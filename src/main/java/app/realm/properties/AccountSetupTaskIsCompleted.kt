/*
 * Mutable property reference to RLAccountSetupTask.isCompleted, whose JVM getter is named
 * isCompleted(). The setter accepts a Boolean or null, and any other value throws
 * ClassCastException.
 */
package app.realm.properties

import kotlin.jvm.internal.MutablePropertyReference1Impl
import ws.loops.common.store.realm.model.RLAccountSetupTask

object AccountSetupTaskIsCompleted :
  MutablePropertyReference1Impl(RLAccountSetupTask::class.java, "isCompleted", "isCompleted()Ljava/lang/Boolean;", 0) {

  override fun get(receiver: Any?): Any? = (receiver as RLAccountSetupTask).isCompleted
  override fun set(receiver: Any?, value: Any?) {
    (receiver as RLAccountSetupTask).isCompleted = value as Boolean?
  }
}
