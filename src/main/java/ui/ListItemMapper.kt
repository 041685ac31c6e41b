package ui

// Maps a list index to the transformed item at that index.
class ListItemMapper<T, R>(
    @JvmField val kind:      Int,
    @JvmField val items:     List<T>,
    @JvmField val transform: Function1<T, R>
) : Function1<Int, R> {
    /**
     * The index must lie within items. Kind is kept but never read here.
     */
    fun itemAt(index: Int): R = this.transform.invoke(this.items[index])

    override fun invoke(index: Int): R = itemAt(index)
}
