package app.anchored

/** Continuation of [ContactsSync.animate]. */
class AnimationContinuation(val owner: ContactsSync, completion: Gd.a_2?) : Id.c_2(completion) {
    var savedValue: Float = 0f
    var savedState: i0.o_2? = null
    var savedRef: kotlin.jvm.internal.I_2? = null
    var result: Any? = null
    var label: Int = 0
    override fun invokeSuspend(result: Any?): Any? {
        this.result = result
        // Sign bit marks the call as a resumption.
        this.label = label or Integer.MIN_VALUE
        // Re-enters animate with null and zero arguments, relying on the saved fields on this
        // continuation.
        return owner.animate(null, 0f, null, null, this)
    }
}
