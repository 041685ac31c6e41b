package app.realm.properties

import io.realm.kotlin.types.RealmList
import kotlin.jvm.internal.MutablePropertyReference1Impl
import ws.loops.common.store.realm.model.RLAccountSetupTask
import ws.loops.common.store.realm.model.RLPrivateUserProfile

/**
 * Reflective property reference for RLPrivateUserProfile.accountSetupTasks.
 */
internal object PrivateUserProfileAccountSetupTasksProperty : MutablePropertyReference1Impl(
  RLPrivateUserProfile::class.java,
  "accountSetupTasks",
  "getAccountSetupTasks()Lio/realm/kotlin/types/RealmList;",
  0
) {
  override fun get(receiver: Any?): Any? = (receiver as RLPrivateUserProfile).accountSetupTasks

  override fun set(receiver: Any?, value: Any?) {
    // The cast cannot check element types, so a list of other elements passes here; null
    // throws.
    @Suppress("UNCHECKED_CAST")
    (receiver as RLPrivateUserProfile).accountSetupTasks = value as RealmList<RLAccountSetupTask>
  }
}
