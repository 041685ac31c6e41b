/*
 * Exposes RLFolder.folders, a RealmSet whose element type is RLFolder itself, as a mutable
 * property reference.
 */
package app.realm.properties

import io.realm.kotlin.types.RealmSet
import kotlin.jvm.internal.MutablePropertyReference1Impl
import ws.loops.common.store.realm.model.RLFolder

object FolderFoldersProperty : MutablePropertyReference1Impl(
  RLFolder::class.java,
  "folders",
  "getFolders()Lio/realm/kotlin/types/RealmSet;",
  0
) {
  override fun get(receiver: Any?): Any? = (receiver as RLFolder).folders

  /**
   * The cast checks only RealmSet; the RLFolder element type is erased at runtime.
   */
  override fun set(
    receiver: Any?,
    value: Any?
  ) {
    (receiver as RLFolder).folders = value as RealmSet<RLFolder>
  }
}
