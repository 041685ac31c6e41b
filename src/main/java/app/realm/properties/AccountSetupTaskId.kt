/*
 * Mutable property reference to RLAccountSetupTask.id. Both accessors cast the receiver and then
 * read or write id, and a null value fails the String cast.
 */
package app.realm.properties

import kotlin.jvm.internal.MutablePropertyReference1Impl
import ws.loops.common.store.realm.model.RLAccountSetupTask

object AccountSetupTaskId :
  MutablePropertyReference1Impl(RLAccountSetupTask::class.java, "id", "getId()Ljava/lang/String;", 0) {

  override fun get(receiver: Any?): Any? = (receiver as RLAccountSetupTask).id
  override fun set(receiver: Any?, value: Any?) {
    (receiver as RLAccountSetupTask).id = value as String
  }
}
