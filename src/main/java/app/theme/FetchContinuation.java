/*
 * Holds the suspended state of AuthManager.reloginAfterEmailChange. L$0 and L$1 keep a String and
 * an AuthManager across suspension, result takes the value the coroutine resumes with, and label
 * tracks the resume point.
 */
package app.theme;

import app.coroutine.CoroutineSingletons;
import app.coroutine.context.Continuation2;
import core.Result;
import coroutines.ContinuationImpl;

public final class FetchContinuation extends ContinuationImpl {
    public String L$0;
    public AuthManager L$1;
    public Object result;
    public int label;
    public final AuthManager this$0;

    public FetchContinuation(AuthManager authManager, Continuation2 continuation2) {
        super(continuation2);
        this.this$0 = authManager;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the top bit of label and re-enters reloginAfterEmailChange with null arguments and
        // this object. A COROUTINE_SUSPENDED return passes through, and any other return is
        // wrapped in a Result.
        this.label |= Integer.MIN_VALUE;
        Object reloginAfterEmailChange = this.this$0.reloginAfterEmailChange(null, null, this);
        return reloginAfterEmailChange == CoroutineSingletons.COROUTINE_SUSPENDED ? reloginAfterEmailChange : new Result(reloginAfterEmailChange);
    }
}
