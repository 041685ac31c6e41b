/*
 * Wraps RLMessageDraft.quotedTask for reflective get and set. Set accepts an RLTask or null and
 * assigns it straight to the draft, while other types throw ClassCastException.
 */
package app.realm.properties

import kotlin.jvm.internal.MutablePropertyReference1Impl
import ws.loops.common.store.realm.model.RLMessageDraft
import ws.loops.common.store.realm.model.RLTask

internal object MessageDraftQuotedTaskProperty : MutablePropertyReference1Impl(
  RLMessageDraft::class.java,
  "quotedTask",
  "getQuotedTask()Lws/loops/common/store/realm/model/RLTask;",
  0
) {
  override fun get(receiver: Any?): Any? = (receiver as RLMessageDraft).quotedTask

  override fun set(receiver: Any?, value: Any?) {
    (receiver as RLMessageDraft).quotedTask = value as RLTask?
  }
}
