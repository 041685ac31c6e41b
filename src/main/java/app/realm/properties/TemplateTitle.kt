/*
 * Mutable property reference to RLTemplate.title. The getter reads the title from the cast
 * receiver, and the setter assigns only a non-null String.
 */
package app.realm.properties

import kotlin.jvm.internal.MutablePropertyReference1Impl
import ws.loops.common.store.realm.model.RLTemplate

object TemplateTitle :
  MutablePropertyReference1Impl(RLTemplate::class.java, "title", "getTitle()Ljava/lang/String;", 0) {

  override fun get(receiver: Any?): Any? = (receiver as RLTemplate).title
  override fun set(receiver: Any?, value: Any?) {
    (receiver as RLTemplate).title = value as String
  }
}
