/*
 * Holds the resume state for CaseDispatcher.invoke. Each resume records the result, sets the top
 * bit of label and re-enters invoke with null and this object.
 */
package app.theme;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class DispatchContinuation extends ContinuationImpl {
    public int label;
    public Object result;
    public final CaseDispatcher dispatcher;

    public DispatchContinuation(CaseDispatcher dispatcher, Continuation continuation) {
        super(continuation);
        this.dispatcher = dispatcher;
    }

    @Override
    public final Object invokeSuspend(Object suspendResult) {
        this.result = suspendResult;
        this.label |= Integer.MIN_VALUE;
        return this.dispatcher.invoke(null, this);
    }
}
