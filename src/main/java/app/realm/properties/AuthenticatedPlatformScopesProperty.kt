/*
 * Gives generic read and write access to RLOAuthAuthenticatedPlatform.scopes as a mutable property
 * reference over its RealmList.
 */
package app.realm.properties

import io.realm.kotlin.types.RealmList
import ws.loops.common.store.realm.model.RLOAuthAuthenticatedPlatform

object AuthenticatedPlatformScopesProperty : kotlin.jvm.internal.MutablePropertyReference1Impl(
  RLOAuthAuthenticatedPlatform::class.java,
  "scopes",
  "getScopes()Lio/realm/kotlin/types/RealmList;",
  0
) {
  override fun get(receiver: Any?): Any? {
    return (receiver as RLOAuthAuthenticatedPlatform).scopes
  }

  /**
   * Because of erasure, this cast checks only that the value is a RealmList; it does not verify
   * that the elements are Strings.
   */
  override fun set(receiver: Any?, value: Any?) {
    (receiver as RLOAuthAuthenticatedPlatform).scopes = (value as RealmList<String>)
  }
}
