/*
 * Keeps the resume state for CaseDispatcher.invoke. invokeSuspend saves the result, sets the top
 * bit of state, re-enters invoke with a null argument and this continuation, and returns its value
 * unchanged.
 */
package app.theme;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ResumeGroupContinuation extends ContinuationImpl {
    public Object result;
    public int state;
    public final CaseDispatcher owner;

    public ResumeGroupContinuation(final CaseDispatcher owner, final Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(final Object objResult) {
        this.result = objResult;
        this.state |= Integer.MIN_VALUE;
        final Object invoke = this.owner.invoke(null, this);
        return invoke;
    }
}
