/*
 * Exposes RLMessage.messageReactions as a mutable property reference; set assigns the given
 * RealmList through the messageReactions setter.
 */
package app.realm.properties

import io.realm.kotlin.types.RealmList
import kotlin.jvm.internal.MutablePropertyReference1Impl
import ws.loops.common.store.realm.model.RLMessage
import ws.loops.common.store.realm.model.RLMessageReaction

object MessageReactionsProperty : MutablePropertyReference1Impl(
  RLMessage::class.java,
  "messageReactions",
  "getMessageReactions()Lio/realm/kotlin/types/RealmList;",
  0
) {
  override fun get(receiver: Any?): Any? =
      (receiver as RLMessage).messageReactions

  /**
   * The cast checks only RealmList; the RLMessageReaction element type is erased at runtime, so a
   * list of other elements would not be rejected here.
   */
  override fun set(
    receiver: Any?,
    value: Any?
  ) {
    (receiver as RLMessage).messageReactions = value as RealmList<RLMessageReaction>
  }
}
