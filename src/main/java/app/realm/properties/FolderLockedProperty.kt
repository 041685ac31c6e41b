/*
 * Exposes the nullable Boolean RLFolder.locked as a mutable property reference that reads and
 * writes the field directly.
 */
package app.realm.properties

import kotlin.jvm.internal.MutablePropertyReference1Impl
import ws.loops.common.store.realm.model.RLFolder

object FolderLockedProperty : MutablePropertyReference1Impl(
  RLFolder::class.java,
  "locked",
  "getLocked()Ljava/lang/Boolean;",
  0
) {
  override fun get(receiver: Any?): Any? = (receiver as RLFolder).locked

  /**
   * Casting to Boolean? lets null be stored; any other non-Boolean value fails the cast.
   */
  override fun set(
    receiver: Any?,
    value: Any?
  ) {
    (receiver as RLFolder).locked = value as Boolean?
  }
}
