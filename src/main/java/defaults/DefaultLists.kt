package defaults

/** The empty list that a shared list state starts from. */
object DefaultLists {
    val EMPTY: List<Nothing> = emptyList()
}
