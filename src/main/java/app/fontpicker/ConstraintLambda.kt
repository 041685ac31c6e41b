/*
 * Places an element beside constrainedEnd and centers it vertically on that reference by linking
 * its top and bottom to the reference's edges. Variant 0 puts it before the reference by ending it
 * at the reference's start. Any other variant puts it after by starting it at the reference's end.
 */
package app.fontpicker

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import kotlin.Unit

class ConstraintLambda(private val constrainedEnd: ConstrainedLayoutReference, private val variant: Int) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        when (variant) {
            0 -> {
                scope.end.linkTo(constrainedEnd.start)
                scope.top.linkTo(constrainedEnd.top)
                scope.bottom.linkTo(constrainedEnd.bottom)
            }
            else -> {
                scope.start.linkTo(constrainedEnd.end)
                scope.top.linkTo(constrainedEnd.top)
                scope.bottom.linkTo(constrainedEnd.bottom)
            }
        }
    }
}
