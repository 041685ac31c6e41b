/*
 * Holds the state of one suspended collect call on inviteCollector in mutable fields that persist
 * between resumptions. When resumed, invokeSuspend saves the incoming result, sets label's top bit
 * (OR with Int.MIN_VALUE), and re-enters collect, passing itself.
 */
package app.theme

import app.coroutine.context.Continuation2
import coroutines.ContinuationImpl
import jobs.CancellableJob
import kotlin.jvm.internal.L_2

class ThemeLoadContinuation(
    val inviteCollector: InviteCollector,
    completion: Continuation2?) : ContinuationImpl(completion) {
    var stateValue: Any? = null
    var flowCollector: CancellableJob? = null
    var items: List<*>? = null
    var keys: List<*>? = null
    var completionCallback: Continuation2? = null
    var resultRef: L_2? = null
    var result: Any? = null
    var label = 0
    override fun invokeSuspend(result: Any?): Any {
        this.result = result
        label = label or (-2147483648)
        return inviteCollector.collect(null, this)
    }
}
