/*
 * Turns an auth outcome into a call on the holder's onResult, clearing isLoading first. Kind 0
 * passes the AuthResult with no error. Other kinds pass no result, with the argument as the error,
 * or null when it isn't a Throwable.
 */
package app.ui5

import app.requests.IntentCallbackHolder
import app.signin.IntentHolder
import auth.AuthResult
import runtime.snapshot.MutableState

class ResultCallback(val target: IntentHolder, val isLoading: MutableState<Boolean>, val kind: Int) : Function1<Any?, Any> {

    override fun invoke(p1: Any?): Any {
        return when (this.kind) {
            0 -> {
                val result = p1 as AuthResult
                isLoading.setValue(false)
                (target as IntentCallbackHolder).onResult.invoke(result, null)
                Unit
            }
            else -> {
                isLoading.setValue(false)
                (target as IntentCallbackHolder).onResult.invoke(null, p1 as? Throwable)
                Unit
            }
        }
    }

}
