/*
 * Exposes RLFolder.channels as a mutable property reference; set assigns the given RealmSet
 * through the channels setter.
 */
package app.realm.properties

import io.realm.kotlin.types.RealmSet
import kotlin.jvm.internal.MutablePropertyReference1Impl
import ws.loops.common.store.realm.model.RLFolder
import ws.loops.common.store.realm.model.RLChannel

object FolderChannelsProperty : MutablePropertyReference1Impl(
  RLFolder::class.java,
  "channels",
  "getChannels()Lio/realm/kotlin/types/RealmSet;",
  0
) {
  override fun get(receiver: Any?): Any? = (receiver as RLFolder).channels

  /**
   * Only the RealmSet type is checked at runtime; the RLChannel element type is erased, so this
   * cast cannot reject a set with other elements.
   */
  override fun set(
    receiver: Any?,
    value: Any?
  ) {
    (receiver as RLFolder).channels = value as RealmSet<RLChannel>
  }
}
