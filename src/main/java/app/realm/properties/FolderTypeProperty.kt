/*
 * Exposes the String RLFolder.type as a mutable property reference that reads and writes the field
 * directly.
 */
package app.realm.properties

import kotlin.jvm.internal.MutablePropertyReference1Impl
import ws.loops.common.store.realm.model.RLFolder

object FolderTypeProperty : MutablePropertyReference1Impl(
  RLFolder::class.java,
  "type",
  "getType()Ljava/lang/String;",
  0
) {
  override fun get(receiver: Any?): Any? = (receiver as RLFolder).type

  /**
   * null fails the non-null String cast, so type cannot be cleared through this setter.
   */
  override fun set(
    receiver: Any?,
    value: Any?
  ) {
    (receiver as RLFolder).type = value as String
  }
}
