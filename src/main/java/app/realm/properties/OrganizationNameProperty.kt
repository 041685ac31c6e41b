/*
 * Reads and writes RLOrganization.name through a mutable property reference; a receiver of another
 * type or a null value fails its cast.
 */
package app.realm.properties

import ws.loops.common.store.realm.model.RLOrganization

object OrganizationNameProperty : kotlin.jvm.internal.MutablePropertyReference1Impl(
  RLOrganization::class.java, "name", "getName()Ljava/lang/String;", 0
) {
  override fun get(receiver: Any?): Any? {
    return (receiver as RLOrganization).name
  }

  override fun set(receiver: Any?, value: Any?) {
    (receiver as RLOrganization).name = (value as String)
  }
}
