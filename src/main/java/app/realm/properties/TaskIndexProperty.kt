/*
 * Exposes the Double RLTask.index, with JVM descriptor D, as a mutable property reference that
 * reads and writes it directly.
 */
package app.realm.properties

import kotlin.jvm.internal.MutablePropertyReference1Impl
import ws.loops.common.store.realm.model.RLTask

object TaskIndexProperty : MutablePropertyReference1Impl(
  RLTask::class.java,
  "index",
  "getIndex()D",
  0
) {
  override fun get(receiver: Any?): Any? {
    return (receiver as RLTask).index
  }

  override fun set(
    receiver: Any?,
    value: Any?
  ) {
    (receiver as RLTask).index = (value as Number).toDouble()
  }
}
