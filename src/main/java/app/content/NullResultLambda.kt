/*
 * Singleton function that ignores its argument and always returns null.
 */
package app.content

internal object NullResultLambda : (Any?) -> Any? {
    override fun invoke(it: Any?): Any? = null
}
