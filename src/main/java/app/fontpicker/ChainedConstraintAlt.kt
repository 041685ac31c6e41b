/*
 * Same constraint as ChainedConstraint: start and end are linked to the parent, centering the
 * element horizontally.
 */
package app.fontpicker

import androidx.constraintlayout.compose.ConstrainScope
import kotlin.Unit

object ChainedConstraintAlt : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.start.linkTo(scope.parent.start)
        scope.end.linkTo(scope.parent.end)
    }
}
