/*
 * Offers one shared function object, instance, that ignores its argument.
 */
package app.agenda.ui

/** Always returns null. */
class NullResultFunction : (Any?) -> Any? {
    override fun invoke(ignored: Any?): Any? = null

    companion object {
        val instance = NullResultFunction()
    }
}
