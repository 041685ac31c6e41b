/*
 * Exposes the RLMessageDraft.quotedMessage link as a mutable property reference. Set casts the
 * value to RLMessage?, so null is assigned as is and any other type throws ClassCastException.
 */
package app.realm.properties

import kotlin.jvm.internal.MutablePropertyReference1Impl
import ws.loops.common.store.realm.model.RLMessage
import ws.loops.common.store.realm.model.RLMessageDraft

internal object MessageDraftQuotedMessageProperty : MutablePropertyReference1Impl(
  RLMessageDraft::class.java,
  "quotedMessage",
  "getQuotedMessage()Lws/loops/common/store/realm/model/RLMessage;",
  0
) {
  override fun get(receiver: Any?): Any? = (receiver as RLMessageDraft).quotedMessage

  override fun set(receiver: Any?, value: Any?) {
    (receiver as RLMessageDraft).quotedMessage = value as RLMessage?
  }
}
