package app.sync

import app.channel.UIContact

// Kind 0 matches strings directly; any other kind matches a contact by its id.
class ContainsFilter(private val kind: Int, private val items: List<*>) : (Any?) -> Boolean {
    /**
     * A null value, or a type that does not match the kind, makes the cast throw.
     */
    override fun invoke(it: Any?): Boolean {
        return when (kind) {
            0 -> items.contains(it as String)
            else -> items.contains((it as UIContact).id)
        }
    }
}
