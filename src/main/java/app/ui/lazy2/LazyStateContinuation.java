/*
 * Continuation object for AppDefaults.e that keeps three saved locals, the resumed result and a
 * label between suspensions.
 */
package app.ui.lazy2;

import app.dispatch.tasks2.B0;

import kotlin.jvm.functions.Function2;

public final class LazyStateContinuation extends Id.c_2 {
    public AppDefaults L$0;
    public B0 L$1;
    public Function2 L$2;
    public Object result;
    public int label;
    public final AppDefaults this$0;

    public LazyStateContinuation(AppDefaults appDefaults, Gd.a_2 continuation) {
        super(continuation);
        this.this$0 = appDefaults;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // OR-ing with Integer.MIN_VALUE sets only the sign bit and keeps the lower label bits.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.e(null, null, this);
    }
}
