/*
 * Exposes RLTask.templateId as a mutable property reference; get and set cast the receiver and
 * access the field directly.
 */
package app.realm.properties

import kotlin.jvm.internal.MutablePropertyReference1Impl
import ws.loops.common.store.realm.model.RLTask

object TaskTemplateIdProperty : MutablePropertyReference1Impl(
  RLTask::class.java,
  "templateId",
  "getTemplateId()Ljava/lang/String;",
  0
) {
  override fun get(receiver: Any?): Any? = (receiver as RLTask).templateId

  /**
   * A null or non-String value fails the cast before the field is written.
   */
  override fun set(
    receiver: Any?,
    value: Any?
  ) {
    (receiver as RLTask).templateId = value as String
  }
}
