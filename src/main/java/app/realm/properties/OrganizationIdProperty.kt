/*
 * Exposes RLOrganization._id as a mutable property reference, casting the receiver on each get and
 * the value to String on each set.
 */
package app.realm.properties

import ws.loops.common.store.realm.model.RLOrganization

object OrganizationIdProperty : kotlin.jvm.internal.MutablePropertyReference1Impl(
  RLOrganization::class.java, "_id", "get_id()Ljava/lang/String;", 0
) {
  override fun get(receiver: Any?): Any? {
    return (receiver as RLOrganization)._id
  }

  override fun set(receiver: Any?, value: Any?) {
    (receiver as RLOrganization)._id = (value as String)
  }
}
