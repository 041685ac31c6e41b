/*
 * Holds the suspended state of AuthManager.logout. It keeps a Context, an AuthManager, a String
 * and an Object in L$0 to L$3, and four booleans in Z$0 to Z$3, beside result and label.
 */
package app.theme;

import android.content.Context;
import app.coroutine.CoroutineSingletons;
import app.coroutine.context.Continuation2;
import core.Result;
import coroutines.ContinuationImpl;

public final class InitializeContinuation extends ContinuationImpl {
    public Context L$0;
    public AuthManager L$1;
    public String L$2;
    public Object L$3;
    public boolean Z$0;
    public boolean Z$1;
    public boolean Z$2;
    public boolean Z$3;
    public Object result;
    public int label;
    public final AuthManager this$0;

    public InitializeContinuation(AuthManager authManager, Continuation2 continuation2) {
        super(continuation2);
        this.this$0 = authManager;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // On resume, marks label with Integer.MIN_VALUE and calls logout again with null and false
        // placeholders plus this object. Any return other than COROUTINE_SUSPENDED is wrapped in a
        // Result.
        this.label |= Integer.MIN_VALUE;
        Object logout = this.this$0.logout(null, false, false, false, false, false, false, this);
        return logout == CoroutineSingletons.COROUTINE_SUSPENDED ? logout : new Result(logout);
    }
}
