package app.navigation.ui

import androidx.compose.animation.b_2
import androidx.compose.animation.core.tween

object SlideInExit : (Any) -> Any {

    @Override
    override fun invoke(scope: Any): Any {
        // Same call and 700 ms tween as SlideInEnter. The scope is not read.
        return b_2.h(tween(700), 2)
    }
}
