package app.animation

import H0.r1_2
import H0.y0_2
import app.animation.C_2
import app.playback.u0_2

/** Collects the source's changes and stores whether [predicate] holds in the produced state. */
class ScreenStateCollector(
    val source: u0_2<*>,
    val predicate: r1_2<*>,
) : suspend (y0_2<Boolean>) -> Unit {
    override suspend fun invoke(scope: y0_2<Boolean>) {
        val flow = com.bumptech.glide.e_2.M0(C_2(source, 0))
        // For each value, kind 0 writes the predicate's result, or false when not visible, into
        // scope.
        flow.b(ProfileUpdateHandler(0, scope, source, predicate))
    }
}
