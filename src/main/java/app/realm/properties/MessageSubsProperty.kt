/*
 * Exposes RLMessage.subs, a RealmSet of Strings, as a mutable property reference that reads and
 * writes the field directly.
 */
package app.realm.properties

import io.realm.kotlin.types.RealmSet
import kotlin.jvm.internal.MutablePropertyReference1Impl
import ws.loops.common.store.realm.model.RLMessage

object MessageSubsProperty : MutablePropertyReference1Impl(
  RLMessage::class.java,
  "subs",
  "getSubs()Lio/realm/kotlin/types/RealmSet;",
  0
) {
  override fun get(receiver: Any?): Any? = (receiver as RLMessage).subs

  /**
   * The cast checks only RealmSet; the String element type is erased at runtime.
   */
  override fun set(
    receiver: Any?,
    value: Any?
  ) {
    (receiver as RLMessage).subs = value as RealmSet<String>
  }
}
