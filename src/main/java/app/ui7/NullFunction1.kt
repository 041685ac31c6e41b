/*
 * A singleton one-argument function that ignores its argument and always returns null.
 */
package app.ui7

object NullFunction1 : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? = null
}
