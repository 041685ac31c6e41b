/*
 * Shared one-argument function that ignores its argument and always returns null.
 */
package app.onboarding2

object NoOpFunction : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        return null
    }
}
