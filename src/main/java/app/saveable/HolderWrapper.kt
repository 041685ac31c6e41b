/*
 * A one-argument converter: type 0 casts a saved map into a new StateRegistry, and any other type
 * returns its input unchanged.
 */
package app.saveable

class HolderWrapper(val type: Int) : (Any?) -> Any? {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(saved: Any?): Any? {
        return when (type) {
            0 -> StateRegistry(saved as Map<String, List<Any?>>)
            else -> saved
        }
    }
    companion object {
        val toRegistry = HolderWrapper(0)
        val identity = HolderWrapper(1)
    }
}
