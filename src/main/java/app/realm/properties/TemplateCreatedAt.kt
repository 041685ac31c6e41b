/*
 * Mutable property reference to RLTemplate.createdAt. The setter stores any Number as its
 * toLong(), so Long 10 stays 10L and Float 3.5 becomes 3L.
 */
package app.realm.properties

import kotlin.jvm.internal.MutablePropertyReference1Impl
import ws.loops.common.store.realm.model.RLTemplate

object TemplateCreatedAt :
  MutablePropertyReference1Impl(RLTemplate::class.java, "createdAt", "getCreatedAt()J", 0) {

  override fun get(receiver: Any?): Any? = (receiver as RLTemplate).createdAt
  override fun set(receiver: Any?, value: Any?) {
    (receiver as RLTemplate).createdAt = (value as Number).toLong()
  }
}
