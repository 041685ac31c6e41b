package app.collections

/** A list's items as a screen's state holds them (readItemState reads it). */
class ItemList(val items: List<Any?>) {
    fun isEmpty(): Boolean = items.isEmpty()
    val size: Int get() = items.size
}
