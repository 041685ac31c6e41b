/*
 * Exposes the nullable Boolean RLFolder.hidden as a mutable property reference that reads and
 * writes the field directly.
 */
package app.realm.properties

import kotlin.jvm.internal.MutablePropertyReference1Impl
import ws.loops.common.store.realm.model.RLFolder

object FolderHiddenProperty : MutablePropertyReference1Impl(
  RLFolder::class.java,
  "hidden",
  "getHidden()Ljava/lang/Boolean;",
  0
) {
  override fun get(receiver: Any?): Any? = (receiver as RLFolder).hidden

  /**
   * Casting to Boolean? lets null be stored, while any non-Boolean value fails the cast.
   */
  override fun set(
    receiver: Any?,
    value: Any?
  ) {
    (receiver as RLFolder).hidden = value as Boolean?
  }
}
