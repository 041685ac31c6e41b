/*
 * Resumes ContactsSync.animate: each invokeSuspend stores the incoming result, sets the sign bit
 * of stateIndex, and calls animate again with placeholder arguments and this object as its
 * continuation.
 */
package app.anchored

import animation.MotionState
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlin.jvm.internal.I_2

class AnimateContinuation(
    @JvmField val owner: ContactsSync,
    app: Continuation<Any?>?,
) : ContinuationImpl(app) {
    @JvmField var host: ContactsSync? = null
    @JvmField var state: MotionState? = null
    @JvmField var velocityRef: I_2? = null
    @JvmField var startValue: Float = 0.0f
    @JvmField var endValue: Float = 0.0f
    @JvmField var result: Any? = null
    @JvmField var stateIndex: Int = 0

    override fun invokeSuspend(result: Any?): Any? {
        this.result = result
        // Or-ing with Int.MIN_VALUE sets only the top bit, so the lower bits of stateIndex keep
        // their value.
        this.stateIndex = stateIndex or Int.MIN_VALUE
        return this.owner.animate(null, 0.0f, 0.0f, null, null, this)
    }
}
