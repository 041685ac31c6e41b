/*
 * Returns a 700 millisecond fade-in, whatever scope it receives.
 */
package app.navigation.ui

import androidx.compose.animation.fadeIn
import androidx.compose.animation.core.tween

object SlideInEnter : (Any) -> Any {

    @Override
    override fun invoke(scope: Any): Any {
        return fadeIn(tween(700))
    }
}
