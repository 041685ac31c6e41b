/*
 * Exposes RLTask.title as a mutable property reference whose get and set cast the receiver and
 * access the field.
 */
package app.realm.properties

import kotlin.jvm.internal.MutablePropertyReference1Impl
import ws.loops.common.store.realm.model.RLTask

object TaskTitleProperty : MutablePropertyReference1Impl(
  RLTask::class.java,
  "title",
  "getTitle()Ljava/lang/String;",
  0
) {
  override fun get(receiver: Any?): Any? = (receiver as RLTask).title

  /**
   * The non-null String cast rejects null, so title cannot be cleared here.
   */
  override fun set(
    receiver: Any?,
    value: Any?
  ) {
    (receiver as RLTask).title = value as String
  }
}
