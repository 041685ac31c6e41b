/*
 * A zero-argument factory: type 0 makes an empty StateRegistry, and any other type returns null.
 */
package app.saveable

class HolderFactory(val type: Int) : () -> Any? {
    override fun invoke(): Any? {
        return when (type) {
            0 -> StateRegistry(mutableMapOf())
            else -> null
        }
    }
    companion object {
        val emptyRegistry = HolderFactory(0)
        val nullValue = HolderFactory(1)
    }
}
