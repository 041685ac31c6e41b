package placeholders

/** The empty list a filtered list shows until its first result. */
object Placeholders {
    val EMPTY: List<Nothing> = emptyList()
}
