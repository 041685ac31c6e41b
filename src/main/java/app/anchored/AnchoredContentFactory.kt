/*
 * Captures five values and, on each invoke, passes them in the same order to F0.x3_2 and returns
 * whatever it builds.
 */
package app.anchored

class AnchoredContentFactory(
    val enabled: Boolean,
    val density: I1.b_2,
    val state: F0.y3_2,
    val onValueChange: (Any?) -> Unit,
    val isVertical: Boolean
) : () -> Any {
    override fun invoke(): Any {
        return F0.x3_2(enabled, density, state, onValueChange, isVertical)
    }
}
