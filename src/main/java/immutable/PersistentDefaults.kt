package immutable

import kotlinx.collections.immutable.persistentListOf

/** The empty list the home screen's search results start from. */
object PersistentDefaults {
    val EMPTY = persistentListOf<Nothing>()
}
