/*
 * Shared function object that ignores its argument and always returns null.
 */
package app.admin.bindings

internal object NoOpLambda : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? = null
}
