/*
 * The result depends on kind: 0 yields a Boolean that is true when the current and target state
 * are both PostExit. Any other kind yields a Long, the longest duration among the transition's
 * animations and its child transitions' totals.
 */
package app.animation

import app.playback.AnimationOwner

class MaxDurationFunction(val transition: AnimationOwner, val kind: Int) : Function0<Any> {
    override operator fun invoke(): Any {
        return when (kind) {
            0 ->
                transition.currentState == Scopes.PostExit &&
                    transition.targetStateHolder.value == Scopes.PostExit
            else -> {
                // Both folds start at 0L, so with no animations and no children the result is 0.
                transition.let {
                    maxOf(
                        it.animations.fold(
                            0L,
                        ) { l, transitionAnimation ->
                            maxOf(l, transitionAnimation.animation.duration)
                        },
                        it.childTransitions.fold(
                            0L,
                        ) { l, deferredValue ->
                            maxOf(l, deferredValue.totalDuration.value)
                        },
                    )
                }
            }
        }
    }
}
