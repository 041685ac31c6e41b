/*
 * Mutable property reference to RLIdentity.myPublicProfiles. It reads and assigns the set directly
 * on the cast receiver.
 */
package app.realm.properties

import io.realm.kotlin.types.RealmSet
import kotlin.jvm.internal.MutablePropertyReference1Impl
import ws.loops.common.store.realm.model.RLIdentity
import ws.loops.common.store.realm.model.RLPublicUserProfile

object IdentityPublicProfiles :
  MutablePropertyReference1Impl(RLIdentity::class.java, "myPublicProfiles", "getMyPublicProfiles()Lio/realm/kotlin/types/RealmSet;", 0) {

  override fun get(receiver: Any?): Any? = (receiver as RLIdentity).myPublicProfiles
  override fun set(receiver: Any?, value: Any?) {
    // The cast checks only that the value is a RealmSet. Element types are erased and are never
    // checked.
    @Suppress("UNCHECKED_CAST")
    (receiver as RLIdentity).myPublicProfiles = value as RealmSet<RLPublicUserProfile>
  }
}
