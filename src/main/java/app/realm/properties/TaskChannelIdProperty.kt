/*
 * Exposes RLTask.channelId as a mutable property reference; get and set cast the receiver and
 * access the field directly.
 */
package app.realm.properties

import kotlin.jvm.internal.MutablePropertyReference1Impl
import ws.loops.common.store.realm.model.RLTask

object TaskChannelIdProperty : MutablePropertyReference1Impl(
  RLTask::class.java,
  "channelId",
  "getChannelId()Ljava/lang/String;",
  0
) {
  override fun get(receiver: Any?): Any? = (receiver as RLTask).channelId

  /**
   * Only a non-null String passes the cast, so channelId cannot be set to null here.
   */
  override fun set(
    receiver: Any?,
    value: Any?
  ) {
    (receiver as RLTask).channelId = value as String
  }
}
