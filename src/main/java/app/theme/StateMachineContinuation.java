/*
 * Resumption object for AuthManager.verifyPhoneNumber. It carries four L$ slots, the resumed value
 * and a label, re-enters the method with itself and wraps any completed result.
 */
package app.theme;

import app.coroutine.CoroutineSingletons;
import app.coroutine.context.Continuation2;
import app.result.Result;
import coroutines.ContinuationImpl;

public final class StateMachineContinuation extends ContinuationImpl {
    /**
     * L$0 to L$3 are neither read nor written in this class, so any values they carry across a
     * resumption are set by other code holding this object.
     */
    public Object L$0;
    public Object L$1;
    public String L$2;
    public String L$3;
    public Object result;
    public int label;
    public final AuthManager this$0;

    public StateMachineContinuation(AuthManager authManager, Continuation2 continuation2) {
        super(continuation2);
        this.this$0 = authManager;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // sign bit marks the call as a resumption
        this.label |= Integer.MIN_VALUE;
        Object verifyPhoneNumber = this.this$0.verifyPhoneNumber(null, null, null, this);
        // A suspended marker is returned as it is, and any other value V is returned as new
        // Result(V).
        return verifyPhoneNumber == CoroutineSingletons.COROUTINE_SUSPENDED ? verifyPhoneNumber : new Result(verifyPhoneNumber);
    }
}
