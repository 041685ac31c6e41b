/*
 * Acts as one function object whose kind selects either a state comparison or a VisibilityScope
 * built around the holder.
 */
package app.animation

import app.playback.AnimationOwner
import app.playback.VisibilityScope
import kotlin.jvm.functions.Function1

class ChangeStateLambda(
    val stateHolder: AnimationOwner<*>,
    val kind:Int
) : Function1<Any?, Any> {
    override fun invoke(disposableEffectScope: Any?): Any {
        return when(kind){
            // True when the argument differs from the holder's current state value.
            0-> disposableEffectScope != stateHolder.currentState.value
            1->
                VisibilityScope(stateHolder, 0)

            else->
                VisibilityScope(stateHolder, 1)

        }

    }
}
