/*
 * Mutable property reference to RLAccountSetupTask.invitesDue. The setter casts the value to Int?,
 * so null is stored as null and a non-Int value throws ClassCastException.
 */
package app.realm.properties

import kotlin.jvm.internal.MutablePropertyReference1Impl
import ws.loops.common.store.realm.model.RLAccountSetupTask

object AccountSetupTaskInvitesDue :
  MutablePropertyReference1Impl(RLAccountSetupTask::class.java, "invitesDue", "getInvitesDue()Ljava/lang/Integer;", 0) {

  override fun get(receiver: Any?): Any? = (receiver as RLAccountSetupTask).invitesDue
  override fun set(receiver: Any?, value: Any?) {
    (receiver as RLAccountSetupTask).invitesDue = value as Int?
  }
}
