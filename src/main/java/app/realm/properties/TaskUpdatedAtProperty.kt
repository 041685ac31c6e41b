/*
 * Exposes RLTask.updatedAt as a mutable property reference over its primitive long field.
 */
package app.realm.properties

import ws.loops.common.store.realm.model.RLTask

object TaskUpdatedAtProperty : kotlin.jvm.internal.MutablePropertyReference1Impl(
  RLTask::class.java, "updatedAt", "getUpdatedAt()J", 0
) {
  override fun get(receiver: Any?): Any {
    return (receiver as RLTask).updatedAt
  }

  /**
   * toLong truncates fractions, so Double 4.9 is stored as 4.
   */
  override fun set(receiver: Any?, value: Any?) {
    (receiver as RLTask).updatedAt = ((value as Number).toLong())
  }
}
