package app.admin.bindings

// Maps a list index to the result of itemContent for the item at that index.
internal class IndexedItemLambda(
    private val variant: Int,
    private val items: List<Any?>,
    private val itemContent: (Any?) -> Any?
) : (Any?) -> Any? {
    fun renderItem(item: Int): Any? = itemContent.invoke(items[item])

    /**
     * The argument must be a Number; anything else throws ClassCastException, and an out-of-range
     * index throws from items.
     */
    override fun invoke(p1: Any?): Any? = renderItem((p1 as Number).toInt())
}
