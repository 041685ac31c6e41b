/*
 * Returns a 700 millisecond fade-out, whatever scope it receives.
 */
package app.navigation.ui

import androidx.compose.animation.fadeOut
import androidx.compose.animation.core.tween

object SlideInExit : (Any) -> Any {

    @Override
    override fun invoke(scope: Any): Any {
        return fadeOut(tween(700))
    }
}
