/*
 * Mutable property reference to RLMessage.sender. The setter casts to RLPublicUserProfile?, so
 * passing null clears the sender and any other type throws ClassCastException.
 */
package app.realm.properties

import kotlin.jvm.internal.MutablePropertyReference1Impl
import ws.loops.common.store.realm.model.RLMessage
import ws.loops.common.store.realm.model.RLPublicUserProfile

object MessageSender :
  MutablePropertyReference1Impl(RLMessage::class.java, "sender", "getSender()Lws/loops/common/store/realm/model/RLPublicUserProfile;", 0) {

  override fun get(receiver: Any?): Any? = (receiver as RLMessage).sender
  override fun set(receiver: Any?, value: Any?) {
    (receiver as RLMessage).sender = value as RLPublicUserProfile?
  }
}
