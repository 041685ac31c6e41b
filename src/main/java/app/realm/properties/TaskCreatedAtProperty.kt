/*
 * Exposes RLTask.createdAt, a primitive long, as a mutable property reference.
 */
package app.realm.properties

import ws.loops.common.store.realm.model.RLTask

object TaskCreatedAtProperty : kotlin.jvm.internal.MutablePropertyReference1Impl(
  RLTask::class.java, "createdAt", "getCreatedAt()J", 0
) {
  override fun get(receiver: Any?): Any {
    return (receiver as RLTask).createdAt
  }

  /**
   * Number input is converted, so Int 12 stores 12L.
   */
  override fun set(receiver: Any?, value: Any?) {
    (receiver as RLTask).createdAt = ((value as Number).toLong())
  }
}
