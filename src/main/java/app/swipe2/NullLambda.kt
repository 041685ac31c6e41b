/*
 * A function object that ignores its argument and returns null, shared through two companion
 * instances.
 */
package app.swipe2

class NullLambda(variant: Int) : (Any?) -> Any? {
    override fun invoke(item: Any?): Any? = null

    companion object {
        val nullLambdaPrimary = NullLambda(0)
        val nullLambdaSecondary = NullLambda(1)
    }
}
