package app.realm.properties

import io.realm.kotlin.types.RealmList
import kotlin.jvm.internal.MutablePropertyReference1Impl
import ws.loops.common.store.realm.model.RLPrivateUserProfile
import ws.loops.common.store.realm.model.RLPushToken

object PrivateUserProfilePushTokens :
  MutablePropertyReference1Impl(RLPrivateUserProfile::class.java, "pushTokens", "getPushTokens()Lio/realm/kotlin/types/RealmList;", 0) {

  override fun get(receiver: Any?): Any? = (receiver as RLPrivateUserProfile).pushTokens
  override fun set(receiver: Any?, value: Any?) {
    // Generics are erased, so the cast checks only that the value is a RealmList, not that its
    // elements are RLPushTokens.
    @Suppress("UNCHECKED_CAST")
    (receiver as RLPrivateUserProfile).pushTokens = value as RealmList<RLPushToken>
  }
}
